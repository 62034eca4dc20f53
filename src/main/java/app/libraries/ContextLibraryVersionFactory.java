/*
 * Builds a LibraryVersionValue for one library: the name is fixed at construction, and on each
 * create call the stored resolver turns the container's Context into the version string.
 */
package app.libraries;

import android.content.Context;

import components.ComponentContainer;
import components.ComponentFactory;

public final class ContextLibraryVersionFactory implements ComponentFactory {
	public final String libraryName;
	public final LibraryVersionComponents.VersionResolver<Context> versionResolver;

	public ContextLibraryVersionFactory(String libraryName,
								 LibraryVersionComponents.VersionResolver<Context> versionResolver) {
		this.libraryName = libraryName;
		this.versionResolver = versionResolver;
	}

	@Override
	public final Object create(ComponentContainer componentContainer) {
		// If the resolver returns null, the LibraryVersionValue constructor throws
		// NullPointerException, so create fails.
		return new LibraryVersionValue(
				libraryName,
				versionResolver.resolve(componentContainer.get(Context.class)));
	}
}
