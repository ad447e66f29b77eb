// Stand-in for the SVG import engine (parse, CSS cascade, layout and rendering of an SVG image), a
// subsystem none of its users shows: a node of a parsed SVG tree, its attributes, children and
// declared style, as the selectors of the style sheet see it (RunContext).
package app.layout;

import java.util.ArrayList;
import java.util.HashMap;

public class SvgNode implements RunContext {
    public String name;
    public String namespace;
    public HashMap<String, SvgAttribute> attributes;
    public HashMap<String, String> namespaces;
    public RunContext parent;
    public ArrayList<SvgNode> children = new ArrayList<>();
    public SvgNode previous;
    public SvgNode next;
    /** The text of a text node. */
    public String content;
    /** The declared style. */
    public PositionKind props = new PositionKind();
    /** The size; NaN until worked out. */
    public double width = Double.NaN;
    public double height = Double.NaN;
    /** Where width, min-width, height and min-height stand among the declarations. */
    public int widthPos;
    public int minWidthPos;
    public int heightPos;
    public int minHeightPos;

    public SvgNode(String name, String namespace, HashMap<String, SvgAttribute> attributes, HashMap<String, String> namespaces, RunContext parent) {
        this.name = name;
        this.namespace = namespace;
        this.attributes = attributes;
        this.namespaces = namespaces;
        this.parent = parent;
    }

    /** An empty element name marks a text node. */
    public boolean isTextNode() {
        return "".equals(name);
    }

    public boolean isSizeFixed() {
        return !Double.isNaN(width) && !Double.isNaN(height);
    }

    public void setStyle(String property, String value) {
        props.styles.put(property, new ValueSpec(new TextValue(value)));
    }

    public Object getViewBox() {
        return null;
    }

    @Override
    public String getAttribute(String attributeName, String defaultValue) {
        SvgAttribute attribute = attributes.get(attributeName);
        return attribute == null ? defaultValue : attribute.value;
    }

    @Override
    public String getTagName() {
        return name;
    }

    @Override
    public RunContext getParent() {
        return parent;
    }

    @Override
    public String getPrefix() {
        return "";
    }

    @Override
    public String getNamespaceURI() {
        return namespace;
    }

    @Override
    public String getLanguage() {
        return getAttribute("lang", "");
    }

    @Override
    public String[] getClassNames() {
        return getAttribute("class", "").split("\\s+");
    }

    @Override
    public String getRawAttribute(String attributeName) {
        return getAttribute(attributeName, null);
    }

    @Override
    public RunContext[] getChildren() {
        return children.toArray(new RunContext[0]);
    }

    @Override
    public RunContext getFirstChild() {
        return children.isEmpty() ? null : children.get(0);
    }

    @Override
    public RunContext getNextSibling() {
        return next;
    }

    @Override
    public RunContext getPreviousSibling() {
        return previous;
    }

    @Override
    public boolean isOnlyChild() {
        return previous == null && next == null;
    }

    @Override
    public boolean isSelfClosing() {
        return children.isEmpty();
    }

    @Override
    public boolean isVoid() {
        return false;
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public boolean isRaw() {
        return false;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public boolean isTextOnly() {
        return isTextNode();
    }
}
