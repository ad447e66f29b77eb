package app.text;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads what encoded images hold, and gives the image used in place of one that can't be read.
 */
public final class ImageReader {
    // Images that do not state their resolution are taken at the screen's 96 dpi.
    private static final double DEFAULT_DPI = 96.0;
    private static final double INCHES_PER_METRE = 0.0254;
    private static final double CM_PER_INCH = 2.54;

    // Throws ImageFormatException when the platform can't read the bytes as an image.
    public static ImageInfo readInfo(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new ImageFormatException("Image format is not supported.");
        }
        double[] dpi = readResolution(data);
        String mimeType = mimeTypeOf(data);
        return new ImageInfo(mimeType != null ? mimeType : options.outMimeType, options.outWidth, options.outHeight, dpi[0], dpi[1]);
    }

    /** The sink's bytes as a stream to decode an image from. */
    public static InputStream openStream(ByteSink sink) {
        return new ByteArrayInputStream(sink.toByteArray());
    }

    /**
     * The bytes of the image the stream holds, read to its end. The platform must read them as an
     * image at least as many pixels across and down as minimum gives; else ImageFormatException.
     */
    public static byte[] readBytes(InputStream input, ImageInfo minimum) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            int read;
            while ((read = input.read(buffer, 0, buffer.length)) > 0) {
                bytes.write(buffer, 0, read);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
        byte[] data = bytes.toByteArray();
        ImageInfo info = readInfo(data);
        if (info.widthPx < minimum.widthPx || info.heightPx < minimum.heightPx) {
            throw new ImageFormatException("Image format is not supported.");
        }
        return data;
    }

    // The format codes detectFormat gives, by position: 0 is an unknown format.
    private static final String[] FORMAT_TYPES = {null, "image/bmp", "image/gif", "image/png", "image/tiff", "image/jpeg", "image/webp"};

    /** The MIME type of a detectFormat code; null for 0, an unknown format. */
    public static String formatMimeType(int format) {
        return FORMAT_TYPES[format];
    }

    /** The format by the file's signature: 1 BMP, 2 GIF, 3 PNG, 4 TIFF, 5 JPEG, 6 WebP, 0 any other. */
    public static int detectFormat(byte[] data) {
        String mimeType = mimeTypeOf(data);
        for (int i = 1; i < FORMAT_TYPES.length; i++) {
            if (FORMAT_TYPES[i].equals(mimeType)) {
                return i;
            }
        }
        return 0;
    }

    // The picture record type ([MS-ODRAW] MSOBLIPTYPE) of each detectFormat code: BMP a DIB (7), PNG 6,
    // TIFF 0x11, JPEG 5; GIF, WebP and unknown bytes have none (0, msoblipERROR).
    private static final int[] BLIP_TYPES = {0, 7, 0, 6, 0x11, 5, 0};

    /** The picture type and length a picture record's header is made from. */
    public static ImageHeader parseHeader(byte[] data) {
        return new ImageHeader(BLIP_TYPES[detectFormat(data)], data.length);
    }

    /**
     * A DIB as a picture record holds it (length bytes at the reader), as a BMP file: the 14-byte
     * file header put before it, whose pixel offset is past the info header and the colour table.
     */
    public static byte[] readPacked(RecordReader reader, int length) {
        byte[] dib = reader.readBytes(length);
        java.nio.ByteBuffer in = java.nio.ByteBuffer.wrap(dib).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        int infoSize = in.getInt(0);
        int offset = 14 + infoSize;
        if (infoSize == 12) {
            // BITMAPCOREHEADER: three-byte colour entries.
            int bits = in.getShort(10);
            offset += (bits <= 8 ? 1 << bits : 0) * 3;
        } else {
            int bits = in.getShort(14);
            int used = in.getInt(32);
            offset += (used != 0 ? used : bits <= 8 ? 1 << bits : 0) * 4;
            // BI_BITFIELDS after a BITMAPINFOHEADER: three colour masks.
            if (infoSize == 40 && in.getInt(16) == 3) {
                offset += 12;
            }
        }
        java.nio.ByteBuffer out = java.nio.ByteBuffer.allocate(14 + dib.length).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        out.put((byte) 'B').put((byte) 'M').putInt(14 + dib.length).putInt(0).putInt(offset).put(dib);
        return out.array();
    }

    // A single transparent pixel.
    public static byte[] defaultBytes() {
        return DrawingRasterizer.toPng(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
    }

    // The type by the file's signature: PNG, JPEG, GIF, BMP, TIFF or WebP; null for any other,
    // whose type the platform decoder gives.
    private static String mimeTypeOf(byte[] data) {
        String head = new String(data, 0, Math.min(data.length, 12), StandardCharsets.ISO_8859_1);
        if (head.startsWith("\u0089PNG")) {
            return "image/png";
        }
        if (head.startsWith("\u00FF\u00D8\u00FF")) {
            return "image/jpeg";
        }
        if (head.startsWith("GIF87a") || head.startsWith("GIF89a")) {
            return "image/gif";
        }
        if (head.startsWith("BM")) {
            return "image/bmp";
        }
        if (head.startsWith("II*\u0000") || head.startsWith("MM\u0000*")) {
            return "image/tiff";
        }
        if (head.startsWith("RIFF") && head.length() == 12 && head.endsWith("WEBP")) {
            return "image/webp";
        }
        return null;
    }

    // The x and y resolution from a PNG pHYs chunk in pixels per metre or a JPEG JFIF header in
    // dots per inch or centimetre; DEFAULT_DPI for any other image, or one that gives no unit or
    // a zero density.
    private static double[] readResolution(byte[] data) {
        if (data.length > 8 && (data[0] & 0xFF) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G') {
            int pos = 8;
            while (pos + 8 <= data.length) {
                int length = readInt(data, pos, 4);
                String type = new String(data, pos + 4, 4, StandardCharsets.US_ASCII);
                if (type.equals("IDAT") || length < 0 || pos + 12 + length > data.length) {
                    break;
                }
                // Unit 1 is the metre; unit 0 gives only the aspect ratio.
                if (type.equals("pHYs") && length >= 9) {
                    int x = readInt(data, pos + 8, 4);
                    int y = readInt(data, pos + 12, 4);
                    if (data[pos + 16] == 1 && x > 0 && y > 0) {
                        return new double[]{x * INCHES_PER_METRE, y * INCHES_PER_METRE};
                    }
                    break;
                }
                pos += 12 + length;
            }
        } else if (data.length >= 18 && (data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xD8
                && (data[2] & 0xFF) == 0xFF && (data[3] & 0xFF) == 0xE0
                && new String(data, 6, 5, StandardCharsets.US_ASCII).equals("JFIF\0")) {
            // Units 1 are dots per inch and 2 dots per centimetre; 0 gives only the aspect ratio.
            int units = data[13];
            double x = readInt(data, 14, 2);
            double y = readInt(data, 16, 2);
            if (units == 1 && x > 0 && y > 0) {
                return new double[]{x, y};
            }
            if (units == 2 && x > 0 && y > 0) {
                return new double[]{x * CM_PER_INCH, y * CM_PER_INCH};
            }
        }
        return new double[]{DEFAULT_DPI, DEFAULT_DPI};
    }

    // Big-endian unsigned value of count bytes (at most 4; 4 bytes above 2^31 read negative).
    private static int readInt(byte[] data, int offset, int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            value = (value << 8) | (data[offset + i] & 0xFF);
        }
        return value;
    }

    // No format here needs converting: nothing in the build converts one, so images are kept as read.
    public static boolean needsConversion(byte[] data) {
        return false;
    }

    public static byte[] convert(byte[] data) {
        return data;
    }

    // True when there are image bytes to read.
    public static boolean hasImage(byte[] data) {
        return data != null && data.length > 0;
    }

    // Signature probes at the stream's position; a stream shorter than the signature throws.
    public static boolean isJpeg(ByteSink stream) throws java.io.EOFException {
        return "image/jpeg".equals(mimeTypeOf(readHead(stream, 3)));
    }

    public static boolean isPng(ByteSink stream) throws java.io.EOFException {
        return "image/png".equals(mimeTypeOf(readHead(stream, 4)));
    }

    public static boolean isGif(ByteSink stream) throws java.io.EOFException {
        return "image/gif".equals(mimeTypeOf(readHead(stream, 6)));
    }

    public static boolean isBmp(ByteSink stream) throws java.io.EOFException {
        return "image/bmp".equals(mimeTypeOf(readHead(stream, 2)));
    }

    public static boolean isTiff(byte[] data) {
        return "image/tiff".equals(mimeTypeOf(data));
    }

    private static byte[] readHead(ByteSink stream, int count) throws java.io.EOFException {
        byte[] head = new byte[count];
        int read = 0;
        while (read < count) {
            int n = stream.readBytes(head, read, count - read);
            if (n <= 0) {
                throw new java.io.EOFException();
            }
            read += n;
        }
        return head;
    }

    /** True for the bytes of a raster image of a format detectFormat knows. */
    public static boolean isBitmap(byte[] data) {
        return detectFormat(data) != 0;
    }

    /** True for the bytes of an SVG document: text whose first element is an svg element. */
    public static boolean isSvg(byte[] data) {
        String head = new String(data, 0, Math.min(data.length, 1024), StandardCharsets.UTF_8);
        int start = head.indexOf("<svg");
        return start >= 0 && head.substring(0, start).trim().replaceAll("<[?!][^>]*>", "").trim().isEmpty();
    }

    /** True for an image that can state an orientation of its own (a JPEG, in its Exif data). */
    public static boolean hasOrientation(byte[] data) {
        return "image/jpeg".equals(mimeTypeOf(data));
    }

    /** The image information of the stream's bytes, as readInfo gives it. */
    public static ImageInfo readStreamInfo(ByteSink stream) {
        return readInfo(stream.toByteArray());
    }

    /** The Exif orientation of the stream's image, 1 to 8; 0 when it states none. */
    public static int readOrientation(ByteSink stream) {
        try {
            return new ExifInterface(new ByteArrayInputStream(stream.toByteArray())).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        } catch (IOException e) {
            return 0;
        }
    }
}
