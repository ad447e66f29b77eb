// Stand-in for the HTML tag handler of a (HtmlTreeBuilder's tag table): it adds no hints.
package app.layout;

public class AnchorHandler extends PlainTagHandler {
}
