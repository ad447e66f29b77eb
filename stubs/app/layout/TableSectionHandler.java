// Stand-in for the HTML tag handler of thead, tbody and tfoot (HtmlTreeBuilder's tag table): it adds no hints.
package app.layout;

public class TableSectionHandler extends PlainTagHandler {
}
