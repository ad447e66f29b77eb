package app.common;

import java.util.ArrayList;

/**
 * The items whose paths a PathVisitor receives, in order.
 */
public class PathSource {
    public ArrayList<PathItem> items = new ArrayList<>();

    public int itemCount() {
        return this.items.size();
    }
}
