package asn1;

import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;

/**
 * An ordered list of values (universal tag 16).
 */
public class Asn1Sequence extends Asn1Primitive {
    private final Asn1Encodable[] elements;

    public Asn1Sequence(Asn1Encodable[] elements) {
        this.elements = elements;
    }

    // Throws IllegalArgumentException for anything that is not a sequence.
    public static Asn1Sequence getInstance(Object obj) {
        if (obj instanceof Asn1Sequence) {
            return (Asn1Sequence) obj;
        }
        throw new IllegalArgumentException("Not a sequence: " + obj);
    }

    // The element at index; an index outside the sequence throws ArrayIndexOutOfBoundsException.
    public Asn1Encodable get(int index) {
        return this.elements[index];
    }

    public Enumeration getObjects() {
        return Collections.enumeration(Arrays.asList(this.elements));
    }
}
