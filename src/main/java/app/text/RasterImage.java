package app.text;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.Closeable;

/**
 * An image brush's image decoded to pixels, with the encoded bytes it came from. Close it to free
 * the pixels.
 */
public final class RasterImage implements Closeable {
    public final byte[] data;
    public final ImageInfo info;
    public final Bitmap bitmap;

    // Throws IllegalArgumentException when the image can't be read.
    public RasterImage(ImageBrush brush) {
        this.data = brush.image;
        this.info = ImageReader.readInfo(brush.image);
        Bitmap decoded = BitmapFactory.decodeByteArray(brush.image, 0, brush.image.length);
        if (decoded == null) {
            throw new IllegalArgumentException("Image data can not be decoded.");
        }
        this.bitmap = decoded;
    }

    @Override
    public void close() {
        this.bitmap.recycle();
    }
}
