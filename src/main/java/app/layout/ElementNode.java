package app.layout;

import java.util.ArrayList;

/**
 * An element of an HTML tree: a tag name, attributes and child nodes.
 */
public class ElementNode extends ChildNode implements Cloneable {
    public final String tagName;
    public final int flags;
    /** The namespace the element belongs to, or null for none. */
    public String namespaceUri;
    public AttributeList attributes = new AttributeList();
    public NodeChildren children = new NodeChildren(this);
    /** The bidirectional level of the element's text (1 right to left). */
    public int level;

    public ElementNode(String tagName, int flags) {
        this.tagName = tagName;
        this.flags = flags;
    }

    /** Writes the start tag, the attributes, the children in order, then the end tag. */
    @Override
    public void emit(NodeVisitor visitor) {
        visitor.open(this.tagName);
        this.attributes.visitAttributes(visitor);
        for (ChildNode child : this.children) {
            child.emit(visitor);
        }
        visitor.close();
    }

    /**
     * A copy with the same tag and its own copy of the attribute list, but no parent and no
     * children.
     */
    public ChildNode cloneShallow() {
        ElementNode copy;
        try {
            copy = (ElementNode) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        copy.parent = null;
        copy.attributes = new AttributeList();
        copy.attributes.addAll(this.attributes);
        copy.children = new NodeChildren(copy);
        return copy;
    }

    /** The value of the named attribute, or defaultValue when the element has none. */
    public String getAttribute(String name, String defaultValue) {
        for (AttributeBase attribute : this.attributes) {
            if (name.equals(attribute.name)) {
                return attribute.getValue();
            }
        }
        return defaultValue;
    }

    /** The names in the "class" attribute, split at white space; empty when there is none. */
    public String[] getClassNames() {
        for (AttributeBase attribute : this.attributes) {
            if ("class".equals(attribute.name)) {
                String value = attribute.getValue().trim();
                return value.isEmpty() ? new String[0] : value.split("\\s+");
            }
        }
        return new String[0];
    }

    /**
     * The element's style attribute. An element without one gets an empty style, which is not
     * added to its attributes.
     */
    public StyleAttribute getStyle() {
        for (AttributeBase attribute : this.attributes) {
            if (attribute instanceof StyleAttribute) {
                return (StyleAttribute) attribute;
            }
        }
        return new StyleAttribute(new PositionKind());
    }

    public String name() {
        return this.tagName;
    }

    public String namespace() {
        return this.namespaceUri;
    }

    public ElementNode parent() {
        return this.parent;
    }

    /** The child elements in order; text and other nodes are left out. */
    public ElementNode[] children() {
        ArrayList<ElementNode> elements = new ArrayList<>();
        for (ChildNode child : this.children) {
            if (child instanceof ElementNode) {
                elements.add((ElementNode) child);
            }
        }
        return elements.toArray(new ElementNode[0]);
    }

    /** True when the element has no child nodes at all, neither elements nor text. */
    public boolean isEmpty() {
        return this.children.isEmpty();
    }
}
