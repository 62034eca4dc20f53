package core;

import app.util.AppUtils;

import kotlin.jvm.functions.Function1;

import java.io.IOException;

/**
 * Collects a value into one String: the elements of an Iterable one after another, any other value
 * on its own, each written as AppUtils.appendElement writes it. kind tells the instances apart;
 * invoke ignores it.
 */
public final class StringCollector implements Function1<Object, Object> {
    public final int kind;

    public StringCollector(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        StringBuilder out = new StringBuilder();
        try {
            if (value instanceof Iterable) {
                for (Object element : (Iterable<?>) value) {
                    AppUtils.appendElement(out, element, null);
                }
            } else {
                AppUtils.appendElement(out, value, null);
            }
        } catch (IOException e) {
            // A StringBuilder never throws IOException.
            throw new IllegalStateException(e);
        }
        return out.toString();
    }
}
