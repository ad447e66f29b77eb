package app.text;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.io.Closeable;

/**
 * An image brush's image decoded to pixels, with the encoded bytes it came from. Close it to free
 * the pixels.
 */
public final class RasterImage implements Closeable {
    public final byte[] data;
    public final ImageInfo info;
    // Decoded by load when the image was made from its bytes.
    public Bitmap bitmap;
    // The format of data, as ImageReader.detectFormat gives it; 0 for an image made in memory.
    public int format;
    // Set once the pixels no longer match data: an image made in memory, resampled or drawn on.
    public boolean modified;

    // Throws IllegalArgumentException when the image can't be read.
    public RasterImage(ImageBrush brush) {
        this(brush.image);
        load();
    }

    /**
     * An image of encoded bytes. Its size and resolution are read now; its pixels are decoded by
     * load. Throws IllegalArgumentException when the bytes are not an image.
     */
    public RasterImage(byte[] data) {
        this.data = data;
        this.info = ImageReader.readInfo(data);
        this.format = ImageReader.detectFormat(data);
    }

    /**
     * A transparent image of the given size and resolution. The pixel format code 2498570 is 32 bits
     * a pixel with alpha; any other throws IllegalArgumentException.
     */
    public RasterImage(int width, int height, double resolutionX, double resolutionY, int pixelFormat) {
        this(Bitmap.createBitmap(width, height, configOf(pixelFormat)), resolutionX, resolutionY);
    }

    /** A transparent image of 32 bits a pixel with alpha. */
    public RasterImage(int width, int height, double resolutionX, double resolutionY) {
        this(width, height, resolutionX, resolutionY, 2498570);
    }

    private RasterImage(Bitmap bitmap, double resolutionX, double resolutionY) {
        this.data = null;
        this.info = ImageInfo.create(bitmap.getWidth(), bitmap.getHeight(), resolutionX, resolutionY);
        this.bitmap = bitmap;
        this.modified = true;
    }

    private static Bitmap.Config configOf(int pixelFormat) {
        if (pixelFormat != 2498570) {
            throw new IllegalArgumentException("Unsupported pixel format.");
        }
        return Bitmap.Config.ARGB_8888;
    }

    /**
     * The image the sink holds (input is a stream over the same bytes), its pixels decoded when
     * asked (ImageElement2 reads whether they have alpha); options and target are not used here.
     */
    public static RasterImage decode(ByteSink sink, java.io.InputStream input, Object options, Object target, boolean decodePixels) {
        RasterImage image = new RasterImage(sink.toByteArray());
        if (decodePixels) {
            image.load();
        }
        return image;
    }

    /** Decodes the pixels if they are not decoded yet. */
    public void load() {
        if (this.bitmap != null) {
            return;
        }
        // Decoded mutable, so effects (EffectRenderer) can draw on it and change its pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        Bitmap decoded = BitmapFactory.decodeByteArray(this.data, 0, this.data.length, options);
        if (decoded == null) {
            throw new ImageFormatException("Image data can not be decoded.");
        }
        this.bitmap = decoded;
    }

    public int getWidth() {
        return this.info.widthPx;
    }

    public int getHeight() {
        return this.info.heightPx;
    }

    public double getHorizontalResolution() {
        return this.info.resolutionX;
    }

    public double getVerticalResolution() {
        return this.info.resolutionY;
    }

    /** Writes the pixels as a JPEG file of the given quality (0 to 100); alpha is dropped. */
    public void writeJpeg(ByteStream writer, int quality) {
        load();
        this.bitmap.compress(Bitmap.CompressFormat.JPEG, quality, new StreamAdapter(writer));
    }

    /**
     * A new image of the source rectangle's pixels scaled to size (width in the low 32 bits, height
     * in the high 32 bits), at the given resolution.
     */
    public RasterImage resample(PackedRect source, long size, double resolutionX, double resolutionY) {
        load();
        Bitmap part = Bitmap.createBitmap(this.bitmap, (int) source.location, (int) (source.location >>> 32),
                (int) source.size, (int) (source.size >>> 32));
        Bitmap scaled = Bitmap.createScaledBitmap(part, (int) size, (int) (size >>> 32), true);
        if (part != scaled && part != this.bitmap) {
            part.recycle();
        }
        return new RasterImage(scaled, resolutionX, resolutionY);
    }

