package app.layout;

import java.util.ArrayList;

/**
 * The visitors a document keeps, by index (a list level's tag names one).
 */
public class StyleVisitorList {
    public final ArrayList<StyleVisitor> items = new ArrayList<>();

    public int count() {
        return items.size();
    }

    public StyleVisitor get(int index) {
        return items.get(index);
    }
}
