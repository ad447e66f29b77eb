package app.layout;

import app.text.RecordReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Checks on node type codes, as Node2.getNodeType gives them.
 */
public final class NodeUtils {
    private NodeUtils() {
    }

    /** Takes the field out: the nodes beside its begin character, from it through its end character (MailMergeRegion's markers). */
    public static void removeField(FieldBase field) {
        Node2 end = field.getStyleSettings();
        for (Node2 node = field.getProperties(), next; node != null; node = next) {
            next = node == end ? null : node.next;
            node.remove();
        }
    }

    /** The nodes of a field of the type with the code and no result: begin, code run, separator and end (as NodeInserter.createFieldRun makes them). */
    public static Node2[] createFieldNodes(CompositeNode document, Emitter props, int type, String code) {
        ContextSettings doc = document.getDocument();
        return new Node2[]{new FieldBegin(doc, props.copyAttrs(), type), new Item(doc, code, props.copyAttrs()),
                new FieldStart(doc, props.copyAttrs(), type), new FlagNode(doc, props.copyAttrs(), type, true)};
    }

    /**
     * A code names a kind of node when it is positive; 0 stands for any type and matches no node
     * by itself.
     */
    public static boolean isValidType(int type) {
        return type > 0;
    }

    /** The same as isSkipped. */
    public static boolean isSkippable(Node2 node) {
        return isSkipped(node);
    }

    /** The paragraph (node type 8) above node; null when there is none. */
    public static Session getSession(Node2 node, boolean create) {
        return (Session) node.findAncestorOfKind(8);
    }

    /** The paragraph node is or stands in; null when there is none. */
    public static Session findSession(Node2 node) {
        return node instanceof Session ? (Session) node : getSession(node, false);
    }

    /** Whether the two are the same node. */
    public static boolean sameNode(Node2 a, Node2 b) {
        return a == b;
    }

    /** Whether a text writer leaves the node out: a node taken out of its tree (Node2.isRemoved) gives no text. */
    public static boolean isSkipped(Node2 node) {
        return node.isRemoved();
    }

    /** Whether the node is a structured tag (type 28), whose outermost one decides if what it holds is kept (RefIdResolver). */
    public static boolean isGroupNode(Node2 node) {
        return isWrapperType(node.getNodeType());
    }

    /** Whether nodes of the type wrap other nodes: the structured tag (type 28), as isGroupNode reads it. */
    public static boolean isWrapperType(int type) {
        return type == 28;
    }

    /** Whether nodes of the type stand in a body as blocks: the paragraph (8) and the table (5). */
    public static boolean isBlockType(int type) {
        return type == 8 || type == 5;
    }

    /** Whether the node stands inside a wrapper: its parent is of a wrapper type. */
    public static boolean isWrapped(Node2 node) {
        return node.parentNode != null && isWrapperType(node.parentNode.getNodeType());
    }

    /** Whether nodes of the type are always dropped from a copy; the code names no such type, so none is. */
    public static boolean isDroppedType(int type) {
        return false;
    }

    /** Throws IllegalArgumentException for a node whose type code names no kind of node. */
    public static void validate(Node2 node) {
        if (!isValidType(node.getNodeType())) {
            throw new IllegalArgumentException("Invalid node type: " + node.getNodeType());
        }
    }

    /**
     * Reads a length-prefixed string: a 16-bit word whose low 15 bits give the number of
     * characters and whose top bit marks one byte per character (Windows-1252); without it each
     * character takes two bytes, UTF-16 little-endian.
     */
    public static String readString(RecordReader reader) {
        int word = reader.readUnsignedShort();
        int length = word & 0x7FFF;
        if ((word & 0x8000) != 0) {
            return new String(reader.readBytes(length), Charset.forName("windows-1252"));
        }
        return new String(reader.readBytes(length * 2), StandardCharsets.UTF_16LE);
    }

    /**
     * Whether nodes of the type stand inside a paragraph: types 9 to 35, FormatDefaults.isInline's
     * types and the marks it leaves out (17, 29 to 32), as ChartXmlWriter.findLastBreakNode walks them.
     */
    public static boolean isInlineKind(int type) {
        return type >= 9 && type <= 35;
    }

    /** Whether nodes of the type are simple (hold no other nodes): those that stand inside a paragraph (isInlineKind), as selectNode sets them against composites. */
    public static boolean isSimpleKind(int type) {
        return isInlineKind(type);
    }
}
