package app.layout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * A list of items kept for a run: the pieces of a ruby's text (BaseDocumentWriter.writeRuns) or a
 * run's merge regions (MailMergeRegion); items stays null until the first is added.
 */
public class RunList implements Iterable<Object> {
    public ArrayList<Object> items;

    public boolean isUnset() {
        return this.items == null;
    }

    @Override
    public Iterator<Object> iterator() {
        return this.items == null ? Collections.emptyIterator() : this.items.iterator();
    }
}
