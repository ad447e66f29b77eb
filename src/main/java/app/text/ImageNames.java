package app.text;

/**
 * MIME types and file extensions of the image formats by their codes (ImageReader.detectFormat):
 * 1 BMP, 2 GIF, 3 PNG, 4 TIFF, 5 JPEG, 6 WebP, 0 unknown.
 */
public final class ImageNames {
    private static final String[] MIME_TYPES = {"application/octet-stream", "image/bmp", "image/gif", "image/png", "image/tiff", "image/jpeg", "image/webp"};
    private static final String[] EXTENSIONS = {"bin", "bmp", "gif", "png", "tif", "jpg", "webp"};

    private ImageNames() {
    }

    public static String mimeType(int format) {
        return MIME_TYPES[format];
    }

    public static String extension(int format) {
        return EXTENSIONS[format];
    }

    /** The code of a MIME type, 0 for a type not listed. */
    public static int formatOf(String mimeType) {
        for (int i = 1; i < MIME_TYPES.length; i++) {
            if (MIME_TYPES[i].equals(mimeType)) {
                return i;
            }
        }
        return 0;
    }
}
