package core;

import inject.ValueSource;

import java.util.Collections;

/**
 * Supplies an empty, immutable list on every get(). kind tells the instances apart; get ignores it.
 */
public final class EmptyValueProvider implements ValueSource<Object> {
    public final int kind;

    public EmptyValueProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        return Collections.emptyList();
    }
}
