package app.text;

import android.graphics.Paint;

/**
 * Draws onto bitmaps. DEFAULT_PAINT is the paint a bitmap is drawn onto another with.
 */
public class Renderer {
    // Scaled bitmaps are filtered, so a resized image stays smooth.
    public static final Paint DEFAULT_PAINT = new Paint(Paint.FILTER_BITMAP_FLAG);
}
