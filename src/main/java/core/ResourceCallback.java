/*
 * Takes a resource to close, which callers pass typed only as Object.
 */
package core;

public interface ResourceCallback {
    void closeResource(Object resource);
}
