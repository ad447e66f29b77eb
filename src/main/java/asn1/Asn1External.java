package asn1;

import java.io.IOException;
import java.util.List;

/**
 * An EXTERNAL value (universal tag 8): data of another abstract syntax, with the references that
 * name it. Read from its elements in order: an optional direct reference (object identifier), an
 * optional indirect reference (integer), an optional data value descriptor, then the data under
 * tag [0] (one ASN.1 value), [1] (octet-aligned) or [2] (arbitrary bits).
 */
public class Asn1External extends Asn1Primitive {
    public final Asn1ObjectIdentifier directReference;
    public final Asn1Integer indirectReference;
    public final Asn1Primitive dataValueDescriptor;
    // The tag number of the data: 0, 1 or 2.
    public final int encoding;
    // For tag [0] the value itself, for [1] and [2] an octet string of the encoded bytes.
    public final Asn1Primitive externalContent;

    // Throws IOException when the elements are not in that form.
    public Asn1External(List<Asn1Encodable> elements) throws IOException {
        int index = 0;
        Asn1Primitive element = primitiveAt(elements, index);
        if (element instanceof Asn1ObjectIdentifier) {
            this.directReference = (Asn1ObjectIdentifier) element;
            element = primitiveAt(elements, ++index);
        } else {
            this.directReference = null;
        }
        if (element instanceof Asn1Integer) {
            this.indirectReference = (Asn1Integer) element;
            element = primitiveAt(elements, ++index);
        } else {
            this.indirectReference = null;
        }
        if (!(element instanceof Asn1TaggedObject)) {
            this.dataValueDescriptor = element;
            element = primitiveAt(elements, ++index);
        } else {
            this.dataValueDescriptor = null;
        }
        if (!(element instanceof Asn1TaggedObject) || index != elements.size() - 1) {
            throw new IOException("EXTERNAL must end with its tagged data.");
        }
        Asn1TaggedObject data = (Asn1TaggedObject) element;
        if (data.tagNo > 2) {
            throw new IOException("Invalid EXTERNAL encoding tag: " + data.tagNo);
        }
        this.encoding = data.tagNo;
        this.externalContent = data.getObject();
    }

    private static Asn1Primitive primitiveAt(List<Asn1Encodable> elements, int index) throws IOException {
        if (index >= elements.size()) {
            throw new IOException("EXTERNAL ends before its tagged data.");
        }
        return elements.get(index).toAsn1Primitive();
    }
}
