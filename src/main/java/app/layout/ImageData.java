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

    /** The image as base64 text, as a source that writes it inline gives it; null when it has none. */
    public String encodedData;
    /** Whether the picture's effects are already applied to the bytes. */
    public boolean effectApplied;

    /** Links the image to the file and reads its bytes from there (null when it can't be read). */
    public void setFileName(String name) {
        this.sourceUrl = name;
        this.bytes = DocUtils.getImageData(name, null);
    }

    /** Keeps the bytes with the document once the converter finds them readable (PageFitter). */
    public void load(byte[] bytes) {
        renderer.validate(bytes);
        this.bytes = bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public boolean hasEncodedData() {
        return this.encodedData != null;
    }

    public String getEncodedData() {
        return this.encodedData;
    }

    public void setEffectApplied(boolean effectApplied) {
        this.effectApplied = effectApplied;
    }
}
