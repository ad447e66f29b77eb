// Stand-in for the HTML tag handler of table (HtmlTreeBuilder's tag table): it adds no hints.
package app.layout;

public class TableHandler extends PlainTagHandler {
    public TableHandler(int options) {
    }
}
