package app.layout;

import app.text.Bounds;
import app.text.Brush;
import app.text.BrushTransform;
import app.text.ImageBrush;
import app.text.PathRecord;

/**
 * Lays fills on what they fill.
 */
public final class FillResolver {
    /**
     * The fill laid on bounds: an image fill becomes a fixed copy whose image (taken as a unit
     * square) is stretched over bounds; any other fill is given back as it is. index, the face
     * being painted, does not change it.
     */
    public static Brush resolve(Brush fill, Bounds bounds, int index) {
        if (!(fill instanceof ImageBrush)) {
            return fill;
        }
        ImageBrush image = (ImageBrush) fill;
        ImageBrush result = new ImageBrush(image.image, image.tileMode,
                new BrushTransform(PathRecord.mapRect(new Bounds(0.0f, 0.0f, 1.0f, 1.0f), bounds)));
        result.alpha = image.alpha;
        result.bounds = image.bounds;
        result.fixed = true;
        return result;
    }
}
