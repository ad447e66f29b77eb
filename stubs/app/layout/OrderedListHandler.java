// Stand-in for the HTML tag handler of ol (HtmlTreeBuilder's tag table): it adds no hints.
package app.layout;

public class OrderedListHandler extends PlainTagHandler {
}
