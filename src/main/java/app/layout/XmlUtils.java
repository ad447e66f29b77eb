package app.layout;

/**
 * Helpers for the stored codes of a document's tables, and for writing DrawingML values.
 */
public final class XmlUtils {
    private XmlUtils() {
    }

    /**
     * The type of a length as stored in its details: the low 16 bits hold the type, the high bits
     * flags that are not part of it.
     */
    public static int decode(int stored) {
        return stored & 0xFFFF;
    }

    /**
     * Writes the colour as a DrawingML colour element in the prefix's namespace: a system colour
     * (one with a label) as sysClr with its last value, any other as srgbClr with its hex value,
     * the forms the colour reader reads. Null writes nothing; a colour of another kind can't be
     * written.
     */
    public static void writeColor(String prefix, Properties color, WriteContext context) {
        if (color == null) {
            return;
        }
        if (!(color instanceof ColorValue)) {
            throw new IllegalArgumentException("Unknown color type: " + color.getTypeCode());
        }
        ColorValue value = (ColorValue) color;
        XmlWriter writer = context.writer;
        if (value.label != null) {
            writer.writeStartElement(prefix + ":sysClr");
            writer.writeAttribute("val", value.label);
            writer.writeStringAttr("lastClr", value.colorHex);
        } else {
            writer.writeStartElement(prefix + ":srgbClr");
            writer.writeAttribute("val", value.colorHex);
        }
        writer.writeEndElement(false);
    }
}
