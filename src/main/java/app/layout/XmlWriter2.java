package app.layout;

import app.text.Numbers;
import app.text.TagWriter;
import java.util.Base64;

/**
 * Writes the XML of a WordprocessingML part into a StringBuilder, collecting the part's
 * relationships as it goes. Mode 2 is strict output; other modes are transitional.
 */
public class XmlWriter2 extends TagWriter {
    public final int mode;
    public final Relations relations = new Relations();

    public XmlWriter2(StringBuilder out, int mode) {
        super(out);
        this.mode = mode;
    }

    /** Writes the attribute with its value escaped. */
    public void writeAttr(String name, String value) {
        writeAttrRaw(name, escape(value));
    }

    public void writeIntAttr(String name, int value) {
        writeAttrRaw(name, Integer.toString(value));
    }

    /** Writes the number in its shortest plain decimal form, e.g. 2.0 as "2". */
    public void writeDoubleAttr(String name, double value) {
        writeAttrRaw(name, Numbers.format(value));
    }

    /** Writes the bytes in base64; null writes nothing. */
    public void writeBytesAttr(String name, byte[] value) {
        if (value != null) {
            writeAttrRaw(name, Base64.getEncoder().encodeToString(value));
        }
    }
}
