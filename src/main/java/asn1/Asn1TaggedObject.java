package asn1;

/**
 * A value under a context-specific or private tag. Explicit tagging wraps the whole inner value;
 * implicit tagging replaces its tag, so only its contents remain.
 */
public class Asn1TaggedObject extends Asn1Primitive {
    public final int tagNo;
    public final boolean explicit;
    private final Asn1Encodable obj;

    public Asn1TaggedObject(boolean explicit, int tagNo, Asn1Encodable obj) {
        this.explicit = explicit;
        this.tagNo = tagNo;
        this.obj = obj;
    }

    public Asn1Primitive getObject() {
        return this.obj.toAsn1Primitive();
    }
}
