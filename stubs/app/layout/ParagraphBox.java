// Stand-in for a paragraph of the text layout engine (an engine none of its users shows): its alignment and settings.
package app.layout;

public abstract class ParagraphBox extends LayoutContainer {
    public int alignment;
    public Object settings;
    public ParagraphContext context = new ParagraphContext();

    public int getAlignment() {
        return this.alignment;
    }
}
