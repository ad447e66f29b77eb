// Stand-in for the text layout engine's collection of laid-out lines (an engine none of its users shows).
package app.core;

public class LineCollection extends LineLayout {
    public LineCollection(int capacity) {
    }
}