    /**
     * Draws the source rectangle of this image's pixels into the target rectangle of the target's
     * pixels, scaled to fit, mirrored left to right and flipped upside down when asked.
     */
    public void drawTo(Bounds source, RasterImage target, Bounds destination, boolean mirror, boolean flip) {
        load();
        target.load();
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(source.x, source.y, source.getRight(), source.getBottom()),
                new RectF(destination.x, destination.y, destination.getRight(), destination.getBottom()),
                Matrix.ScaleToFit.FILL);
        if (mirror || flip) {
            matrix.preScale(mirror ? -1 : 1, flip ? -1 : 1, source.x + source.width / 2, source.y + source.height / 2);
        }
        Canvas canvas = new Canvas(target.bitmap);
        canvas.clipRect(destination.x, destination.y, destination.getRight(), destination.getBottom());
        canvas.drawBitmap(this.bitmap, matrix, Renderer.DEFAULT_PAINT);
        target.modified = true;
    }

    /** Writes the pixels as a file of the format, coded as ImageReader.detectFormat gives it: 3 PNG, 5 JPEG or 6 WebP. */
    public void save(ByteStream writer, int format) {
        load();
        Bitmap.CompressFormat compressFormat;
        switch (format) {
        case 3:
            compressFormat = Bitmap.CompressFormat.PNG;
            break;
        case 5:
            compressFormat = Bitmap.CompressFormat.JPEG;
            break;
        case 6:
            compressFormat = Bitmap.CompressFormat.WEBP_LOSSLESS;
            break;
        default:
            throw new IllegalArgumentException("Images can not be written in format " + format + ".");
        }
        this.bitmap.compress(compressFormat, 100, new StreamAdapter(writer));
    }

    /** Throws IllegalStateException for pixels that can't be read, as those of a hardware bitmap. */
    public static void checkConfig(Bitmap.Config config) {
        if (config == null || config == Bitmap.Config.HARDWARE) {
            throw new IllegalStateException("Pixels of this bitmap can not be read.");
        }
    }

    /**
     * The pixels as 8-bit RGB with their alpha (hasAlpha when some pixel is not fully opaque), or
     * with bilevel set as one bit of gray a pixel, 1 for light and 0 for dark, each row padded to a
     * whole byte.
     */
    public PixelData getData(boolean bilevel) {
        load();
        int[] colors = BitmapUtils.readColors(this.bitmap);
        PixelData result = new PixelData();
        if (bilevel) {
            int width = this.bitmap.getWidth();
            int rowBytes = (width + 7) / 8;
            byte[] bits = new byte[rowBytes * this.bitmap.getHeight()];
            for (int i = 0; i < colors.length; i++) {
                int c = colors[i];
                int luma = (((c >> 16) & 255) * 299 + ((c >> 8) & 255) * 587 + (c & 255) * 114) / 1000;
                if (luma >= 128) {
                    int x = i % width;
                    int y = i / width;
                    bits[y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
            result.pixels = bits;
            result.colorModel = 2;
            result.bitsPerComponent = 1;
            return result;
        }
        byte[] rgb = new byte[colors.length * 3];
        byte[] alpha = new byte[colors.length];
        boolean transparent = false;
        for (int i = 0; i < colors.length; i++) {
            int c = colors[i];
            rgb[i * 3] = (byte) (c >> 16);
            rgb[i * 3 + 1] = (byte) (c >> 8);
            rgb[i * 3 + 2] = (byte) c;
            alpha[i] = (byte) (c >>> 24);
            if (c >>> 24 != 255) {
                transparent = true;
            }
        }
        result.pixels = rgb;
        result.colorModel = 0;
        if (transparent) {
            result.alpha = alpha;
            result.hasAlpha = true;
        }
        return result;
    }

    /** The pixels as 8-bit RGB drawn over white, with no alpha. */
    public PixelData getOpaqueData() {
        PixelData result = getData(false);
        if (result.hasAlpha) {
            for (int i = 0; i < result.alpha.length; i++) {
                double a = (result.alpha[i] & 255) / 255.0;
                for (int j = i * 3; j < i * 3 + 3; j++) {
                    result.pixels[j] = (byte) Math.round(a * (result.pixels[j] & 255) + (1.0 - a) * 255.0);
                }
            }
            result.alpha = EmptyArrays.BYTES;
            result.hasAlpha = false;
        }
        return result;
    }

    /** The pixels as ARGB, to be edited and written back by PixelData.release. */
    public PixelData getPixels() {
        load();
        PixelData result = new PixelData();
        result.data = BitmapUtils.readColors(this.bitmap);
        result.image = this;
        return result;
    }

    public void setColors(int[] colors) {
        int width = this.bitmap.getWidth();
        this.bitmap.setPixels(colors, 0, width, 0, 0, width, this.bitmap.getHeight());
        this.modified = true;
    }

    /** Makes the pixels of the filter's colour (within its tolerance on each channel) fully transparent. */
    public void applyFilter(PixelFilter filter) {
        PixelData pixels = getPixels();
        int key = filter.color.argb;
        for (int i = 0; i < pixels.data.length; i++) {
            int c = pixels.data[i];
            if (Math.abs((c >> 16 & 255) - (key >> 16 & 255)) <= filter.tolerance
                    && Math.abs((c >> 8 & 255) - (key >> 8 & 255)) <= filter.tolerance
                    && Math.abs((c & 255) - (key & 255)) <= filter.tolerance) {
                pixels.data[i] = 0;
            }
        }
        pixels.release();
    }

    @Override
    public void close() {
        if (this.bitmap != null) {
            this.bitmap.recycle();
        }
    }

    /**
     * Writes the pixels as an image file of the format (as ImageNames numbers them): 5 JPEG at the
     * best quality, 6 WebP, any other PNG.
     */
    public void encode(ByteStream writer, int format) {
        load();
        switch (format) {
            case 5:
                writeJpeg(writer, 100);
                break;
            case 6:
                this.bitmap.compress(Bitmap.CompressFormat.WEBP, 100, new StreamAdapter(writer));
                break;
            default:
                this.bitmap.compress(Bitmap.CompressFormat.PNG, 100, new StreamAdapter(writer));
                break;
        }
    }
}
