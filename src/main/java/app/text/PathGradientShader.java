package app.text;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Shader;
import java.util.ArrayList;

/**
 * Draws a path gradient into a bitmap over the path's bounds and gives it as a shader. A point
 * inside the path takes its colour from where it lies between the centre point and the outline,
 * on the line from the centre through it: the centre colour at the centre, the outline's colour
 * on the outline, where the outline's colour runs between the colours of its points. Points
 * outside the path stay transparent.
 *
 * The gradient positions, when set, and the blend both measure from 0 on the outline to 1 at the
 * centre.
 */
public class PathGradientShader {
    // A side of the bitmap is at most this many pixels; larger paths are drawn scaled down.
    public static final int MAX_SIZE = 2048;

    public final ArrayList<PointF[]> figures;
    public final PointF[] pathPoints;
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public PointF center;
    public int centerColor = 0xFFFFFFFF;
    public int[] surroundColors = {0xFFFFFFFF};
    // The outline colour at each path point.
    public int[] colorMap;
    public float[] blendFactors;
    public float[] blendPositions;
    public boolean useDefaultBlend = true;
    // Positions and colours that replace the centre and outline colours when set.
    public HorizontalMetrics gradient;
    public final Matrix matrix = new Matrix();
    public int tileMode;
    public Bitmap cachedBitmap;

    /**
     * Keeps its own copy of the path's figures, so the handle may be closed before the shader is
     * made. The centre starts in the middle of the bounds.
     */
    public PathGradientShader(PathHandle path) {
        this.figures = new ArrayList<>(path.figures);
        this.pathPoints = path.points();
        if (this.pathPoints.length == 0) {
            throw new IllegalArgumentException("The path has no points.");
        }
        float minX = Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;
        for (PointF p : this.pathPoints) {
            minX = Math.min(minX, p.x);
            minY = Math.min(minY, p.y);
            maxX = Math.max(maxX, p.x);
            maxY = Math.max(maxY, p.y);
        }
        this.left = minX;
        this.top = minY;
        this.right = maxX;
        this.bottom = maxY;
        this.center = new PointF((minX + maxX) / 2, (minY + maxY) / 2);
        this.colorMap = buildColorMap(this.pathPoints, this.surroundColors);
    }

    public void setCenter(PointF center) {
        this.center = center;
    }

    public void setGradient(HorizontalMetrics gradient) {
        this.gradient = gradient;
    }

    /**
     * A blend needs at least two values; with fewer the colours change evenly from the outline
     * to the centre.
     */
    public static boolean isDefault(float[] values) {
        return values == null || values.length < 2;
    }

    /**
     * The outline colour at each point: the surround colour of the same index, the last one for
     * points past the end of the colours.
     */
    public static int[] buildColorMap(PointF[] points, int[] colors) {
        int[] map = new int[points.length];
        for (int i = 0; i < points.length; i++) {
            map[i] = colors[Math.min(i, colors.length - 1)];
        }
        return map;
    }

    /**
     * Draws the bitmap when it is missing or recycled, and gives a shader over it placed on the
     * path's bounds and moved by the matrix.
     */
    public Shader createShader() {
        float width = Math.max(1.0f, this.right - this.left);
        float height = Math.max(1.0f, this.bottom - this.top);
        float scale = Math.min(1.0f, MAX_SIZE / Math.max(width, height));
        if (this.cachedBitmap == null || this.cachedBitmap.isRecycled()) {
            this.cachedBitmap = draw((int) Math.ceil(width * scale), (int) Math.ceil(height * scale), scale);
        }
        BitmapShader shader = new BitmapShader(this.cachedBitmap, tile(1), tile(2));
        Matrix local = new Matrix();
        local.setScale(1 / scale, 1 / scale);
        local.postTranslate(this.left, this.top);
        local.postConcat(this.matrix);
        shader.setLocalMatrix(local);
        return shader;
    }

    // Modes 0 to 3 repeat the bitmap, flipping it in x for 1 and 3 and in y for 2 and 3; any
    // other mode stretches its edges.
    private Shader.TileMode tile(int flipBit) {
        if (this.tileMode < 0 || this.tileMode > 3) {
            return Shader.TileMode.CLAMP;
        }
        return (this.tileMode & flipBit) != 0 ? Shader.TileMode.MIRROR : Shader.TileMode.REPEAT;
    }

