/*
 * Walks the nodes under a scope and collects those whose node type is in a given set. Subclasses
 * can add a further filter by overriding accepts. Each collectMatches call restarts the walk from
 * the beginning and returns a fresh list.
 */
package app.layout;

import app.text.ObjectSet;
import java.util.ArrayList;

public class TypedElementCollector extends NodeIterator {

    public ObjectSet<Integer> allowedIds;
    public ArrayList<Node2> collected;

    public boolean accepts() {
        return true;
    }

    public final ArrayList<Node2> collectMatches() {
        // Clearing the shared list and the cursor lets the same collector be run again from the
        // start.
        this.collected.clear();
        this.cursor = null;

        while (this.advance(true, true)) {
            if (this.allowedIds.contains(this.getCursorNode().getNodeType()) && this.accepts()) {
                this.collected.add(this.getCursorNode());
            }
        }

        ArrayList result = this.collected;
        // A copy is returned, so a later call, which clears the internal list, does not change
        // lists already handed out.
        return new ArrayList(result);
    }

    public TypedElementCollector(ElementScope parent, int... ids) {
        super(parent);
        this.allowedIds = new ObjectSet(ids.length);

        // The IDs go into a set, so repeated IDs have no extra effect.
        for (int id : ids) {
            this.allowedIds.add(id);
        }

        this.collected = new ArrayList();
    }
}
