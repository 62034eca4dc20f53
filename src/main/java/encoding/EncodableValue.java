package encoding;

/**
 * A value with a text input and two int slots that the encoded input is written to.
 */
public interface EncodableValue {
    CharSequence getInput();

    void setFirst(int value);

    void setSecond(int value);
}
