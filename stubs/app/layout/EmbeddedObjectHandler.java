// Stand-in for the HTML tag handler of applet and embed (HtmlTreeBuilder's tag table): it adds no hints.
package app.layout;

public class EmbeddedObjectHandler extends PlainTagHandler {
}
