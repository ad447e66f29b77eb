// Stand-in for the chart line renderer (a renderer's part none of its users shows): what a drawing pass resolves line formats with; it keeps nothing.
package app.layout;

public final class LineResolver {
    public LineResolver(Object source) {
    }
}
