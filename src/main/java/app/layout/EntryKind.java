package app.layout;

/**
 * The kind of a named list entry: a dynamic entry is made while the document is worked on, a fixed
 * one is stored with it.
 */
public class EntryKind {
    public static final EntryKind FIXED = new EntryKind(false);
    public static final EntryKind DYNAMIC = new EntryKind(true);

    public final boolean dynamic;

    public EntryKind(boolean dynamic) {
        this.dynamic = dynamic;
    }
}
