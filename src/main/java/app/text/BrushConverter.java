package app.text;

import android.graphics.Bitmap;

/**
 * Draws brushes that a format cannot express into images, to be written as image brushes.
 */
public final class BrushConverter {
    // The image covers the brush's bounds at one pixel a unit and is moved onto them by the
    // brush transform; it does not repeat. Each pixel takes the colour at its centre's distance
    // from the middle, measured in the ellipse's radii: the centre colour at 0, the surround colour
    // at the ellipse and beyond it.
    public static ImageBrush convert(ConvertibleBrush brush) {
        Bounds bounds = brush.bounds;
        int width = Math.max(1, (int) Math.ceil(bounds.width));
        int height = Math.max(1, (int) Math.ceil(bounds.height));
        float radiusX = width / 2.0f;
        float radiusY = height / 2.0f;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            float dy = (y + 0.5f - radiusY) / radiusY;
            for (int x = 0; x < width; x++) {
                float dx = (x + 0.5f - radiusX) / radiusX;
                float distance = Math.min(1.0f, (float) Math.sqrt(dx * dx + dy * dy));
                pixels[y * width + x] = ObjectUtils.interpolateColor(distance, brush.centerColor.argb, brush.surroundColor.argb);
            }
        }
        byte[] image = DrawingRasterizer.toPng(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888));
        PathRecord placement = new PathRecord(1.0f, 0.0f, 0.0f, 1.0f, bounds.x, bounds.y);
        return new ImageBrush(image, ImageBrush.TILE_NONE, new BrushTransform(placement));
    }
}
