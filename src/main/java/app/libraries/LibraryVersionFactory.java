/*
 * Creates a HeartBeatInfoImpl from the container's set of LibraryVersion components plus the
 * shared LibraryVersionHolder, which it creates on first use with a HashSet.
 */
package app.libraries;

import java.util.Set;

import components.ComponentContainer;
import components.ComponentFactory;

public final class LibraryVersionFactory implements ComponentFactory {

	public static final LibraryVersionFactory INSTANCE = new LibraryVersionFactory();

	@Override
	public final Object create(ComponentContainer componentContainer) {
		Set set = componentContainer.setOf(LibraryVersion.class);
		LibraryVersionHolder holder = LibraryVersionHolder.INSTANCE;
		// Double-checked locking: the volatile field is read again under the class lock, so two
		// threads cannot each install a holder.
		if (holder == null) {
			synchronized (LibraryVersionHolder.class) {
				holder = LibraryVersionHolder.INSTANCE;
				if (holder == null) {
					holder = new LibraryVersionHolder(0);
					LibraryVersionHolder.INSTANCE = holder;
				}
			}
		}
		return new HeartBeatInfoImpl(set, holder);
	}

}
