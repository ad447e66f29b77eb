package app.layout;

/**
 * A tracked change on a run of text, made by the author it names.
 */
public class RevisionMark {
    public final String name;

    public RevisionMark(String name) {
        this.name = name;
    }
}
