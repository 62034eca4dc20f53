package runtime;

import kotlin.jvm.functions.Function1;

/**
 * A successful result together with the callback that was given with it.
 */
public final class CompletedWithCallback {
    public final Object result;
    public final Function1 callback;

    public CompletedWithCallback(Object result, Function1 callback) {
        this.result = result;
        this.callback = callback;
    }
}
