// Stand-in for the HTML tag handler of caption (HtmlTreeBuilder's tag table): it adds no hints.
package app.layout;

public class CaptionHandler extends PlainTagHandler {
}
