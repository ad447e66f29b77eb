/*
 * Holds an integer of any size as a BigInteger; toString gives its decimal digits, and the long
 * constructor widens without loss.
 */
package asn1;

import java.math.BigInteger;

/**
 * An integer of any size (universal tag 2).
 */
public class Asn1Integer extends Asn1Primitive {
    private final BigInteger value;

    public Asn1Integer(BigInteger value) {
        this.value = value;
    }

    public Asn1Integer(long value) {
        this.value = BigInteger.valueOf(value);
    }

    public BigInteger getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return this.value.toString();
    }
}
