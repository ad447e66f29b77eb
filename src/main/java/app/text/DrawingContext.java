package app.text;

/**
 * What a page is drawn with: the binary writer its commands go to.
 */
public class DrawingContext {
    public BinaryWriter writer;

    public DrawingContext(BinaryWriter writer) {
        this.writer = writer;
    }
}
