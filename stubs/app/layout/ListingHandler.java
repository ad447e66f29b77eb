// Stand-in for the HTML tag handler of listing (HtmlTreeBuilder's tag table): it adds no hints.
package app.layout;

public class ListingHandler extends PlainTagHandler {
}
