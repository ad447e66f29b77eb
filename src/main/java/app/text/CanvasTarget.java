package app.text;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws onto the pixels of an image. Once disposed it can't draw any more.
 */
public final class CanvasTarget {
    private final RasterImage target;
    private Canvas canvas;

    public CanvasTarget(RasterImage target) {
        target.load();
        this.target = target;
        this.canvas = new Canvas(target.bitmap);
    }

    /** Fills the rectangle from (0, 0) of the given size with the colour. */
    public void fill(ColorValue color, int width, int height) {
        Paint paint = new Paint();
        paint.setColor(color.argb);
        paint.setStyle(Paint.Style.FILL);
        this.canvas.drawRect(0, 0, width, height, paint);
        this.target.modified = true;
    }

    /** Sets every pixel to the colour. */
    public void clear(ColorValue color) {
        this.canvas.drawColor(color.argb, android.graphics.PorterDuff.Mode.SRC);
        this.target.modified = true;
    }

    /** The canvas to draw on; what is drawn through it changes the image's pixels. */
    public Canvas getCanvas() {
        this.target.modified = true;
        return this.canvas;
    }

    public void dispose() {
        this.canvas = null;
    }

    /** Starts drawing: from now on the pixels no longer match the image's encoded bytes. */
    public void begin() {
        this.target.modified = true;
    }

    /** The image drawn onto. */
    public RasterImage getImage() {
        return this.target;
    }
}
