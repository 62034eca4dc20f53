package core;

import kotlin.jvm.functions.Function1;

/**
 * Returns each value unchanged. kind tells the instances apart; invoke ignores it.
 */
public final class IdentityMapper implements Function1<Object, Object> {
    public final int kind;

    public IdentityMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        return value;
    }
}
