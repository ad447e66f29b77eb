package app.text;

import java.util.Objects;

/**
 * The part of an image that is shown, as the fractions of its width and height cut off at each
 * edge. A null source, or one that cuts nothing, shows the whole image.
 */
public final class ImageSource {
    public final double cropLeft;
    public final double cropRight;
    public final double cropTop;
    public final double cropBottom;

    public ImageSource(double cropLeft, double cropRight, double cropTop, double cropBottom) {
        this.cropLeft = cropLeft;
        this.cropRight = cropRight;
        this.cropTop = cropTop;
        this.cropBottom = cropBottom;
    }

    public static boolean isDefault(ImageSource source) {
        return source == null || (source.cropLeft == 0.0 && source.cropRight == 0.0 && source.cropTop == 0.0 && source.cropBottom == 0.0);
    }

    // Where the whole image goes so that its shown part fills bounds. For example, cutting a
    // quarter off the left of an image shown at (0, 0, 30, 10) puts the whole image at
    // (-10, 0, 40, 10).
    public Bounds mapBounds(Bounds bounds) {
        double width = bounds.width / (1.0 - this.cropLeft - this.cropRight);
        double height = bounds.height / (1.0 - this.cropTop - this.cropBottom);
        return new Bounds((float) (bounds.x - this.cropLeft * width), (float) (bounds.y - this.cropTop * height), (float) width, (float) height);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ImageSource)) {
            return false;
        }
        ImageSource other = (ImageSource) obj;
        return this.cropLeft == other.cropLeft && this.cropRight == other.cropRight && this.cropTop == other.cropTop && this.cropBottom == other.cropBottom;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.cropLeft, this.cropRight, this.cropTop, this.cropBottom);
    }
}
