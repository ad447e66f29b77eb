package app.layout;

/**
 * The text of an RTF document as it is written: control words, their parameters and plain text.
 */
public class RtfBuffer {
    private final StringBuilder text = new StringBuilder();

    /** Writes the control word with its numeric parameter, as in \brdrw15. */
    public void writeControl(String word, int value) {
        this.text.append(word).append(value);
    }

    /** Writes the text as it is. */
    public void write(String text) {
        this.text.append(text);
    }

    @Override
    public String toString() {
        return this.text.toString();
    }
}
