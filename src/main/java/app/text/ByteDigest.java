package app.text;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * The SHA-256 digest of a buffer, used as a key: two digests are equal when the buffers they
 * were made from hold the same bytes.
 */
public class ByteDigest {
    private final byte[] digest;

    public ByteDigest(byte[] data) {
        try {
            this.digest = MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteDigest && Arrays.equals(this.digest, ((ByteDigest) other).digest);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.digest);
    }
}
