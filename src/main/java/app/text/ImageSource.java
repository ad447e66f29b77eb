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

    public boolean isCropped() {
        return !isDefault(this);
    }

    /**
     * The part of the pixel rectangle that the crop leaves. For example, cutting a quarter off the
     * left of a 100 by 50 rectangle at (0, 0) leaves 75 by 50 at (25, 0). Negative crops, which add
     * space around the image, leave all of the pixels on that side.
     */
    public PackedRect getCropRect(PackedRect full) {
        int x = (int) full.location;
        int y = (int) (full.location >>> 32);
        int width = (int) full.size;
        int height = (int) (full.size >>> 32);
        int left = (int) Math.round(Math.max(0.0, this.cropLeft) * width);
        int right = (int) Math.round(Math.max(0.0, this.cropRight) * width);
        int top = (int) Math.round(Math.max(0.0, this.cropTop) * height);
        int bottom = (int) Math.round(Math.max(0.0, this.cropBottom) * height);
        int newWidth = width - left - right;
        int newHeight = height - top - bottom;
        return new PackedRect(ObjectUtils.packLong(x + left, y + top), ObjectUtils.packLong(newWidth, newHeight));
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

    // The part of bounds the crop leaves, where bounds holds the whole image; the opposite of
    // mapBounds.
    public Bounds apply(Bounds bounds) {
        return new Bounds((float) (bounds.x + this.cropLeft * bounds.width), (float) (bounds.y + this.cropTop * bounds.height),
                (float) (bounds.width * (1.0 - this.cropLeft - this.cropRight)),
                (float) (bounds.height * (1.0 - this.cropTop - this.cropBottom)));
    }
}
