// Stand-in for the HTML tag handler of ul (HtmlTreeBuilder's tag table): it adds no hints.
package app.layout;

public class UnorderedListHandler extends PlainTagHandler {
}
