package app.text;

import android.graphics.Bitmap;

/**
 * Compresses image data into the stream held in cache, following the encode parameters set
 * through setSource. Each encoder takes either raw sample data or a whole bitmap.
 */
public abstract class BitmapEncoder {
    /** The encode parameters the encoder writes for. */
    public Object source;
    /** The StreamHolder whose stream receives the compressed data. */
    public Object cache;
    /** The kind of data the encoder takes, given by each encoder. */
    public final int kind;

    public BitmapEncoder(int kind) {
        this.kind = kind;
    }

    public void setSource(EncodeParams params) {
        this.source = params;
    }

    /**
     * Compresses raw samples of data from off; returns the number of bytes written.
     */
    public abstract int readBytes(byte[] data, int off, int dataType, int width, int[] bandOffsets, int pixelStride);

    /**
     * Compresses the whole bitmap; returns the number of bytes written.
     */
    public abstract int addBitmap(Bitmap raster);
}
