package app.layout;

/**
 * Whether a document was changed since it was last marked clean.
 */
public class ChangeFlag {
    public boolean changed;
}
