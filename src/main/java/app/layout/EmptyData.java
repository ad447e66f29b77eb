package app.layout;

/**
 * Field data holding nothing; there is one shared instance.
 */
public final class EmptyData extends FieldData {
    public static final EmptyData INSTANCE = new EmptyData();

    private EmptyData() {
    }

    /** The shared instance. */
    public static EmptyData instance() {
        return INSTANCE;
    }
}
