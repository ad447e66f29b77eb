/*
 * Verifies DSA signatures. init chooses the key: a private key with its random source for signing,
 * or a public key for verification. verifySignature checks a pair (r, s) against a hash that
 * truncateHash first cuts to the bit size of q.
 */
package app.text;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class DsaSigner implements SignatureAlgorithm
{
    public final LayoutNode2 digest;
    public DsaKeyParameters keyParams;
    public SecureRandom random;
    
    public DsaSigner() {
        super();
        this.digest = new RandomNonceSource();
    }
    
    @Override
    public final boolean verifySignature(final byte[] array, final BigInteger bigInteger, final BigInteger val) {
        final DsaParameters params = (DsaParameters)this.keyParams.parameters;
        final BigInteger truncateHash = truncateHash(params.q, array);
        // Both r (bigInteger) and s (val) must lie strictly between 0 and q. Anything else fails
        // before a modular inverse is taken, so s = 0 never reaches modInverse.
        if (BigInteger.valueOf(0L).compareTo(bigInteger) >= 0 || params.q.compareTo(bigInteger) <= 0 || BigInteger.valueOf(0L).compareTo(val) >= 0 || params.q.compareTo(val) <= 0) {
            return false;
        }
        final BigInteger modInverse = val.modInverse(params.q);
        // Computes w = s^-1 mod q, u1 = hash*w mod q and u2 = r*w mod q, then v = (g^u1 * y^u2 mod
        // p) mod q; the signature is valid only if v equals r. keyParams must be the DsaPublicKey
        // that init(false, ...) stores.
        return params.g.modPow(truncateHash.multiply(modInverse).mod(params.q), params.p).multiply(((DsaPublicKey)this.keyParams).y.modPow(bigInteger.multiply(modInverse).mod(params.q), params.p)).mod(params.p).mod(params.q).equals(bigInteger);
    }
    
    /**
     * b true selects signing and needs CipherParams carrying the random source and a
     * DsaPrivateKey. b false expects the DsaPublicKey itself.
     */
    public final void init(final boolean b, final Marker marker) {
        if (b) {
            if (!(marker instanceof CipherParams)) {
                throw new IllegalArgumentException("No random provided where one required.");
            }
            final CipherParams cipherParams = (CipherParams)marker;
            this.random = cipherParams.random;
            this.keyParams = (DsaPrivateKey)cipherParams.parameters;
        }
        else {
            this.keyParams = (DsaPublicKey)marker;
        }
    }
    
    /**
     * Keeps the leftmost bytes of the hash when it has more bits than q. A 32-byte hash with a
     * 160-bit q keeps its first 20 bytes, and a 161-bit q also keeps 20, since bitLength/8 rounds
     * down.
     */
    public static BigInteger truncateHash(final BigInteger bigInteger, final byte[] array) {
        if (bigInteger.bitLength() >= array.length * 8) {
            return new BigInteger(1, array);
        }
        final byte[] array2 = new byte[bigInteger.bitLength() / 8];
        System.arraycopy(array, 0, array2, 0, array2.length);
        return new BigInteger(1, array2);
    }
}
