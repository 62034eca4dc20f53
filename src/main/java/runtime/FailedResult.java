package runtime;

/**
 * A result that ended with cause. Bit 2 of defaults marks handled as not given, which then
 * defaults to false.
 */
public class FailedResult {
    public final Throwable cause;
    public final boolean handled;

    public FailedResult(Throwable cause, boolean handled, int defaults) {
        this.cause = cause;
        this.handled = (defaults & 2) == 0 && handled;
    }
}
