// Stand-in for a shape's image-data engine (DocumentFacade): it keeps the image's bytes and link path in its store.
package app.layout;

import app.text.ImageReader;

public class ImageDataCore {
    public final CompositeNode owner;
    public final DefaultImageStore source;
    public final ImageSettings settings;
    public ImageSize cachedSize;

    public ImageDataCore(CompositeNode owner, DefaultImageStore source, ImageSettings settings) {
        this.owner = owner;
        this.source = source;
        this.settings = settings;
    }

    public boolean hasImage() {
        return this.source.bytes != null;
    }

    public boolean isLink() {
        return this.source.getPath() != null && !this.source.getPath().isEmpty();
    }

    public byte[] getBytes() {
        return this.source.bytes;
    }

    public void setBytes(byte[] bytes) {
        this.source.bytes = bytes;
        this.cachedSize = null;
    }

    /** The ImageReader.detectFormat code of the bytes; 0 with none. */
    public int getType() {
        return hasImage() ? ImageReader.detectFormat(this.source.bytes) : 0;
    }
}
