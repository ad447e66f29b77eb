package app.text;

import asn1.Asn1Encodable;
import asn1.DerSequence;

/**
 * A sequence of the elements a SequenceBuilder collected, in their order, with the tag number it
 * was made with.
 */
public class TaggedSequence extends DerSequence {
    public final int tagNo;

    public TaggedSequence(SequenceBuilder builder, int tagNo) {
        super(builder.items.toArray(new Asn1Encodable[0]));
        this.tagNo = tagNo;
    }
}