    private Bitmap draw(int width, int height, float scale) {
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            float py = this.top + (y + 0.5f) / scale;
            for (int x = 0; x < width; x++) {
                float px = this.left + (x + 0.5f) / scale;
                pixels[y * width + x] = contains(px, py) ? colorAt(px, py) : 0;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    // Non-zero winding over all figures, each closed back to its first point.
    private boolean contains(float px, float py) {
        int winding = 0;
        for (PointF[] figure : this.figures) {
            for (int i = 0; i < figure.length; i++) {
                PointF a = figure[i];
                PointF b = figure[(i + 1) % figure.length];
                float side = (b.x - a.x) * (py - a.y) - (px - a.x) * (b.y - a.y);
                if (a.y <= py && b.y > py && side > 0) {
                    winding++;
                } else if (b.y <= py && a.y > py && side < 0) {
                    winding--;
                }
            }
        }
        return winding != 0;
    }

    private int colorAt(float px, float py) {
        float dx = px - this.center.x;
        float dy = py - this.center.y;
        // The nearest crossing of the outline beyond the point, on the line from the centre
        // through it, as a multiple of the point's distance from the centre.
        float nearest = Float.MAX_VALUE;
        int outline = this.colorMap[0];
        int offset = 0;
        if (dx != 0 || dy != 0) {
            for (PointF[] figure : this.figures) {
                for (int i = 0; i < figure.length; i++) {
                    int j = (i + 1) % figure.length;
                    PointF a = figure[i];
                    PointF b = figure[j];
                    float ex = b.x - a.x;
                    float ey = b.y - a.y;
                    float denom = dx * ey - dy * ex;
                    if (denom == 0) {
                        continue;
                    }
                    float ax = a.x - this.center.x;
                    float ay = a.y - this.center.y;
                    float s = (ax * ey - ay * ex) / denom;
                    float u = (ax * dy - ay * dx) / denom;
                    if (s >= 1 && s < nearest && u >= 0 && u <= 1) {
                        nearest = s;
                        outline = ObjectUtils.interpolateColor(u, this.colorMap[offset + i], this.colorMap[offset + j]);
                    }
                }
                offset += figure.length;
            }
        }
        // 0 on the outline, 1 at the centre.
        float toCenter = nearest == Float.MAX_VALUE ? (dx == 0 && dy == 0 ? 1 : 0) : 1 - 1 / nearest;
        if (this.gradient != null) {
            return gradientColor(toCenter);
        }
        float fraction = this.useDefaultBlend ? toCenter : blend(toCenter);
        return ObjectUtils.interpolateColor(fraction, outline, this.centerColor);
    }

    // The colour of the gradient at the position, between the stops on either side of it.
    private int gradientColor(float position) {
        float[] positions = this.gradient.positions;
        int[] colors = this.gradient.colors;
        if (position <= positions[0]) {
            return colors[0];
        }
        for (int i = 1; i < positions.length; i++) {
            if (position <= positions[i]) {
                float span = positions[i] - positions[i - 1];
                float fraction = span == 0 ? 1 : (position - positions[i - 1]) / span;
                return ObjectUtils.interpolateColor(fraction, colors[i - 1], colors[i]);
            }
        }
        return colors[colors.length - 1];
    }

    // The blend factor at the position, between the blend points on either side of it; without
    // positions the factors are spread evenly from 0 to 1.
    private float blend(float position) {
        float[] factors = this.blendFactors;
        int count = factors.length;
        for (int i = 1; i < count; i++) {
            float start = this.blendPositions != null ? this.blendPositions[i - 1] : (float) (i - 1) / (count - 1);
            float end = this.blendPositions != null ? this.blendPositions[i] : (float) i / (count - 1);
            if (position <= end) {
                float fraction = end == start ? 1 : Math.max(0, (position - start) / (end - start));
                return factors[i - 1] + (factors[i] - factors[i - 1]) * fraction;
            }
        }
        return factors[count - 1];
    }
}
