package asn1;

/**
 * A sequence encoded with a definite length.
 */
public class DerSequence extends Asn1Sequence {
    public DerSequence(Asn1Encodable[] elements) {
        super(elements);
    }
}
