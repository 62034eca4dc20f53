package runtime;

import function.Mapper;

/**
 * A successful result together with the callback that was given with it.
 */
public final class CompletedWithCallback {
    public final Object result;
    public final Mapper callback;

    public CompletedWithCallback(Object result, Mapper callback) {
        this.result = result;
        this.callback = callback;
    }
}
