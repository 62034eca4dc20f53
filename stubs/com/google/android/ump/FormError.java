// Stand-in for Google UMP's FormError (not served here). The stand-in's consent update never
// fails, so none is made.
package com.google.android.ump;

public final class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
