package app.text;

import java.math.BigInteger;

/**
 * Checks a signature (r, s) over a message hash.
 */
public interface SignatureAlgorithm {
    boolean verifySignature(byte[] hash, BigInteger r, BigInteger s);
}
