// Stand-in for the HTML tag handler of input (HtmlTreeBuilder's tag table): it adds no hints.
package app.layout;

public class InputHandler extends PlainTagHandler {
    public InputHandler(int options) {
    }
}
