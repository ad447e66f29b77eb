// Stand-in for the CSS property writer's helper over a document and its save options (CssPropertyWriter).
package app.layout;

public final class RangeHelper {
    public RangeHelper(Document2 document, SaveOptions options) {
    }
}
