package result;

public final class FailureFactory {
    private FailureFactory() {
    }

    // A failure value carrying exception, which Outcome.failureOf gives back.
    public static Object create(Throwable exception) {
        return new Outcome.Failure(exception);
    }
}
