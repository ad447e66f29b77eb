package app.text;

import android.graphics.Bitmap;

/**
 * Reads the samples of bitmaps.
 */
public final class BitmapUtils {
    // One transparent pixel, for a paint that has no image of its own.
    public static final Bitmap EMPTY_BITMAP = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

    private BitmapUtils() {
    }

    /**
     * The alpha of every pixel, row after row. With checkPixels set, hasAlpha is set only when
     * some pixel is not fully opaque; otherwise it follows the bitmap's own flag.
     */
    public static PixelData extractAlpha(Bitmap bitmap, boolean checkPixels) {
        int[] colors = readColors(bitmap);
        byte[] alpha = new byte[colors.length];
        boolean transparent = false;
        for (int i = 0; i < colors.length; i++) {
            int a = colors[i] >>> 24;
            alpha[i] = (byte) a;
            if (a != 255) {
                transparent = true;
            }
        }
        PixelData data = new PixelData();
        data.alpha = alpha;
        data.hasAlpha = checkPixels ? transparent : bitmap.hasAlpha();
        return data;
    }

    /** The unpremultiplied ARGB colours of the bitmap, row after row. */
    public static int[] readColors(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] colors = new int[width * height];
        bitmap.getPixels(colors, 0, width, 0, 0, width, height);
        return colors;
    }
}
