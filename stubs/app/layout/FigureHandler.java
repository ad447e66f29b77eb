// Stand-in for the HTML tag handler of figure (HtmlTreeBuilder's tag table): it adds no hints.
package app.layout;

public class FigureHandler extends PlainTagHandler {
}
