package app.layout;

/**
 * A template of a box, holding the box it gives.
 */
public class BoxTemplate {
    public LayoutBox box;

    public BoxTemplate(LayoutBox box) {
        this.box = box;
    }
}
