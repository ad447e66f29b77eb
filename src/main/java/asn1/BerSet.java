package asn1;

/**
 * A set encoded with an indefinite length, closed by an end-of-contents marker.
 */
public class BerSet extends Asn1Set {
    public BerSet(Asn1Encodable[] elements) {
        super(elements);
    }
}
