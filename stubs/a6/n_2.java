// Stand-in for Google Play services' Preconditions (minified a6.n_2): i = checkNotNull.
package a6;

public final class n_2 {
    private n_2() {
    }

    public static <T> T i(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
