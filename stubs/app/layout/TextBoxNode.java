// Stand-in for a text box of the page layout engine (AutoPlaceStep): its segments, the factory that owns it and its anchor.
// The name serves the element an InlineBox wraps too (LayoutCalculator), the key containsBoxes files the box under: its parent node, kind, whether its width is relative to the page, and its indent.
package app.layout;

public class TextBoxNode extends BoxBase implements ElementKey {
    public Object owner;
    public Node3 anchor;
    public CompositeNode parent;
    public int kind;
    public boolean relative;
    public float indent;

    public Node3 anchor() {
        return anchor;
    }

    public void detach() {
    }

    public CompositeNode getParent() {
        return parent;
    }

    public int getKind() {
        return kind;
    }

    public boolean isRelative() {
        return relative;
    }

    public float getIndent() {
        return indent;
    }
}
