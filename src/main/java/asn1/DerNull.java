package asn1;

/**
 * The ASN.1 NULL value (universal tag 5); there is only the one.
 */
public final class DerNull extends Asn1Primitive {
    public static final DerNull INSTANCE = new DerNull();

    @Override
    public String toString() {
        return "NULL";
    }
}
