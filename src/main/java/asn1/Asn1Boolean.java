/*
 * Holds one decoded boolean; Asn1Reader builds it as true for any nonzero contents byte.
 */
package asn1;

/**
 * A boolean (universal tag 1).
 */
public class Asn1Boolean extends Asn1Primitive {
    private final boolean value;

    public Asn1Boolean(boolean value) {
        this.value = value;
    }

    public boolean isTrue() {
        return this.value;
    }
}
