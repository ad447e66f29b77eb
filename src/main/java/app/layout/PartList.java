package app.layout;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Parts a document keeps beside its body, in the order they were added: kind 1 holds its custom
 * XML parts, kind 2 the other parts. rawData keeps the bytes the parts were read from when the
 * reader handed them over.
 */
public class PartList implements Iterable<Object> {
    public final int kind;
    public final ArrayList<Object> items = new ArrayList<>();
    /** The bytes the parts were read from (a byte[]); null when none were kept. */
    public Object rawData;

    public PartList(int kind) {
        this.kind = kind;
    }

    @Override
    public Iterator<Object> iterator() {
        return this.items.iterator();
    }
}
