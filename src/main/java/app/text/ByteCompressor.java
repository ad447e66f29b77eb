package app.text;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

/**
 * Compresses the blocks of a packed font; PathUtils.decompressBytes restores them.
 */
public final class ByteCompressor {
    private ByteCompressor() {
    }

    /** The bytes deflated, without a zlib header. */
    public static byte[] normalizeBytes(byte[] data) {
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION, true);
        try {
            deflater.setInput(data);
            deflater.finish();
            ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(64, data.length / 2));
            byte[] buffer = new byte[4096];
            while (!deflater.finished()) {
                int n = deflater.deflate(buffer);
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            deflater.end();
        }
    }
}
