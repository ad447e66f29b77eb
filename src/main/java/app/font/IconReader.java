package app.font;

import app.text.ByteStream;

/**
 * Reads an icon file (.ico): a 6-byte header (reserved, type 1, image count) and a 16-byte
 * directory entry per image whose last two fields are the image's size and offset, little-endian.
 */
public final class IconReader {
    private IconReader() {
    }

    /** The bytes of the file's first image; null for no stream or a file without images. */
    public static byte[] read(ByteStream stream) {
        if (stream == null) {
            return null;
        }
        byte[] header = new byte[22];
        stream.seek(0);
        if (stream.readBytes(header, 0, 22) < 22 || (header[4] & 0xFF | (header[5] & 0xFF) << 8) == 0) {
            return null;
        }
        byte[] image = new byte[readInt(header, 14)];
        stream.seek(readInt(header, 18));
        stream.readBytes(image, 0, image.length);
        return image;
    }

    private static int readInt(byte[] data, int offset) {
        return data[offset] & 0xFF | (data[offset + 1] & 0xFF) << 8 | (data[offset + 2] & 0xFF) << 16 | (data[offset + 3] & 0xFF) << 24;
    }
}
