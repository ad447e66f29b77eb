package app.layout;

import app.text.TableStream;

/**
 * A record stored as its own named stream of an embedded object's storage: getName gives the
 * stream name and writeHeaderBlock writes the record's bytes.
 */
public abstract class NamedRecord {
    /** The kind of record, given by each subclass. */
    public final int kind;

    public NamedRecord(int kind) {
        this.kind = kind;
    }

    public abstract String getName();

    public abstract void writeHeaderBlock(TableStream out);
}
