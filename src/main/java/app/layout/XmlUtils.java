package app.layout;

import app.text.ExtensionList;
import app.text.NameFilter;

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

    /**
     * Writes a DrawingML hyperlink element: the target becomes an external hyperlink
     * relationship of the document part, referenced by r:id, followed by the tooltip, the action
     * and the extensions. A link without a target has no r:id.
     */
    public static void writeHyperlink(String name, String target, String tooltip, String action,
            ExtensionList<Extension> extensions, WriteContext context) {
        XmlWriter writer = context.writer;
        writer.writeStartElement(name);
        if (NameFilter.hasText(target)) {
            String id = context.relationships.addRelationship(context.relationshipTypes.hyperlink(), target, true);
            writer.writeAttribute("r:id", id);
        }
        writer.writeStringAttr("tooltip", tooltip);
        writer.writeStringAttr("action", action);
        ExtensionWriter.writeExtensions(extensions, context);
        writer.writeEndElement(false);
    }

    /** The sum of values[start] up to, but not including, values[end]. */
    public static int sum(int[] values, int start, int end) {
        int total = 0;
        for (int i = start; i < end; i++) {
            total += values[i];
        }
        return total;
    }

    /** An alignment code by its drawing name (Units.ALIGN), or its number when it has none, for messages. */
    public static String formatAlign(int alignment) {
        return Units.ALIGN.getName(alignment, Integer.toString(alignment));
    }

    /** Writes a transform element (a:xfrm); TransformParser, a stand-in, keeps no transform, so there is none to write. */
    public static void writeTransform(String name, Object transform, WriteContext context) {
    }

    /** The horizontal spacing of a block: the x of its spacing offset, 0 without one. */
    public static int getSpacing(BlockNode block) {
        return block.spacing == null || block.spacing.value == null ? 0 : block.spacing.value.x;
    }

    /** A block's span: its width, spacing and left padding (as ChartXmlWriter.computeNodeOffset adds them). */
    public static int measureSpan(BlockNode block) {
        return block.getWidth() + getSpacing(block) + block.getLeftPadding();
    }

    /** The next box of a value's chain: the node after it; null after the value's last node. */
    public static BoxLayoutNode nextNode(BoxLayoutNode node) {
        return node.box instanceof BoxValue && ((BoxValue) node.box).lastNode == node ? null : (BoxLayoutNode) node.nextSibling;
    }
}
