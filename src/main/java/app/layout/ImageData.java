package app.layout;

/** A shape's image: its bytes, or for a linked image the URL it is read from. */
public class ImageData {
    public byte[] bytes;
    public String sourceUrl;
    public final ImageConverter renderer = new ImageConverter();

    public byte[] getBytes() {
        return this.bytes;
    }

    /** Whether the image is read from its URL rather than kept with the document. */
    public boolean isLinked() {
        return this.sourceUrl != null;
    }

    public String getSourceUrl() {
        return this.sourceUrl;
    }
}
