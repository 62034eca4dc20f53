package types;

/**
 * A handle on a type. AppUtils.toBoxedClass reads the class of one that is also a
 * reflect.ClassContainer.
 */
public interface TypeHandle {
}
