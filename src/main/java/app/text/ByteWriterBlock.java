/*
 * Encodes a block by writing the "DL" encodings of whichever of its three optional parts are
 * non-null, in order, followed by a TaggedValue built from true, tagNumber and content. The joined
 * bytes go out as one element through writeEncoded with the fixed arguments 32 and 8.
 */
package app.text;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class ByteWriterBlock extends ExternalBase {
    public ByteWriterBlock(ValueVector asn1Vector) {
        super(asn1Vector);
    }

    @Override
    public final int getEncodedLength() throws IOException {
        // The length is found by building the full encoding, so each call costs a complete encode.
        return getEncoded().length;
    }

    @Override
    public final void encode(EncodingOutput out) throws IOException {
        ByteArrayOutputStream s = new ByteArrayOutputStream();
        if (this.firstPart != null) {
            s.write(this.firstPart.getEncoded("DL"));
        }
        if (this.secondPart != null) {
            s.write(this.secondPart.getEncoded("DL"));
        }
        if (this.thirdPart != null) {
            s.write(this.thirdPart.getEncoded("DL"));
        }
        s.write(new TaggedValue(true, this.tagNumber, this.content).getEncoded("DL"));
        out.writeEncoded(32, 8, s.toByteArray());
    }
}
