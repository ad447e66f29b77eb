package app.text;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * A platform paint set up from a brush: a plain colour, or a shader drawn from the bitmap kept
 * here.
 */
public abstract class BrushPaint {
    // The colour used when a brush cannot be drawn: opaque black.
    public static final int FALLBACK_COLOR = 0xFF000000;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Shader shader;
    public Bitmap bitmap;

    // Paints with one colour; any shader is dropped.
    public void setColor(int argb) {
        this.shader = null;
        this.paint.setShader(null);
        this.paint.setColor(argb);
    }
}
