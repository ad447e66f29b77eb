package app.layout;

/**
 * Base of the readers of chart and drawing XML: what they do with names they do not know. Such
 * names are passed over, and the reader keeps them in its skippedNames.
 */
public abstract class ChartReaderBase {
    /** Passes over the attribute the reader stands on. */
    public static void skipAttribute(XmlReader reader) {
        reader.skippedNames.add(reader.getLocalName());
    }

    /** Passes over the element the reader stands on, with all it holds. */
    public static void skipElement(XmlReader reader) {
        reader.skippedNames.add(reader.getLocalName());
        reader.skipElement();
    }

    /** Notes the element the reader stands on as passed over; the caller skips it (ChartSpaceParser). */
    public static void warnDecorativeSkip(XmlReader reader) {
        reader.skippedNames.add(reader.getLocalName());
    }

    /** Passes over the attribute or the element the reader stands on. */
    public static void skipUnknown(XmlReader reader) {
        if (reader.attributeIndex >= 0) {
            skipAttribute(reader);
        } else {
            skipElement(reader);
        }
    }

    /** Passes over the element the reader stands on, with all it holds. */
    public static void skipSubtree(XmlReader reader) {
        skipElement(reader);
    }
}
