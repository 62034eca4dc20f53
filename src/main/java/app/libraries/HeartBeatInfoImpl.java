/*
 * Builds a heartbeat string from library versions. The set given at construction is joined once
 * and kept, while the shared holder's set is joined again on every call and appended, so versions
 * added to the holder later still appear.
 */
package app.libraries;

import java.util.Iterator;
import java.util.Set;

public class HeartBeatInfoImpl implements HeartBeatInfo {

	public final String heartBeatString;

	public final LibraryVersionHolder libraryInfo;

	public HeartBeatInfoImpl(Set<LibraryVersion> libraryVersions, LibraryVersionHolder libraryInfo) {
		heartBeatString = joinLibraries(libraryVersions);
		this.libraryInfo = libraryInfo;
	}

	/**
	 * Writes each entry as name/version, separated by single spaces in the set's iteration order,
	 * with no trailing space. For example, entries a 1.0 and b 2 give "a/1.0 b/2", and an empty
	 * set gives an empty string.
	 */
	public static String joinLibraries(Set<LibraryVersion> libraryVersions) {
		StringBuilder output = new StringBuilder();
		Iterator<LibraryVersion> it = libraryVersions.iterator();

		while (it.hasNext()) {
			LibraryVersion v = it.next();
			output.append(v.getLibraryName())
					.append('/')
					.append(v.getVersion());
			if (it.hasNext()) {
				output.append(' ');
			}
		}
		return output.toString();
	}

	@Override
	public String getHeartBeatString() {
		Set<LibraryVersion> versions = libraryInfo.getUnmodifiableSet();
		if (versions.isEmpty()) {
			return heartBeatString;
		}
		return heartBeatString + " " + joinLibraries(versions);
	}

}
