package app.text;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Draws onto bitmaps. DEFAULT_PAINT is the paint a bitmap is drawn onto another with.
 */
public class Renderer {
    // Scaled bitmaps are filtered, so a resized image stays smooth.
    public static final Paint DEFAULT_PAINT = new Paint(Paint.FILTER_BITMAP_FLAG);

    /**
     * Draws the group and all it holds onto the target: groups with their transform and clip,
     * shapes filled and stroked in solid colours, and pictures. Shapes painted with other brushes
     * and text runs are not drawn here.
     */
    public void render(ShapeGroup group, CanvasTarget target) {
        drawGroup(target.getCanvas(), group);
    }

    private static void drawGroup(Canvas canvas, ShapeGroup group) {
        int saved = canvas.save();
        if (group.clipPath != null) {
            canvas.concat(toMatrix(group.clipPath));
        }
        if (group.fragment != null) {
            canvas.clipPath(group.fragment.toPath());
        }
        for (Object item : group) {
            if (item instanceof ShapeGroup) {
                drawGroup(canvas, (ShapeGroup) item);
            } else if (item instanceof DrawItem) {
                drawShape(canvas, (DrawItem) item);
            } else if (item instanceof PictureShape) {
                drawPicture(canvas, (PictureShape) item);
            }
        }
        canvas.restoreToCount(saved);
    }

    private static void drawShape(Canvas canvas, DrawItem item) {
        int saved = canvas.save();
        if (item.clip != null) {
            canvas.concat(toMatrix(item.clip));
        }
        if (item.fragment != null) {
            canvas.clipPath(item.fragment.toPath());
        }
        android.graphics.Path path = item.geometry.toPath();
        if (item.brush instanceof SolidFill) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(((SolidFill) item.brush).color.argb);
            canvas.drawPath(path, paint);
        }
        if (item.lineStyle != null && item.lineStyle.brush instanceof SolidFill) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(item.lineStyle.width);
            paint.setColor(((SolidFill) item.lineStyle.brush).color.argb);
            canvas.drawPath(path, paint);
        }
        canvas.restoreToCount(saved);
    }

    private static void drawPicture(Canvas canvas, PictureShape picture) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(picture.data, 0, picture.data.length);
        if (bitmap == null) {
            return;
        }
        float x = Float.intBitsToFloat((int) picture.position);
        float y = ListUtil.highFloat(picture.position);
        RectF destination = new RectF(x, y, x + Float.intBitsToFloat((int) picture.size),
                y + ListUtil.highFloat(picture.size));
        canvas.drawBitmap(bitmap, null, destination, DEFAULT_PAINT);
        bitmap.recycle();
    }

    private static Matrix toMatrix(PathRecord transform) {
        Matrix matrix = new Matrix();
        matrix.setValues(new float[] {
            transform.m11, transform.m21, transform.dx,
            transform.m12, transform.m22, transform.dy,
            0, 0, 1
        });
        return matrix;
    }
}
