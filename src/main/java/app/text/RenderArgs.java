package app.text;

/**
 * What rendering a shape is given: the document it is rendered for and the graphics it is drawn
 * with.
 */
public class RenderArgs {
    public Object document;
    public Object graphics;

    public RenderArgs(Object document, Object graphics) {
        this.document = document;
        this.graphics = graphics;
    }
}
