// Stand-in for the HTML tag handler of iframe (HtmlTreeBuilder's tag table): it adds no hints.
package app.layout;

public class InlineFrameHandler extends PlainTagHandler {
}
