package core;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class TextEncoding {
    // The charset text is turned into bytes with, and read back with.
    public static final Charset charset = StandardCharsets.UTF_8;

    private TextEncoding() {
    }
}
