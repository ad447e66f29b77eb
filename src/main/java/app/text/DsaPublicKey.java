package app.text;

import java.math.BigInteger;

/**
 * A DSA public key: y = g^x mod p.
 */
public class DsaPublicKey extends DsaKeyParameters {
    public BigInteger y;
}
