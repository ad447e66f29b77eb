// Stand-in for the text layout engine's wrapper of an inline element in a box (an engine none of its users shows).
package app.layout;

public class RunWrapper {
    public final Node2 element;
    public InlineBox box;

    public RunWrapper(Node2 element) {
        this.element = element;
    }

    public static RunWrapper create(Node2 element) {
        return new RunWrapper(element);
    }

    public void attach(InlineBox box) {
        this.box = box;
    }

    public Node2 getElement() {
        return this.element;
    }

    public boolean hasContent() {
        return false;
    }

    public double getDepth() {
        return 0.0;
    }

    public double getHeight() {
        return 0.0;
    }

    public String getText() {
        return "";
    }

    public String getDescription() {
        return null;
    }

    public String getLocale() {
        return null;
    }
}
