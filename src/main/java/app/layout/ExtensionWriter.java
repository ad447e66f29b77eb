package app.layout;

import app.text.ExtensionList;
import app.text.KeyedList;

/**
 * Writes an element's extension list (extLst) back out: one ext element for each extension,
 * carrying the uri that names it. The content of an extension is not kept when it is read, so
 * each ext is written empty. Nothing is written for a missing or empty list.
 */
public final class ExtensionWriter {
    private ExtensionWriter() {
    }

    /**
     * The VML shape writer also uses the name for its extension property block (properties 1921
     * to 1928 and 1980 to 1983). Like that writer's other blocks (stand-ins in stubs/), it keeps
     * and writes nothing.
     */
    public ExtensionWriter(XmlWriter xml) {
    }

    public void setProperty(int id, Object value) {
    }

    public void write() {
    }

    /** Writes the list as "a:extLst", the DrawingML form. */
    public static void writeExtensions(KeyedList<Extension> list, WriteContext context) {
        writeExtensions("a", null, list, context);
    }

    /** Writes the list as "a:extLst", the DrawingML form. */
    public static void writeExtensions(ExtensionList<Extension> list, WriteContext context) {
        writeExtensions("a", null, list, context);
    }

    /**
     * Writes the list as prefix + ":extLst". A namespace, when given, is declared for the prefix
     * on the extLst element.
     */
    public static void writeExtensions(String prefix, String namespace, KeyedList<Extension> list, WriteContext context) {
        if (list == null || list.items.isEmpty()) {
            return;
        }
        writeList(prefix, namespace, list.items.values(), context.writer);
    }

    public static void writeExtensions(String prefix, String namespace, ExtensionList<Extension> list, WriteContext context) {
        if (list == null || list.isEmpty()) {
            return;
        }
        writeList(prefix, namespace, list, context.writer);
    }

    /**
     * Writes the list, then closes the element it belongs to (elementName, in the chart or the
     * extended chart namespace), which the caller opened on writer.
     */
    public static void writeExtensionsAndEnd(String prefix, String namespace, KeyedList<Extension> list, WriteContext context,
            String elementName, boolean extended, XmlWriter writer, boolean fullEndTag) {
        writeExtensions(prefix, namespace, list, context);
        writer.writeEndElement(fullEndTag);
    }

    private static void writeList(String prefix, String namespace, Iterable<Extension> extensions, XmlWriter writer) {
        writer.writeStartElement(prefix + ":extLst");
        if (namespace != null) {
            writer.writeAttribute("xmlns:" + prefix, namespace);
        }
        for (Extension extension : extensions) {
            writer.writeStartElement(prefix + ":ext");
            writer.writeStringAttr("uri", extension.uri);
            writer.writeEndElement(false);
        }
        writer.writeEndElement(false);
    }
}
