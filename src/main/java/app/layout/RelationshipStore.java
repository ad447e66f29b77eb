package app.layout;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The relationships of one package part, each under an id of the form rId1, rId2, ...
 */
public class RelationshipStore implements Iterable<RelationshipStore.Relationship> {
    public static final class Relationship {
        public final String id;
        public final String type;
        public final String target;
        public final boolean external;

        public Relationship(String id, String type, String target, boolean external) {
            this.id = id;
            this.type = type;
            this.target = target;
            this.external = external;
        }
    }

    public final ArrayList<Relationship> items = new ArrayList<>();

    /**
     * Adds a relationship of the given type to target and returns its id. A relationship already
     * held with the same type, target and mode is not added twice; its id is returned.
     */
    public String addRelationship(String type, String target, boolean external) {
        for (Relationship item : this.items) {
            if (item.type.equals(type) && item.target.equals(target) && item.external == external) {
                return item.id;
            }
        }
        String id = "rId" + (this.items.size() + 1);
        this.items.add(new Relationship(id, type, target, external));
        return id;
    }

    @Override
    public Iterator<Relationship> iterator() {
        return this.items.iterator();
    }
}
