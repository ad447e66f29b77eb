package asn1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * A value under an application tag, kept as its contents octets until read as a given type.
 */
public abstract class Asn1ApplicationSpecific extends Asn1Primitive {
    public final boolean constructed;
    public final int tag;
    public final byte[] octets;

    protected Asn1ApplicationSpecific(boolean constructed, int tag, byte[] octets) {
        this.constructed = constructed;
        this.tag = tag;
        this.octets = octets;
    }

    // Throws IllegalArgumentException for anything that is not application-specific.
    public static Asn1ApplicationSpecific getInstance(Object obj) {
        if (obj instanceof Asn1ApplicationSpecific) {
            return (Asn1ApplicationSpecific) obj;
        }
        throw new IllegalArgumentException("Not an application-specific object: " + obj);
    }

    // Reads the contents as if they stood under the universal tag derTagNo (1 to 30), as implicit
    // tagging means: getObject(16) of a constructed value gives a sequence of its elements.
    public Asn1Primitive getObject(int derTagNo) throws IOException {
        if (derTagNo < 1 || derTagNo > 30) {
            throw new IOException("Universal tag " + derTagNo + " can not stand in one identifier byte.");
        }
        ByteArrayOutputStream encoding = new ByteArrayOutputStream();
        encoding.write(this.constructed ? derTagNo | 0x20 : derTagNo);
        Asn1Reader.writeLength(encoding, this.octets.length);
        encoding.write(this.octets, 0, this.octets.length);
        return Asn1Primitive.fromByteArray(encoding.toByteArray());
    }
}
