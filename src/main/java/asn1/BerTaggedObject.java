package asn1;

/**
 * A tagged value encoded with an indefinite length.
 */
public class BerTaggedObject extends Asn1TaggedObject {
    public BerTaggedObject(boolean explicit, int tagNo, Asn1Encodable obj) {
        super(explicit, tagNo, obj);
    }
}
