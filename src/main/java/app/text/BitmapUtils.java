package app.text;

import android.graphics.Bitmap;

/**
 * Bitmaps shared by the painters.
 */
public final class BitmapUtils {
    // One transparent pixel, for a paint that has no image of its own.
    public static final Bitmap EMPTY_BITMAP = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

    private BitmapUtils() {
    }
}
