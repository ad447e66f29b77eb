package app.text;

import android.graphics.Paint;

/**
 * What drawing onto a bitmap shares.
 */
public final class Renderer {
    // Scaled bitmaps are filtered, so a resized image stays smooth.
    public static final Paint DEFAULT_PAINT = new Paint(Paint.FILTER_BITMAP_FLAG);

    private Renderer() {
    }
}
