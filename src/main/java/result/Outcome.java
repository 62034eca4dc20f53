package result;

/**
 * A value is a failure when it was made by FailureFactory.create; any other value is a success.
 */
public final class Outcome {
    private Outcome() {
    }

    // The exception of a failure, or null for a success.
    public static Throwable failureOf(Object value) {
        return value instanceof Failure ? ((Failure) value).exception : null;
    }

    static final class Failure {
        final Throwable exception;

        Failure(Throwable exception) {
            this.exception = exception;
        }
    }
}
