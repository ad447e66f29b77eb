package app.text;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Writes an image as PCL XL raster data in three parts, each before the operator the caller
 * writes after it: the attributes that begin the image (or raster pattern), those that read it,
 * and the pixel data. Pixels go out as 8-bit RGB, uncompressed, each row padded to a multiple of
 * 4 bytes; transparent pixels are laid over white, the colour of the page.
 */
public final class ImageEncoder {
    private final BinaryWriter writer;
    private int width;
    private int height;
    private byte[] rows;

    public ImageEncoder(BinaryWriter writer) {
        this.writer = writer;
    }

    /**
     * Decodes the image and keeps the part the source shows (all of it for a null source). format
     * is the image's format as ImageReader.detectFormat gives it; 0, an unknown format, throws
     * IllegalArgumentException, as do bytes that can't be decoded.
     */
    public void load(byte[] data, ImageSource source, int format) {
        if (format == 0) {
            throw new IllegalArgumentException("Image format is not supported.");
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            throw new IllegalArgumentException("Image data can not be decoded.");
        }
        int x = 0;
        int y = 0;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        if (!ImageSource.isDefault(source)) {
            PackedRect crop = source.getCropRect(new PackedRect(0L, ObjectUtils.packLong(this.width, this.height)));
            x = (int) crop.location;
            y = (int) (crop.location >>> 32);
            this.width = Math.max(1, (int) crop.size);
            this.height = Math.max(1, (int) (crop.size >>> 32));
        }
        int[] pixels = new int[this.width * this.height];
        bitmap.getPixels(pixels, 0, this.width, x, y, this.width, this.height);
        int rowLength = (this.width * 3 + 3) / 4 * 4;
        this.rows = new byte[rowLength * this.height];
        for (int row = 0; row < this.height; row++) {
            for (int column = 0; column < this.width; column++) {
                int argb = pixels[row * this.width + column];
                int alpha = argb >>> 24;
                int at = row * rowLength + column * 3;
                for (int channel = 0; channel < 3; channel++) {
                    int value = (argb >>> (16 - 8 * channel)) & 255;
                    this.rows[at + channel] = (byte) ((value * alpha + 255 * (255 - alpha)) / 255);
                }
            }
        }
    }

    /** ColorMapping direct, ColorDepth 8 bits, SourceWidth, SourceHeight and DestinationSize. */
    public void writeSetup() {
        this.writer.writeUByte((byte) 0);
        this.writer.writeAttribute((byte) 100);
        this.writer.writeUByte((byte) 2);
        this.writer.writeAttribute((byte) 98);
        this.writer.writeUInt16((short) this.width);
        this.writer.writeAttribute((byte) 108);
        this.writer.writeUInt16((short) this.height);
        this.writer.writeAttribute((byte) 107);
        this.writer.writeUShortPair((short) this.width, (short) this.height);
        this.writer.writeAttribute((byte) 103);
    }

    /** StartLine 0, BlockHeight of every row and CompressMode none: the image is one block. */
    public void writeHeader() {
        this.writer.writeUInt16((short) 0);
        this.writer.writeAttribute((byte) 109);
        this.writer.writeUInt16((short) this.height);
        this.writer.writeAttribute((byte) 99);
        this.writer.writeUByte((byte) 0);
        this.writer.writeAttribute((byte) 101);
    }

    /** The rows as embedded data: tag 0xFA, their length as 4 bytes, then the bytes. */
    public void writeData() {
        this.writer.writeRawByte((byte) 0xFA);
        this.writer.writeRawInt(this.rows.length);
        for (byte b : this.rows) {
            this.writer.writeRawByte(b);
        }
    }
}
