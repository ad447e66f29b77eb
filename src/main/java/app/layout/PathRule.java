package app.layout;

/**
 * Which entry fields an index takes (PathNode): entries of one kind, with the first letter in
 * letterRange's two bounds when it is set, numbered by the sequence sequenceName when that is set.
 */
public class PathRule {
    public char kind;
    public String letterRange;
    public String sequenceName;

    public boolean usesSequence() {
        return sequenceName != null;
    }
}
