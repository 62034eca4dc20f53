package reflect;

/**
 * Something backed by a Java class, which getJavaClass returns.
 */
public interface ClassContainer {
    Class<?> getJavaClass();
}
