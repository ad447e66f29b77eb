// Stand-in for the HTML tag handler of tags the table does not name (HtmlTreeBuilder's tag table): it adds no hints.
package app.layout;

public class DefaultTagHandler extends PlainTagHandler {
}
