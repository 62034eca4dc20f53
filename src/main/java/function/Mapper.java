package function;

/**
 * A one-argument transform handed to AppUtils (appendElement, wrapResult).
 */
public interface Mapper {
    Object apply(Object value);
}
