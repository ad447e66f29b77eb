package app.text;

/**
 * What a document writer keeps while it writes: the link targets by link id and the count of
 * links registered so far.
 */
public class DocumentState {
    public Object linkTargets = new IntKeyMap();
    public int linkCount;
}
