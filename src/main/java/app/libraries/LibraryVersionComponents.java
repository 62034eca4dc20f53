/*
 * Wraps a library name and a Context-based resolver into a LibraryVersion component whose factory
 * is a ContextLibraryVersionFactory, so the version is resolved from Context when the container
 * creates it.
 */
package app.libraries;

import android.content.Context;

import components.Component;
import components.Dependency;

public class LibraryVersionComponents {

	/**
	 * Turns a value of type T into a version string; here T is Context.
	 */
	public interface VersionResolver<T> {
		String resolve(T t);
	}

	public static Component<?> createComponent(String libraryName,
										 LibraryVersionComponents.VersionResolver<Context> resolver) {
		Component.Builder<LibraryVersion> builder = Component.builder(LibraryVersion.class);
		builder.type = 1;
		builder.add(new Dependency(Context.class, 1, 0));
		builder.factory = new ContextLibraryVersionFactory(libraryName, resolver);
		return builder.build();
	}

}
