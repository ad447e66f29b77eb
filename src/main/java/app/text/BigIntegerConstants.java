package app.text;

import java.math.BigInteger;

/**
 * Fixed big integers of the key code.
 */
public final class BigIntegerConstants {
    /** The least value a private key may have. */
    public static final BigInteger LOWER_BOUND = BigInteger.ONE;

    private BigIntegerConstants() {
    }
}
