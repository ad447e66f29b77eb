package asn1;

/**
 * A sequence encoded with an indefinite length, closed by an end-of-contents marker.
 */
public class BerSequence extends Asn1Sequence {
    public BerSequence(Asn1Encodable[] elements) {
        super(elements);
    }
}
