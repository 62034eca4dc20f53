/*
 * Shortens stack traces longer than 1024 frames, first with the given filters and then with the
 * zi2 fallback.
 */
package app.trace;

import j6.zi2;

public class StackTraceTrimmer implements StackTraceFilter {

    public final zi2 fallbackTrimmer;
    public final StackTraceFilter[] filters;

    public StackTraceTrimmer(int truncationThreshold, StackTraceFilter... filters) {
        super();
        this.filters = filters;
        this.fallbackTrimmer = new zi2(truncationThreshold);
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        // A trace of 1024 frames or fewer is returned unchanged, and no filter runs.
        if (stackTrace.length <= 1024) {
            return stackTrace;
        }

        StackTraceElement[] result = stackTrace;

        // Each filter is applied to the full trace until one brings it within the limit.
        for (StackTraceFilter filter : filters) {
            if (result.length > 1024) {
                // Each filter gets the original trace, not the previous result. With 3000 frames,
                // if the first filter returns 1500 and the second 900, the loop stops and 900
                // frames are returned.
                result = filter.trim(stackTrace);
            } else {
                break;
            }
        }

        // This also runs when no filters were given, or when the last filter still left more than
        // 1024 frames.
        if (result.length > 1024) {
            result = fallbackTrimmer.c(result);
        }

        return result;
    }

}
