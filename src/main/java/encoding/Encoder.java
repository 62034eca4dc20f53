package encoding;

/**
 * Encodes digit text as an int in a given radix.
 */
public final class Encoder {
    public static final Encoder INSTANCE = new Encoder();

    private Encoder() {
    }

    // The encoding for radix; Integer.parseInt rejects a radix outside 2..36.
    public Radix forValue(int radix) {
        return new Radix(radix);
    }

    public static final class Radix {
        public final int radix;

        Radix(int radix) {
            this.radix = radix;
        }

        // Throws NumberFormatException when input is not a number in this radix.
        public int encode(CharSequence input) {
            return Integer.parseInt(input.toString(), radix);
        }
    }
}
