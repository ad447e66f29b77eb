package app.layout;

/**
 * Ties attribute stores to one owner whose storage they read, and to the listener told before any
 * of them changes.
 */
public class AttrLink {
    /** Told before a linked store changes. */
    public interface Listener {
        void attrsChanged(NoteWriterContext attrs);
    }

    public NoteWriterContext owner;
    public Listener listener;

    public AttrLink(NoteWriterContext owner, Listener listener) {
        this.owner = owner;
        this.listener = listener;
    }
}
