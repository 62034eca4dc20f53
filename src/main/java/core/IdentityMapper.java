package core;

import function.Mapper;

/**
 * Returns each value unchanged. kind tells the instances apart; apply ignores it.
 */
public final class IdentityMapper implements Mapper {
    public final int kind;

    public IdentityMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        return value;
    }
}
