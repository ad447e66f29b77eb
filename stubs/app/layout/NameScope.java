// Stand-in: a scope of a mail-merge data source (a table of records and the tables nested in it),
// which merge regions read their field values from. This one holds no tables and no records.
package app.layout;

import css.layout.StreamWrapper;

public class NameScope {
    public NameScope lookup(String name, boolean nested) {
        return null;
    }

    /** The name of the scope's table; this one holds none. */
    public String getTableName() {
        return null;
    }

    public boolean hasMore() {
        return false;
    }

    public boolean resolve(String name, StreamWrapper<Object> value) {
        return false;
    }
}
