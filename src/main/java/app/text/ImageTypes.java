package app.text;

/** The file extension and MIME type of each ImageReader.detectFormat code (0 an unknown format). */
public final class ImageTypes {
    private static final String[] EXTENSIONS = {"", "bmp", "gif", "png", "tif", "jpg", "webp"};

    private ImageTypes() {
    }

    public static String getExtension(int type) {
        return EXTENSIONS[type];
    }

    /** The code a type is reported by (DocumentFacade.getCode): the detectFormat code itself, as no other numbering is given. */
    public static int toPublic(int type) {
        return type;
    }

    public static String getMimeType(int type) {
        return ImageReader.formatMimeType(type);
    }
}
