// Stand-in for the HTML tag handler of hr (HtmlTreeBuilder's tag table): it adds no hints.
package app.layout;

public class HorizontalRuleHandler extends PlainTagHandler {
}
