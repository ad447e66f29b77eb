package asn1;

import java.math.BigInteger;

/**
 * One of the numbered choices of an enumeration (universal tag 10).
 */
public class Asn1Enumerated extends Asn1Primitive {
    private final BigInteger value;

    public Asn1Enumerated(BigInteger value) {
        this.value = value;
    }

    public BigInteger getValue() {
        return this.value;
    }
}
