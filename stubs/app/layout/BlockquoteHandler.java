// Stand-in for the HTML tag handler of blockquote (HtmlTreeBuilder's tag table): it adds no hints.
package app.layout;

public class BlockquoteHandler extends PlainTagHandler {
}
