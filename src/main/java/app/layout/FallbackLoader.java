package app.layout;

/**
 * The loader a document falls back to when loading in the given format fails; it keeps the
 * document and whether anything was loaded since it was last marked clean.
 */
public class FallbackLoader {
    public final CompositeNode document;
    public boolean dirty;

    public FallbackLoader(CompositeNode document) {
        this.document = document;
    }

    public void markClean() {
        dirty = false;
    }

    public void clear() {
        dirty = false;
    }
}
