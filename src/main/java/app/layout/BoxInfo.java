package app.layout;

/**
 * What a line layout is made for: the value that holds it and the style it takes.
 */
public class BoxInfo {
    public ValueNode parent;
    public LayoutBox style;

    public BoxInfo(ValueNode parent, LayoutBox style) {
        this.parent = parent;
        this.style = style;
    }
}
