package app.layout;

/**
 * A run's text held as a count of characters, which CharSequenceOps.writeFrame joins and
 * writeFrameSpan splits.
 */
public class TextFrame {
    public int text;

    public void setText(int text) {
        this.text = text;
    }
}
