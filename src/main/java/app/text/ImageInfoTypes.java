package app.text;

/**
 * The image information the icon loader takes its images as (OleFormatRegistry); none is set by
 * default.
 */
public final class ImageInfoTypes {
    public static final Holder<ImageInfo> DEFAULT = new Holder<>(null);

    private ImageInfoTypes() {
    }
}
