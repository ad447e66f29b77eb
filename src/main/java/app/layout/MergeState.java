package app.layout;

import java.util.ArrayList;

/**
 * The objects a mail merge keeps while fields are updated: its regions and the filters fields
 * register (TableOfAuthoritiesElement registers a CitationFilter).
 */
public class MergeState {
    public ArrayList<Object> items = new ArrayList<Object>();

    public <T> T register(T item) {
        items.add(item);
        return item;
    }

    /** The registered region whose bounds hold the field's begin node; null when none does. */
    public Object findRegion(FieldBase field) {
        Node2 node = field.getProperties();
        for (Object item : items) {
            if (item instanceof MailMergeRegion) {
                MailMergeRegion region = (MailMergeRegion) item;
                if (region.startNode != null && Node2.precedes(region.startNode, node) && Node2.precedes(node, region.endNode)) {
                    return region;
                }
            }
        }
        return null;
    }
}
