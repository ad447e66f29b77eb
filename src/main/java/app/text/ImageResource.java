package app.text;

/**
 * An image stored with a converted document: the name the document refers to it by, what it
 * holds, its bytes, and the part of it that is shown (null for all of it).
 */
public final class ImageResource {
    public final String source;
    public final ImageInfo info;
    public final byte[] data;
    public final ImageSource crop;

    public ImageResource(String source, ImageInfo info, byte[] data, ImageSource crop) {
        this.source = source;
        this.info = info;
        this.data = data;
        this.crop = crop;
    }
}
