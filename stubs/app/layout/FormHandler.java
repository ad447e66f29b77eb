// Stand-in for the HTML tag handler of form (HtmlTreeBuilder's tag table): it adds no hints.
package app.layout;

public class FormHandler extends PlainTagHandler {
    public FormHandler(int options) {
    }
}
