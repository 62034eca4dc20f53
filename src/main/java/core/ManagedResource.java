package core;

/**
 * A resource released through close(), which throws no checked exception.
 */
public interface ManagedResource {
    void close();
}
