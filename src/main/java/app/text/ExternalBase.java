package app.text;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * An EXTERNAL value (universal tag 8): data of another abstract syntax with the references that
 * name it. Its elements are, in order: an optional direct reference (an object identifier), an
 * optional indirect reference (an integer), an optional data value descriptor, then the data under
 * tag [0] (one value), [1] (octet-aligned) or [2] (arbitrary bits).
 */
public abstract class ExternalBase {
    /** The direct reference; null when absent. */
    public BodyEncoder firstPart;
    /** The indirect reference; null when absent. */
    public BodyEncoder secondPart;
    /** The data value descriptor; null when absent. */
    public BodyEncoder thirdPart;
    /** The tag number of the data: 0, 1 or 2. */
    public int tagNumber;
    /** The data under that tag. */
    public Encodable content;

    // Throws IllegalArgumentException when the elements are not in that form.
    public ExternalBase(ValueVector elements) {
        int index = 0;
        BodyEncoder element = elementAt(elements, index);
        if (!(element instanceof TaggedObject) && identifier(element) == 6) {
            this.firstPart = element;
            element = elementAt(elements, ++index);
        }
        if (!(element instanceof TaggedObject) && identifier(element) == 2) {
            this.secondPart = element;
            element = elementAt(elements, ++index);
        }
        if (!(element instanceof TaggedObject)) {
            this.thirdPart = element;
            element = elementAt(elements, ++index);
        }
        if (!(element instanceof TaggedObject) || index != elements.size() - 1) {
            throw new IllegalArgumentException("EXTERNAL must end with its tagged data.");
        }
        TaggedObject data = (TaggedObject) element;
        if (data.tagNo < 0 || data.tagNo > 2) {
            throw new IllegalArgumentException("Invalid EXTERNAL encoding tag: " + data.tagNo);
        }
        this.tagNumber = data.tagNo;
        this.content = data.content;
    }

    private static BodyEncoder elementAt(ValueVector elements, int index) {
        if (index >= elements.size()) {
            throw new IllegalArgumentException("EXTERNAL ends before its tagged data.");
        }
        return elements.get(index);
    }

    // The first identifier octet of the element's encoding: 6 for an object identifier, 2 for an
    // integer.
    private static int identifier(BodyEncoder element) {
        try {
            return element.getEncoded("DER")[0] & 0xFF;
        } catch (IOException e) {
            throw new IllegalArgumentException("EXTERNAL element can't be encoded.", e);
        }
    }

    /**
     * The whole encoding, as encode writes it.
     */
    public byte[] getEncoded() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        encode(new EncodingOutput(bytes));
        return bytes.toByteArray();
    }

    /**
     * The length of the whole encoding, identifier and length octets included.
     */
    public abstract int getEncodedLength() throws IOException;

    public abstract void encode(EncodingOutput out) throws IOException;
}
