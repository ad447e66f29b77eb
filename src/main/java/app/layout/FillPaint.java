/*
 * Applies one of six color transforms, chosen by which constructor ran: each constructor fixes
 * kind and stores the matching object in source, and every switch casts source by kind. mapColor
 * transforms one ColorValue directly. applyTo installs the same transform on an ImageProcessor
 * instead, as a color matrix, a threshold, a glow, two gradient stops or a replaced image.
 * getForeground, getOpacityMatrix and getGradientMatrix resolve source against context and the
 * caller's root. getOrder gives each kind a fixed rank.
 */
package app.layout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.Objects;

import app.layout.Geometry;
import app.text.BinaryWriter;
import app.text.CanvasTarget;
import app.text.ColorValue;
import app.text.HorizontalMetrics;
import app.text.ImageProcessor;
import app.text.NumberUtil;
import app.text.PixelFilter;
import app.text.RasterImage;
import app.text.Renderer;

public final class FillPaint extends PaintBase {
    public Object source;
    public final int kind;

    /**
     * Maps one color by kind. Kind 3 is the only case that can leave the switch through break; it
     * then reaches the final return and hands the input back unchanged.
     */
    @Override
    public final ColorValue mapColor(ColorValue color, SceneObject rootContext) {
        ColorValue blendColor;

        switch (kind) {
            case 1:
                blendColor = BinaryWriter.compose(color, Geometry.grayscaleMatrix());
                // The Scalar is read as a 0..1 level and scaled to 0..255 with truncation. For
                // example, 0.5 gives 127, so a grayed color with brightness 100 turns black and
                // one with 200 turns white. The alpha is kept in both cases.
                int threshold = (int) (((Scalar) source).value * 255.0);
                if (blendColor.brightness() < threshold) {
                    blendColor = new ColorValue(blendColor.getAlpha(), 0, 0, 0);
                } else {
                    blendColor = new ColorValue(blendColor.getAlpha(), 255, 255, 255);
                }

                return blendColor;

            // Only a color equal to the resolved foreground is swapped for the resolved 'to'
            // color. Any other color breaks out of the switch and is returned as is.
            case 3:
                ColorValue foreground = getForeground(rootContext);

                if (ColorValue.same(color, foreground)) {
                    ColorRef ref = (ColorRef) source;

                    ColorValue background = ref.to.resolve(context, rootContext);
                    return background;
                }
            break;

            // A glow leaves single colors untouched; its effect exists only in applyTo.
            case 4:
                return color;

            case 2:
                blendColor = BinaryWriter.compose(color, getOpacityMatrix());
                return blendColor;

            // Graying first means the duotone matrix sees only a gray level, which it maps between
            // the gradient's start and end colors.
            case 0:
                blendColor = BinaryWriter.compose(color, Geometry.grayscaleMatrix());
                blendColor = BinaryWriter.compose(blendColor, getGradientMatrix(rootContext));
                return blendColor;

            // Kind 5 scales only the alpha by the property value and keeps the color channels. For
            // example, alpha 200 with 0.5 becomes 100.
            default:
                blendColor = new ColorValue((int) ((float) color.getAlpha() * (float) ((DoubleProperty) source).value), color);
                return blendColor;
        }
        return color;
    }

