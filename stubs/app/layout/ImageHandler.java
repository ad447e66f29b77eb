// Stand-in for the HTML tag handler of img and object (HtmlTreeBuilder's tag table): it adds no hints.
package app.layout;

public class ImageHandler extends PlainTagHandler {
    public ImageHandler(int options) {
    }
}
