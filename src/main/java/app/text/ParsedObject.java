package app.text;

import java.io.IOException;
import java.util.ArrayList;

/**
 * A constructed universal value, such as a SEQUENCE (16) or SET (17), holding elements read from a
 * parser.
 */
public class ParsedObject extends BodyEncoder {
    public int tagNo;
    public ArrayList<BodyEncoder> elements;

    public ParsedObject(int tagNo, ArrayList<BodyEncoder> elements) {
        this.tagNo = tagNo;
        this.elements = elements;
    }

    @Override
    public boolean isConstructed() {
        return true;
    }

    public int getContentsLength() throws IOException {
        int length = 0;
        for (BodyEncoder element : this.elements) {
            length += element.toCanonical().getEncodedLength();
        }
        return length;
    }

    @Override
    public int getEncodedLength() throws IOException {
        int length = getContentsLength();
        return LengthUtil.sizeOfTagEncoding(this.tagNo) + LengthUtil.getLength(length) + length;
    }

    @Override
    public void writeTo(EncoderOutput out) throws IOException {
        out.writeTag(0x20, this.tagNo);
        out.writeLength(getContentsLength());
        // Elements are written with a plain output, so a tag dropped by an implicit tag above
        // affects only this value's identifier.
        EncoderOutput elementsOut = new EncoderOutput(out.stream);
        for (BodyEncoder element : this.elements) {
            elementsOut.writeEncoded(element.toCanonical());
        }
    }
}
