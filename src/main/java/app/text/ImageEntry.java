package app.text;

/**
 * An image an export wrote once and refers to by its id: its encoded bytes, their format code
 * (ImageNames) and what they hold.
 */
public final class ImageEntry {
    public final String id;
    public final byte[] bytes;
    public final int format;
    public final ImageInfo size;
    public final SvgContext context;

    public ImageEntry(String id, byte[] bytes, SvgContext context) {
        this.id = id;
        this.bytes = bytes;
        this.format = ImageReader.detectFormat(bytes);
        this.size = ImageReader.readInfo(bytes);
        this.context = context;
    }

    public DmlWriter writer() {
        return this.context.writer;
    }
}
