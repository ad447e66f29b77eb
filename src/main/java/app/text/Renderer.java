/*
 * Draws a tree of shape groups onto an Android Canvas. render scales points to pixels, then
 * drawGroup walks the tree, sending each item by type to drawItem, drawText or drawPicture. Each
 * group, item and text run wraps its transform and clip in its own save/restore pair, so none of
 * them affect the siblings drawn after it. newPaint turns a brush into a colour or shader paint,
 * and typefaceOf resolves font faces through the optional alias map. Every paint takes
 * anti-aliasing from the shared graphics options.
 */
package app.text;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;

/**
 * Draws onto bitmaps. DEFAULT_PAINT is the paint a bitmap is drawn onto another with.
 * A renderer made with fonts and graphics settings draws groups of shapes, text and pictures:
 * text faces are looked up under the family aliases of the fonts, and edges are smoothed when
 * the graphics settings ask for it.
 */
public class Renderer {
    // Scaled bitmaps are filtered, so a resized image stays smooth.
    public static final Paint DEFAULT_PAINT = new Paint(Paint.FILTER_BITMAP_FLAG);

    /** Set where a shape is drawn for an effect's picture (EffectRenderer). */
    public boolean highQuality;

    /**
     * May be null, as the first two constructors leave it; typefaceOf then uses family names
     * unchanged.
     */
    private FontSettings fonts;
    private GraphicsOptions graphics;

    // Text faces are taken as their families name them, and edges are smoothed.
    public Renderer() {
        this(null, new GraphicsOptions());
    }

    /** A renderer that smooths edges as the picture's settings ask (DocumentRenderer.renderToBytes). */
    public Renderer(app.layout.RenderSettings settings) {
        this(null, new GraphicsOptions());
        this.graphics.antiAlias = settings.antiAlias;
    }

    public Renderer(FontSettings fonts, GraphicsOptions graphics) {
        this.fonts = fonts;
        this.graphics = graphics;
    }

    /**
     * Draws the group and everything in it onto the target. The group is measured in points, which
     * become pixels at the resolution of the target's image.
     */
    public void render(ShapeGroup group, CanvasTarget target) {
        Canvas canvas = target.getCanvas();
        RasterImage image = target.getImage();
        canvas.save();
        // A point is 1/72 inch, so dpi / 72 is the pixel scale. For example, at 144 dpi the factor
        // is 2 and a 10 pt edge spans 20 px.
        canvas.scale((float) (image.getHorizontalResolution() / 72.0), (float) (image.getVerticalResolution() / 72.0));
        drawGroup(canvas, group);
        canvas.restore();
    }

    /**
     * Items that are none of the four handled types are skipped without error.
     */
    private void drawGroup(Canvas canvas, ShapeGroup group) {
        canvas.save();
        if (group.clipPath != null) {
            canvas.concat(HorizontalMetrics.toMatrix(group.clipPath));
        }
        // The group's fragment clips its contents only when PackedSize.isValid accepts it.
        if (PackedSize.isValid(group.fragment)) {
            canvas.clipPath(group.fragment.toPath());
        }
        for (Object item : group) {
            if (item instanceof ShapeGroup) {
                drawGroup(canvas, (ShapeGroup) item);
            } else if (item instanceof DrawItem) {
                drawItem(canvas, (DrawItem) item);
            } else if (item instanceof TextRun) {
                drawText(canvas, (TextRun) item);
            } else if (item instanceof PictureShape) {
                drawPicture(canvas, (PictureShape) item);
            }
        }
        // Pairs with the save above, undoing this group's transform and clip before the next
        // sibling is drawn.
        canvas.restore();
    }

