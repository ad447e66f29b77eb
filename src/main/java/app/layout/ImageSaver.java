package app.layout;

/**
 * Saves the image bytes of a shape for an export and gives the URI the output refers to them by.
 */
public abstract class ImageSaver {
    /** The shape the image belongs to. */
    public final DrawingShape source;
    /** Where the image is saved. */
    public final ResourceWriter cache;

    public ImageSaver(DrawingShape source, ResourceWriter cache) {
        this.source = source;
        this.cache = cache;
    }

    /**
     * Saves count bytes of data, an image of the given format (see ImageReader.detectFormat), and
     * returns its URI.
     */
    public abstract String decodeText(byte[] data, int count, int format, boolean generateUniqueName);
}
