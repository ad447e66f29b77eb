package app.layout;

/**
 * Reading of DrawingML property elements.
 */
public final class PropertyUtils {
    private PropertyUtils() {
    }

    /**
     * Reads the colour element the reader stands on and moves to its end. An RGB colour (srgbClr)
     * gives its hex value; a system colour (sysClr) gives the last value it was seen with,
     * labelled with the system colour's name. The colour transforms under the element are passed
     * over, as are colours of other kinds, for which null is returned.
     */
    public static Properties readColor(XmlReader reader, PropertyFlags flags) {
        String name = reader.getLocalName();
        ColorValue color = new ColorValue();
        if ("srgbClr".equals(name)) {
            color.colorHex = reader.getOrDefault("val", "");
        } else if ("sysClr".equals(name)) {
            color.label = reader.getOrDefault("val", null);
            color.colorHex = reader.getOrDefault("lastClr", "");
        } else {
            ChartReaderBase.skipElement(reader);
            return null;
        }
        while (reader.readNextChild(name)) {
            ChartReaderBase.skipElement(reader);
        }
        return color;
    }

    /** The colour inside the element the reader stands on (a:buClr), the last one given; null for none. */
    public static Properties readColorIn(XmlReader reader, PropertyFlags flags) {
        String name = reader.getLocalName();
        Properties color = null;
        while (reader.readNextChild(name)) {
            Properties value = readColor(reader, flags);
            if (value != null) {
                color = value;
            }
        }
        return color;
    }
}
