package app.text;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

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

    /**
     * The shown part of an encoded image as bytes the target reads: the bytes themselves when the
     * whole image is shown and its type is decoded there, else the shown pixels as PNG. Throws
     * IllegalArgumentException when the bytes are not an image.
     */
    public byte[] convert(byte[] data, ImageSource source) {
        ImageInfo info = ImageReader.readInfo(data);
        if (ImageSource.isDefault(source) && this.mimeTypes.contains(info.mimeType)) {
            return data;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            throw new IllegalArgumentException("Image data can not be decoded.");
        }
        if (!ImageSource.isDefault(source)) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int left = (int) Math.round(width * source.cropLeft);
            int top = (int) Math.round(height * source.cropTop);
            int right = width - (int) Math.round(width * source.cropRight);
            int bottom = height - (int) Math.round(height * source.cropBottom);
            // A crop that leaves nothing keeps one pixel.
            left = Math.max(0, Math.min(left, width - 1));
            top = Math.max(0, Math.min(top, height - 1));
            right = Math.max(left + 1, Math.min(right, width));
            bottom = Math.max(top + 1, Math.min(bottom, height));
            bitmap = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
        }
        return DrawingRasterizer.toPng(bitmap);
    }
}
