package app.text;

import java.util.ArrayList;

/**
 * A page of drawn items: its size (width in the low 32 bits, height in the high 32 bits, as float
 * bits, in points) and the groups, shapes, text runs and pictures on it, in drawing order.
 */
public class PageNode {
    public final long size;
    public final ArrayList<Object> items = new ArrayList<>();

    public PageNode(float width, float height) {
        this.size = UnitConverter.pack(width, height);
    }

    public void add(Object item) {
        this.items.add(item);
    }

    /** Draws the page through the visitor: the page start, each item, then the page end. */
    public void draw(PageVisitor canvas) {
        canvas.beginPage(this);
        for (Object item : this.items) {
            canvas.visit(item);
        }
        canvas.finishRender();
    }
}
