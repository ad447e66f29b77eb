package app.text;

import app.layout.RelationshipStore;

import java.util.Iterator;

/**
 * The parts of a package being written and the package's own relationships.
 */
public class PackageWriter {
    /** The parts, looked up by name through map and visited in the order they were added. */
    public static class Parts implements Iterable<RelsPart> {
        public final PartMap map = new PartMap();

        @Override
        public Iterator<RelsPart> iterator() {
            return this.map.values().iterator();
        }
    }

    public final Parts parts = new Parts();
    public final RelationshipStore rootRelations = new RelationshipStore();
}
