package app.layout;

/**
 * Converts sizes to layout units (twentieths of a point).
 */
public final class ColorWriter {
    public static final int UNITS = 0;
    public static final int POINTS = 1;
    public static final int HALF_POINTS = 2;
    public static final int PIXELS = 3;

    private ColorWriter() {
    }

    /** The SVG document read from stream, for document (DocumentBuilder keeps an inserted SVG image as its shape's extension). */
    public static SvgDocument create(app.text.ByteSink stream, StyleContext document) {
        return new SvgDocument(new String(stream.toByteArray(), java.nio.charset.StandardCharsets.UTF_8), new SvgContext(document.baseUri, new app.core.UriKind(), document.owner, new SvgOptions(), false, false), null);
    }

    public static int toUnits(int unitType, int value) {
        switch (unitType) {
        case UNITS:
            return value;
        case POINTS:
            return value * 20;
        case HALF_POINTS:
            return value * 10;
        case PIXELS:
            return value * 15;
        default:
            throw new IllegalArgumentException("Unknown unit type " + unitType + ".");
        }
    }

    /** Writes an SVG node and its subtree: a text node as its text, an element with its attributes and children. */
    public static void writeNode(SvgNode node, app.text.DmlWriter writer) {
        if (node.isTextNode()) {
            if (node.content != null)
                writer.writeString(node.content);
            return;
        }
        writer.writeStartElement(node.name);
        for (SvgAttribute attribute : node.attributes.values())
            writer.writeAttribute(attribute.name, attribute.value);
        for (SvgNode child : node.children)
            writeNode(child, writer);
        writer.writeEndElement(false);
    }

    /** Writes a group's 3-D scene (a:scene3d), the child of a:grpSpPr after its effects. */
    public static void writeColors(Scene3D scene, WriteContext context, boolean flagged) {
        DmlPropertiesWriter.writeScene3D("a", scene, context, flagged);
    }
}
