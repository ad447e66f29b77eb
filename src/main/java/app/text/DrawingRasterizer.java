/*
 * Renders a DrawingBrush's 8 by 8 pattern as a bitmap tile and encodes bitmaps as PNG bytes
 * through Android's Bitmap; toBytes fills the pixel array row by row, then hands the bitmap to
 * toPng.
 */
package app.text;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Turns brushes and bitmaps into PNG bytes.
 */
public final class DrawingRasterizer {
    private static final int TILE_SIZE = 8;

    // One 8 by 8 tile of the brush's drawing.
    public static byte[] toBytes(DrawingBrush brush) {
        int[] pixels = new int[TILE_SIZE * TILE_SIZE];
        for (int row = 0; row < TILE_SIZE; row++) {
            // Row 0 takes the pattern's high byte (shift 56) and row 7 its low byte (shift 0).
            int bits = (int) (brush.pattern >>> (8 * (TILE_SIZE - 1 - row))) & 0xFF;
            for (int column = 0; column < TILE_SIZE; column++) {
                boolean set = (bits & (0x80 >>> column)) != 0;
                pixels[row * TILE_SIZE + column] = set ? brush.foreColor.argb : brush.backColor.argb;
            }
        }
        return toPng(Bitmap.createBitmap(pixels, TILE_SIZE, TILE_SIZE, Bitmap.Config.ARGB_8888));
    }

    public static byte[] toPng(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // compress returns false when encoding fails; PNG is lossless, so the quality 100 is
        // ignored.
        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
            throw new IllegalStateException("The bitmap could not be encoded as PNG.");
        }
        return out.toByteArray();
    }
}
