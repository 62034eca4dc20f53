package core;

/**
 * A handler that does nothing when run. kind tells the instances apart; run ignores it.
 */
public final class NoopHandler implements Runnable {
    public final int kind;

    public NoopHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Doing nothing is this handler's whole job.
    }
}
