package app.layout;

/**
 * The names of the revision types (Revision.type) as the code gives them: 0 an insertion, 1 a
 * deletion; the structural types 2 to 4 have no name there and take the caller's default.
 */
public final class RevisionTypes {
    private RevisionTypes() {
    }

    public static final BorderNames NAMES = new BorderNames(new String[] {"Insertion", "Deletion"});
}
