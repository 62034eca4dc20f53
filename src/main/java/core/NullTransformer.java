package core;

import kotlin.jvm.functions.Function1;

/**
 * Maps every value to null. kind tells the instances apart; invoke ignores it.
 */
public final class NullTransformer implements Function1<Object, Object> {
    public final int kind;

    public NullTransformer(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        return null;
    }
}
