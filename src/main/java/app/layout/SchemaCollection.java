/*
 * Holds attached schemas in a SortedList keyed by URI and rejects a second schema with the same
 * URI. The kind, or a custom comparator, decides how the list is built. Iteration yields the
 * stored values in the list's order.
 */
package app.layout;

import app.font.PathUtils;
import app.text.ListUtil;
import app.text.SchemaInfo;
import app.text.SortedList;
import java.util.Comparator;
import java.util.Iterator;

public class SchemaCollection implements Iterable<SchemaItem> {

    public SortedList<SchemaItem> schemas;
    public final int kind;

    public SchemaCollection(int kind) {
        this.kind = kind;
        // Kind 1 passes false to SortedList, and every other kind passes true.
        switch (kind) {
            case 1:
                this.schemas = new SortedList(false);
                break;
            case 2:
                this.schemas = new SortedList(true);
                break;
            default:
                this.schemas = new SortedList(true);
                break;
        }
    }

    public SchemaCollection(Comparator comparator) {
        this.kind = 1;
        this.schemas = new SortedList(comparator);
    }

    /**
     * The URI must be non-null and not yet present. The stored value is a new AttachedSchema keyed
     * by that URI.
     */
    public void addSchema(String uri, String name) {
        ListUtil.checkNotNull(uri, "uri");
        if (!(this.schemas.indexOfKey(uri) < 0)) {
            throw new IllegalStateException("Document already has attached schema with such Uri.");
        }
        ((SortedList<SchemaItem>) this.schemas).add(uri, new AttachedSchema(uri, name));
    }

    public SchemaInfo getSchema(String uri) {
        // Looks up by URI and casts the stored item to SchemaInfo.
        return (SchemaInfo) PathUtils.getIfKeyExists(this.schemas, uri);
    }

    @Override
    public Iterator iterator() {
        // All branches return the same values iterator, so the kind has no effect on iteration.
        switch (this.kind) {
            case 0:
                return this.schemas.values().iterator();
            case 1:
                return this.schemas.values().iterator();
            default:
                return this.schemas.values().iterator();
        }
    }
}
