// Stand-in for the HTML tag handler of SVG elements (HtmlTreeBuilder's tag table): it adds no hints.
package app.layout;

public class SvgTagHandler extends PlainTagHandler {
}
