package app.layout;

/**
 * A shorthand property that stands for four longhand properties, one per side.
 */
public class ShorthandProperty {
    public String name;
    public String top;
    public String right;
    public String bottom;
    public String left;

    public ShorthandProperty(String name, String top, String right, String bottom, String left) {
        this.name = name;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.left = left;
    }
}
