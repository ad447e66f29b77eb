// Stand-in for the page layout engine (TextProps.fitsInCell): the page layout it lays its source out on.
package app.layout;

import app.text.FontSettings;

public class LayoutEngine {
    public final LayoutSource source;
    public final LayoutOptions options;
    public final FontSettings fontSettings;
    public PageLayout pageLayout = new PageLayout();

    public LayoutEngine(LayoutSource source, LayoutOptions options, FontSettings fontSettings) {
        this.source = source;
        this.options = options;
        this.fontSettings = fontSettings;
    }
}
