package app.text;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The image types that the readers of a target format decode, by MIME type.
 */
public final class ImageDecoders {
    private final Set<String> mimeTypes;

    public ImageDecoders(String... mimeTypes) {
        this.mimeTypes = new HashSet<>(Arrays.asList(mimeTypes));
    }

    // The image as bytes the target reads: its own bytes when its type is decoded there, else its
    // pixels as PNG.
    public byte[] decode(RasterImage image) {
        if (this.mimeTypes.contains(image.info.mimeType)) {
            return image.data;
        }
        return DrawingRasterizer.toPng(image.bitmap);
    }
}
