// Stand-in for a text box of the page layout engine (AutoPlaceStep): its segments, the factory that owns it and its anchor.
package app.layout;

public class TextBoxNode extends BoxBase {
    public Object owner;
    public Node3 anchor;

    public Node3 anchor() {
        return anchor;
    }

    public void detach() {
    }
}
