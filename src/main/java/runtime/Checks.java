package runtime;

public final class Checks {
    private Checks() {
    }

    // Throws NullPointerException naming the parameter when a non-null parameter is null.
    public static void checkParameter(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }
}
