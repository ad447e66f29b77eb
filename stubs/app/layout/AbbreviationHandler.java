// Stand-in for the HTML tag handler of abbr (HtmlTreeBuilder's tag table): it adds no hints.
package app.layout;

public class AbbreviationHandler extends PlainTagHandler {
}
