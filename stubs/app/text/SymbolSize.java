// Stand-in for the legend-symbol renderer (the line and marker a legend entry shows for a series, a renderer none of its users shows): the size of a legend entry's line symbol.
package app.text;

public class SymbolSize {
    public float width;
    public float height;

    public SymbolSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
