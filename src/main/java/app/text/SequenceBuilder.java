package app.text;

import asn1.Asn1Encodable;
import java.util.Vector;

/**
 * Collects the elements of an ASN.1 sequence in order.
 */
public class SequenceBuilder {
    public final Vector<Asn1Encodable> items;

    public SequenceBuilder(int capacity) {
        this.items = new Vector<Asn1Encodable>(capacity);
    }
}
