package app.layout;

/**
 * What a line layout is made for: the value that holds it and the style it takes.
 */
public class BoxInfo {
    public ValueNode parent;
    public StyleFlags style;

    public BoxInfo(ValueNode parent, StyleFlags style) {
        this.parent = parent;
        this.style = style;
    }
}
