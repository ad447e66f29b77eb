package app.layout;

/**
 * The separator notes of a document by slot: footnotes use slots 0 to 2 (separator, continuation
 * separator, continuation notice) and endnotes slots 3 to 5.
 */
public class NoteReferenceTable {
    public final NoteReference[] slots = new NoteReference[6];

    /** The note in the slot, or null when the document has none there. */
    public NoteReference get(int slot) {
        return this.slots[slot];
    }
}
