package core;

/**
 * One argument of a reflective call: its declared class in x and its value in y.
 */
public final class TypedArgument {
    public final Class<?> x;
    public final Object y;

    public TypedArgument(Class<?> x, Object y) {
        this.x = x;
        this.y = y;
    }
}
