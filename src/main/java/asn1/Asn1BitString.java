package asn1;

/**
 * A string of bits (universal tag 3), held as bytes whose last padBits low bits are not part of it.
 */
public abstract class Asn1BitString extends Asn1Primitive {
    private final byte[] data;
    public final int padBits;

    protected Asn1BitString(byte[] data, int padBits) {
        this.data = data;
        this.padBits = padBits;
    }

    // The value's own array, not a copy.
    public byte[] getBytes() {
        return this.data;
    }
}
