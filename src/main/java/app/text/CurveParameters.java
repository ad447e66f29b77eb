/*
 * Holds an ASN.1 curve parameter value as a type identifier plus a parameter primitive. It can be
 * built from polynomial exponents, from a single integer, or by reading an existing sequence.
 * toAsn1Primitive wraps the pair as a tagged sequence in the order that the sequence constructor
 * reads back.
 */
package app.text;

import asn1.Asn1Integer;
import asn1.Asn1ObjectIdentifier;
import asn1.Asn1Primitive;
import asn1.Asn1Sequence;
import java.math.BigInteger;

public final class CurveParameters extends Asn1Object implements CurveConstants {

    public CurveParameters(int m, int k1, int k2, int k3)
    {
        this.typeId = TYPE_POLYNOMIAL;
        SequenceBuilder builder = new SequenceBuilder(1);
        builder.items.addElement(new Asn1Integer(m));
        // A k2 of 0 selects the single-exponent form and then requires k3 to be 0. Otherwise k1 <
        // k2 < k3 must hold: for example, 2, 5, 9 passes, while 2, 9, 5 throws.
        if (k2 == 0) {
            if (k3 != 0)
                throw new IllegalArgumentException("inconsistent k values");
            builder.items.addElement(TYPE_2A);
            builder.items.addElement(new Asn1Integer(k1));
        }
        else {
            if (!(k2 > k1 && k3 > k2))
                throw new IllegalArgumentException("inconsistent k values");
            builder.items.addElement(TYPE_2B);
            // The three exponents are nested as their own tagged sequence after the type marker,
            // inside the outer tagged sequence.
            SequenceBuilder seq = new SequenceBuilder(1);
            seq.items.addElement(new Asn1Integer(k1));
            seq.items.addElement(new Asn1Integer(k2));
            seq.items.addElement(new Asn1Integer(k3));
            builder.items.addElement(new TaggedSequence(seq, 1));
        }
        this.parameters = new TaggedSequence(builder, 1);
    }

    public CurveParameters(BigInteger seed) {
        this.typeId = TYPE_INTEGER;
        this.parameters = new Asn1Integer(seed);
    }

    public CurveParameters(Asn1Sequence reader) {
        // Element 0 is the type and element 1 the parameters, matching the order toAsn1Primitive
        // writes.
        this.typeId = Asn1ObjectIdentifier.fromObject(reader.get(0));
        this.parameters = reader.get(1).toAsn1Primitive();
    }

    @Override
    public final Asn1Primitive toAsn1Primitive() {
        SequenceBuilder builder = new SequenceBuilder(1);
        builder.items.addElement(this.typeId);
        builder.items.addElement(this.parameters);
        return new TaggedSequence(builder, 1);
    }

    public Asn1ObjectIdentifier typeId;
    public Asn1Primitive parameters;
}
