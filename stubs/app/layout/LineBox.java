// Stand-in for a line of the text layout engine (an engine none of its users shows): its format and whether it is hidden or a placeholder.
package app.layout;

public abstract class LineBox extends LayoutContainer {
    public boolean isHidden;
    public boolean isPlaceholder;
    public RunFormat format = new RunFormat();

    public RunFormat getFormat() {
        return this.format;
    }
}