    /**
     * Configures the processor's effects for this kind. The glow, color-replace, opacity and
     * default branches return at once; kinds 0 and 1 break to the end.
     */
    @Override
    public final void applyTo(ImageProcessor processor, int entityType, SceneObject rootContext) {
        BinaryWriter matrix;
        switch (kind) {
            case 0:
                // Before the gradient matrix is set, a ShapeBuilder(0) paint wrapped over the same
                // context is applied to the processor.
                PaintBase mask = DiagramWriter.wrap(new ShapeBuilder(0), context);
                mask.applyTo(processor, entityType, rootContext);
                processor.effects().setMatrix(getGradientMatrix(rootContext));
            break;

            case 1:
                PaintBase thresholdMask = DiagramWriter.wrap(new ShapeBuilder(0), context);
                thresholdMask.applyTo(processor, entityType, rootContext);
                Scalar scalar = (Scalar) source;

                // The threshold is set 0.01 below the scalar. For example, 0.5 becomes 0.49.
                processor.effects().threshold = (float) scalar.value - 0.01f;
            break;

            case 4:
                int radius = NumberUtil.toInt(((GlowEffect) source).radius);

                GlowEffect glow = (GlowEffect) source;
                processor.addGlow(radius, glow.visible, glow.color);
            return;

            case 3:
                ColorValue foreground = getForeground(rootContext);

                ColorRef ref = (ColorRef) source;

                ColorValue background = ref.to.resolve(context, rootContext);

                // For entity type 5, the current image is drawn over a new buffer that has been
                // filled with the background color, and that buffer replaces the image. Other
                // entity types get a two-stop gradient from the foreground at 0 to the background
                // at 1.
                if (entityType == 5) {
                    processor.effects().fillColor = new PixelFilter(foreground, 10);

                    // Here the background must resolve to a non-null color; otherwise
                    // requireNonNull throws with the given message.
                    ColorValue backgroundColor = Objects.requireNonNull(background, "backgroundColor");

                    // The image is loaded before its width and height are read, so the new buffer
                    // matches its size.
                    processor.image.load();
                    int w = processor.image.getWidth();
                    int h = processor.image.getHeight();

                    RasterImage backgroundBuffer = new RasterImage(w, h, 96.0F, 96.0F);

                    CanvasTarget canvasTarget = new CanvasTarget(backgroundBuffer);

                    try {
                        canvasTarget.fill(backgroundColor, w, h);
                    } finally {
                        canvasTarget.dispose();
                    }

                    Bitmap localRegionBitmap = processor.image.bitmap;
                    Bitmap backgroundBitmap = backgroundBuffer.bitmap;

                    Rect contentRect = new Rect(0, 0, 0 + w, 0 + h);
                    Rect clipRect = new Rect(0, 0, 0 + w, 0 + h);

                    // If the buffer has no bitmap, one is created with the source size and the
                    // source bitmap's config, then attached to the buffer so the drawn result is
                    // kept.
                    if (backgroundBitmap == null) {
                        backgroundBitmap = Bitmap.createBitmap(w, h, localRegionBitmap.getConfig());
                        backgroundBuffer.bitmap = backgroundBitmap;
                    }

                    Canvas canvas = new Canvas(backgroundBitmap);

                    canvas.drawBitmap(localRegionBitmap, clipRect, contentRect, Renderer.DEFAULT_PAINT);
                    // The old image is closed only after its bitmap has been drawn. The buffer is
                    // then installed and flagged as modified.
                    processor.image.close();
                    processor.image = backgroundBuffer;
                    processor.image.modified = true;
                } else {
                    HorizontalMetrics[] stops = new HorizontalMetrics[1];
                    stops[0] = new HorizontalMetrics(new float[] {0, 1}, new int[] {foreground.argb, background.argb});

                    processor.effects().setStops(stops);
                }
                return;

            case 2:
                processor.effects().setMatrix(getOpacityMatrix());
                return;

            default:
                // In the default kind, entry (3, 3) of a new BinaryWriter matrix is set to the
                // property value, and that matrix is used.
                matrix = new BinaryWriter(10, null);
                float level = (float) ((DoubleProperty) source).value;
                matrix.set(3, 3, level);
                processor.effects().setMatrix(matrix);
            return;
        }
    }

    /**
     * Resolves the 'from' color of the ColorRef. Unless keepAlpha is set, its alpha is forced to
     * 255, so the equality test in mapColor compares against an opaque color.
     */
    public ColorValue getForeground(SceneObject rootContext) {
        ColorValue color = ((ColorRef) source).from.resolve(context, rootContext);
        if (!((ColorRef) source).keepAlpha) {
            color = new ColorValue(255, color);
        }
        return color;
    }

    /**
     * Passes the Fraction's second value and then its first value to Geometry.linearMatrix.
     */
    public BinaryWriter getOpacityMatrix() {
        Fraction fraction = (Fraction) source;
        float alpha = (float) fraction.first;
        BinaryWriter result = Geometry.linearMatrix((float) fraction.second, alpha);
        return result;
    }

    public BinaryWriter getGradientMatrix(SceneObject rootContext) {
        Gradient gradient = (Gradient) source;
        ColorValue start = gradient.start.resolve(context, rootContext);
        ColorValue end = gradient.end.resolve(context, rootContext);

        return Geometry.duotoneMatrix(start, end);
    }

    public FillPaint(Gradient gradient, Scope scope) {
        super(scope);
        kind = 0;
        this.source = gradient;
    }

    public FillPaint(Scalar scalar, Scope scope) {
        super(scope);
        kind = 1;
        this.source = scalar;
    }

    public FillPaint(Fraction fraction, Scope scope) {
        super(scope);
        kind = 2;
        this.source = fraction;
    }

    public FillPaint(ColorRef ref, Scope scope) {
        super(scope);
        kind = 3;
        this.source = ref;
    }

    public FillPaint(GlowEffect glow, Scope scope) {
        super(scope);
        kind = 4;
        this.source = glow;
    }

    public FillPaint(DoubleProperty property, Scope scope) {
        super(scope);
        kind = 5;
        this.source = property;
    }

    /**
     * Ranks by kind: threshold 1, color replace 2, gradient 4, linear matrix 5, glow 6 and the
     * property kind 7. No kind returns 3.
     */
    @Override
    public final int getOrder() {
        switch (kind) {
            case 0:
                return 4;
            case 1:
                return 1;
            case 2:
                return 5;
            case 3:
                return 2;
            case 4:
                return 6;
            default:
                return 7;
        }
    }
}
