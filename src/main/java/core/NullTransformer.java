package core;

import function.Mapper;

/**
 * Maps every value to null. kind tells the instances apart; apply ignores it.
 */
public final class NullTransformer implements Mapper {
    public final int kind;

    public NullTransformer(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        return null;
    }
}
