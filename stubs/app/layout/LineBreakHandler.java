// Stand-in for the HTML tag handler of br (HtmlTreeBuilder's tag table): it adds no hints.
package app.layout;

public class LineBreakHandler extends PlainTagHandler {
}
