package app.layout;

/**
 * The defaults of a row's attributes (ParagraphAttributes.getDefault) as an attribute store; they
 * are read only, so writes change nothing.
 */
public final class ParagraphDefaults implements AttributeStore {
    public static final ParagraphDefaults DEFAULTS = new ParagraphDefaults();

    private ParagraphDefaults() {
    }

    @Override
    public Object get(int key) {
        return ParagraphAttributes.getDefault(key);
    }

    @Override
    public void set(int key, Object value) {
    }

    @Override
    public void remove(int key) {
    }

    @Override
    public Object fetch(int key) {
        return get(key);
    }
}
