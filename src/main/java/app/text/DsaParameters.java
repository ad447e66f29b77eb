package app.text;

import java.math.BigInteger;

/**
 * The DSA domain parameters: the prime modulus p, the subgroup order q and the generator g.
 */
public class DsaParameters {
    public BigInteger p;
    public BigInteger q;
    public BigInteger g;
}
