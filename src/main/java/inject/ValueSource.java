package inject;

/**
 * Supplies a value each time get() is called.
 */
public interface ValueSource<T> {
    T get();
}
