package app.text;

/**
 * MIME types and file extensions of the image formats by their codes (ImageReader.detectFormat):
 * 1 PNG, 2 JPEG, 3 GIF, 4 BMP, 5 TIFF, 6 WebP, 0 unknown.
 */
public final class ImageNames {
    private static final String[] MIME_TYPES = {"application/octet-stream", "image/png", "image/jpeg", "image/gif", "image/bmp", "image/tiff", "image/webp"};
    private static final String[] EXTENSIONS = {"bin", "png", "jpg", "gif", "bmp", "tif", "webp"};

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
