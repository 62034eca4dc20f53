package app.trace;

/**
 * Shortens a stack trace; returns the given array when there is nothing to remove.
 */
public interface StackTraceFilter {
    StackTraceElement[] trim(StackTraceElement[] stackTrace);
}
