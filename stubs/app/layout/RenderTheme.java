// Stand-in for the chart renderer's theme (the fonts and colours a chart text is set with, a renderer's part none of its users shows): it holds none.
package app.layout;

public final class RenderTheme {
    public FontScheme fonts;
    public ColorScheme colors;
}
