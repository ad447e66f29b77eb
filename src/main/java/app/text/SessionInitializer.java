package app.text;

import hash.ByteDigest;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Checks a new digest against its known answer before it is handed out.
 */
public final class SessionInitializer {
    /** The message of the known-answer check, the three bytes of "abc". */
    private static final byte[] MESSAGE = "abc".getBytes(StandardCharsets.US_ASCII);

    /**
     * Digests "abc" and compares the result with the expected bytes; a digest that gives anything
     * else throws IllegalStateException. The digest is left reset, ready for use.
     */
    public static void initialize(SessionConfig config, ByteDigest digest, SessionSupport.Parameter expected) {
        byte[] result = new byte[digest.getDigestSize()];
        digest.update(MESSAGE, 0, MESSAGE.length);
        digest.doFinal(result, 0);
        if (!Arrays.equals(result, expected.value))
            throw new IllegalStateException("Known-answer test of " + digest.getAlgorithmName() + " failed.");
    }
}
