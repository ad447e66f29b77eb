package app.layout;

import app.text.InvalidImageException;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Checks that bytes hold a readable ZIP archive (a package of parts).
 */
public final class ZipValidator {
    private ZipValidator() {
    }

    /** Throws InvalidImageException unless data starts a ZIP archive with at least one readable entry. */
    public static void validate(byte[] data) {
        if (data == null || data.length < 4 || data[0] != 'P' || data[1] != 'K' || data[2] != 3 || data[3] != 4) {
            throw new InvalidImageException("The data is not a ZIP archive.");
        }
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
            ZipEntry entry = zip.getNextEntry();
            if (entry == null) {
                throw new InvalidImageException("The ZIP archive has no entries.");
            }
            byte[] buffer = new byte[4096];
            while (zip.read(buffer) > 0) {
                continue;
            }
        } catch (IOException ex) {
            throw new InvalidImageException("The ZIP archive can't be read.", ex);
        }
    }
}
