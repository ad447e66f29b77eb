package app.text;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A hash chosen by its code: 1 is SHA-1 and 8 is MD5, the hashes that the CryptoAPI and the plain
 * RC4 encryption of binary documents derive their keys with (DocWriter); 5, ByteKey's, is taken as
 * SHA-512, whose 64 bytes are the most ByteKey's key takes every fourth byte of.
 */
public final class HashEngine implements HashFunction {
    public final String algorithm;

    public HashEngine(int code) {
        switch (code) {
            case 1: this.algorithm = "SHA-1"; break;
            case 5: this.algorithm = "SHA-512"; break;
            case 8: this.algorithm = "MD5"; break;
            default: throw new IllegalArgumentException("Unknown hash code: " + code);
        }
    }

    @Override
    public byte[] hash(byte[] data, int length) {
        try {
            MessageDigest digest = MessageDigest.getInstance(this.algorithm);
            digest.update(data, 0, length);
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
