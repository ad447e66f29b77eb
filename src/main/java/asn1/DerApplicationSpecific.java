package asn1;

/**
 * An application-specific value encoded with a definite length.
 */
public class DerApplicationSpecific extends Asn1ApplicationSpecific {
    public DerApplicationSpecific(boolean constructed, int tag, byte[] octets) {
        super(constructed, tag, octets);
    }
}
