package app.text;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Rebuilds an encoded image: decodes it into pixels that may be changed, then encodes the
 * pixels again as PNG.
 */
public final class GeometryBuilder {
    public int width;
    public int height;
    // ARGB, row by row.
    public int[] pixels;
    private byte[] encoded;

    public GeometryBuilder(byte[] data) {
        Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            throw new GeometryException("The image could not be decoded.");
        }
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.pixels = new int[this.width * this.height];
        bitmap.getPixels(this.pixels, 0, this.width, 0, 0, this.width, this.height);
        bitmap.recycle();
    }

    public void finish() {
        Bitmap bitmap = Bitmap.createBitmap(this.pixels, this.width, this.height, Bitmap.Config.ARGB_8888);
        this.encoded = DrawingRasterizer.toPng(bitmap);
        bitmap.recycle();
    }

    // The encoded image; null before finish.
    public byte[] result() {
        return this.encoded;
    }

    // Drops the pixels.
    public void dispose() {
        this.pixels = null;
    }
}
