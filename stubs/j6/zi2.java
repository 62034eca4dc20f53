// Stand-in for the fallback stack-trace trimmer named j6.zi2 (not served here): c keeps at most
// the given number of frames, the first and the last ones, dropping the middle.
package j6;

public final class zi2 {
    private final int maxFrames;

    public zi2(int maxFrames) {
        this.maxFrames = maxFrames;
    }

    public StackTraceElement[] c(StackTraceElement[] trace) {
        if (trace.length <= maxFrames) {
            return trace;
        }
        int back = maxFrames / 2;
        int front = maxFrames - back;
        StackTraceElement[] trimmed = new StackTraceElement[maxFrames];
        System.arraycopy(trace, 0, trimmed, 0, front);
        System.arraycopy(trace, trace.length - back, trimmed, front, back);
        return trimmed;
    }
}
