/*
 * Abstract name-and-version pair, implemented here by LibraryVersionValue.
 */
package app.libraries;

public abstract class LibraryVersion {
	public abstract String getLibraryName();
	public abstract String getVersion();
}
