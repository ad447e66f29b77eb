package asn1;

/**
 * An application-specific value encoded with an indefinite length; its octets are the encodings
 * of its elements, without the end-of-contents marker.
 */
public class BerApplicationSpecific extends Asn1ApplicationSpecific {
    public BerApplicationSpecific(int tag, byte[] octets) {
        super(true, tag, octets);
    }
}
