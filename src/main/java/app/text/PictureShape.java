package app.text;

/**
 * An image drawn at a position and size (each packed as two floats), from encoded image bytes,
 * cropped as the source says.
 */
public class PictureShape {
    public long position;
    public long size;
    public byte[] data;
    public ImageSource source;
    // What identifies the image data in caches; null when the data has none.
    public Object key;

    public PictureShape(long position, long size, byte[] data, ImageSource source) {
        this.position = position;
        this.size = size;
        this.data = data;
        this.source = source;
    }
}