    private void drawItem(Canvas canvas, DrawItem item) {
        canvas.save();
        if (item.clip != null) {
            canvas.concat(HorizontalMetrics.toMatrix(item.clip));
        }
        if (item.fragment != null) {
            canvas.clipPath(item.fragment.toPath());
        }
        Path path = item.geometry.toPath();
        // The fill is drawn before the stroke so that the outline ends up on top of it.
        if (item.brush != null) {
            Paint fill = newPaint(item.brush);
            fill.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, fill);
        }
        if (item.pictureFill != null) {
            // This nested save lifts the path clip before stroking. Without it, the outer half of
            // the stroke would be clipped away.
            canvas.save();
            canvas.clipPath(path);
            drawPicture(canvas, item.pictureFill);
            canvas.restore();
        }
        LineStyle line = item.lineStyle;
        if (line != null && line.brush != null) {
            Paint stroke = newPaint(line.brush);
            stroke.setStyle(Paint.Style.STROKE);
            stroke.setStrokeWidth(line.width);
            // DashPathEffect needs an even count of intervals. An odd pattern loses its last
            // entry, so [4, 2, 1] becomes [4, 2]. Requiring a length above 1 leaves at least two
            // intervals.
            if (line.dashStyle != 0 && line.dashPattern != null && line.dashPattern.length > 1) {
                float[] intervals = java.util.Arrays.copyOf(line.dashPattern, line.dashPattern.length - line.dashPattern.length % 2);
                stroke.setPathEffect(new DashPathEffect(intervals, line.dashOffset));
            }
            canvas.drawPath(path, stroke);
        }
        canvas.restore();
    }

    private void drawText(Canvas canvas, TextRun text) {
        // Invisible or empty text returns before any save, so no restore is needed.
        if (text.invisible || !NameFilter.isNonEmpty(text.text)) {
            return;
        }
        canvas.save();
        if (text.transform != null) {
            canvas.concat(HorizontalMetrics.toMatrix(text.transform));
        }
        if (PackedSize.isValid(text.clip)) {
            canvas.clipPath(text.clip.toPath());
        }
        Paint paint = new Paint();
        paint.setAntiAlias(this.graphics.antiAlias);
        // altColor is used only when color is empty and altColor is not.
        ColorValue color = text.color.isEmpty() && !text.altColor.isEmpty() ? text.altColor : text.color;
        paint.setColor(color.argb);
        paint.setTypeface(typefaceOf(text.font));
        paint.setTextSize(text.font.size);
        // Android takes letter spacing in ems, so points are divided by the text size. For
        // example, 2 pt at size 10 gives 0.2 em. A size of 0 or less skips this step, which also
        // avoids dividing by zero.
        if (!NumberUtil.isZero(text.letterSpacing) && text.font.size > 0) {
            paint.setLetterSpacing(text.letterSpacing / text.font.size);
        }
        // The baseline y comes from the high float of the packed origin.
        canvas.drawText(text.text, text.getLeft(), ListUtil.highFloat(text.origin), paint);
        canvas.restore();
    }

    private void drawPicture(Canvas canvas, PictureShape picture) {
        // Data that cannot be decoded draws nothing and raises no error.
        Bitmap bitmap = BitmapFactory.decodeByteArray(picture.data, 0, picture.data.length);
        if (bitmap == null) {
            return;
        }
        Bounds bounds = picture.getBounds();
        if (picture.source != null) {
            bounds = picture.source.apply(bounds);
            // The crop is computed against the full bitmap size. Location and size are packed with
            // x or width in the low 32 bits and y or height in the high 32 bits.
            PackedRect crop = picture.source.getCropRect(new PackedRect(0L, ObjectUtils.packLong(bitmap.getWidth(), bitmap.getHeight())));
            int x = (int) crop.location;
            int y = (int) (crop.location >>> 32);
            bitmap = Bitmap.createBitmap(bitmap, x, y, (int) crop.size, (int) (crop.size >>> 32));
        }
        // A null source rectangle draws the whole bitmap, stretched to fill the bounds.
        canvas.drawBitmap(bitmap, null, new RectF(bounds.x, bounds.y, bounds.getRight(), bounds.getBottom()), DEFAULT_PAINT);
        // The bitmap is decoded for this call only, so its pixels are freed right away.
        bitmap.recycle();
    }

    // The face under its family alias when the fonts have one, in the style asked for.
    private Typeface typefaceOf(FontSpec font) {
        FontContext face = font.face;
        // A face loaded from a file ignores both the alias map and the bold and italic bits.
        if (face.path != null) {
            return Typeface.createFromFile(face.path);
        }
        String family = face.familyName;
        // Aliases are looked up by the lowercased family name in the root locale, so the map's
        // keys must be lowercase.
        String alias = this.fonts != null && this.fonts.aliases != null
                ? this.fonts.aliases.get(family.toLowerCase(java.util.Locale.ROOT)) : null;
        // Style bit 1 gives bold and bit 2 gives italic. Style 3 therefore yields BOLD | ITALIC,
        // which is BOLD_ITALIC.
        int style = ((font.style & 1) != 0 ? Typeface.BOLD : 0) | ((font.style & 2) != 0 ? Typeface.ITALIC : 0);
        return Typeface.create(alias != null ? alias : family, style);
    }

    /**
     * A paint of the brush: a colour, a linear or radial gradient, an image or the fore colour of
     * a pattern.
     */
    private Paint newPaint(Brush brush) {
        Paint paint = new Paint();
        paint.setAntiAlias(this.graphics.antiAlias);
        if (brush instanceof SolidFill) {
            paint.setColor(((SolidFill) brush).color.argb);
        } else if (brush instanceof LinearGradientBrush) {
            LinearGradientBrush gradient = (LinearGradientBrush) brush;
            // The gradient runs horizontally across the bounds at a fixed y; any angle comes from
            // the local matrix. With stops it is multi-colour; otherwise it blends from startColor
            // to endColor.
            Shader shader = gradient.stops != null && gradient.stops.length > 0
                    ? new LinearGradient(gradient.bounds.x, gradient.bounds.y, gradient.bounds.getRight(), gradient.bounds.y,
                            colorsOf(gradient.stops), offsetsOf(gradient.stops), Shader.TileMode.CLAMP)
                    : new LinearGradient(gradient.bounds.x, gradient.bounds.y, gradient.bounds.getRight(), gradient.bounds.y,
                            gradient.startColor.argb, gradient.endColor.argb, Shader.TileMode.CLAMP);
            if (gradient.getTransform() != null) {
                shader.setLocalMatrix(HorizontalMetrics.toMatrix(gradient.getTransform()));
            }
            paint.setShader(shader);
        } else if (brush instanceof ConvertibleBrush) {
            ConvertibleBrush gradient = (ConvertibleBrush) brush;
            // The radial gradient is centred in the bounds with half the larger side as its
            // radius, so bounds of 100×40 give a radius of 50. The 1e-3 floor keeps the radius
            // positive for empty bounds, which RadialGradient rejects.
            paint.setShader(new RadialGradient(gradient.bounds.x + gradient.bounds.width / 2, gradient.bounds.y + gradient.bounds.height / 2,
                    Math.max(Math.max(gradient.bounds.width, gradient.bounds.height) / 2, 1e-3f),
                    gradient.centerColor.argb, gradient.surroundColor.argb, Shader.TileMode.CLAMP));
        } else if (brush instanceof PathGradientBrush) {
            PathGradientBrush gradient = (PathGradientBrush) brush;
            // A null path gives empty bounds, which the radius floor below handles.
            Bounds area = gradient.path != null ? gradient.path.getBounds() : new Bounds();
            // Only the first surround colour is used. With no surround colours, the gradient is a
            // single solid centre colour.
            ColorValue outer = gradient.surroundColors != null && gradient.surroundColors.length > 0
                    ? gradient.surroundColors[0] : gradient.centerColor;
            Shader shader = new RadialGradient(area.x + area.width / 2, area.y + area.height / 2,
                    Math.max(Math.max(area.width, area.height) / 2, 1e-3f), gradient.centerColor.argb, outer.argb, Shader.TileMode.CLAMP);
            if (gradient.getTransform() != null) {
                shader.setLocalMatrix(HorizontalMetrics.toMatrix(gradient.getTransform()));
            }
            paint.setShader(shader);
        } else if (brush instanceof ImageBrush) {
            ImageBrush image = (ImageBrush) brush;
            Bitmap bitmap = BitmapFactory.decodeByteArray(image.image, 0, image.image.length);
            if (bitmap == null) {
                // Unlike drawPicture, which skips bad data, an undecodable brush image fails the
                // whole draw.
                throw new IllegalArgumentException("Image data can not be decoded.");
            }
            // TILE_NONE stretches the edge pixels outward; every other tile mode repeats the
            // image.
            Shader.TileMode tile = image.tileMode == ImageBrush.TILE_NONE ? Shader.TileMode.CLAMP : Shader.TileMode.REPEAT;
            BitmapShader shader = new BitmapShader(bitmap, tile, tile);
            Matrix matrix = new Matrix();
            if (!image.bounds.isEmpty()) {
                // The bitmap is stretched to fill the brush bounds. With empty bounds the image
                // keeps its pixel size at the origin.
                matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                        new RectF(image.bounds.x, image.bounds.y, image.bounds.getRight(), image.bounds.getBottom()), Matrix.ScaleToFit.FILL);
            }
            if (image.path() != null) {
                // postConcat applies the brush transform after the bounds mapping.
                matrix.postConcat(HorizontalMetrics.toMatrix(image.path()));
            }
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
            // Alpha runs from 0 to 1 and is scaled to the 0 to 255 range, so 0.5 rounds to 128.
            paint.setAlpha(Math.round(image.alpha * 255));
        } else if (brush instanceof DrawingBrush) {
            // A pattern brush paints as its solid fore colour.
            paint.setColor(((DrawingBrush) brush).foreColor.argb);
        }
        return paint;
    }

    /**
     * The colours are kept in stop order, parallel to offsetsOf, as LinearGradient pairs them by
     * index.
     */
    private static int[] colorsOf(GradientStop[] stops) {
        int[] colors = new int[stops.length];
        for (int i = 0; i < stops.length; i++) {
            colors[i] = stops[i].color.argb;
        }
        return colors;
    }

    private static float[] offsetsOf(GradientStop[] stops) {
        float[] offsets = new float[stops.length];
        for (int i = 0; i < stops.length; i++) {
            offsets[i] = stops[i].offset;
        }
        return offsets;
    }
}
