package app.text;

/**
 * Two curves cut where they meet. When they do not meet, hasExtra tells that the lines through
 * their end legs cross, at extraLength (a packed point).
 */
public class EdgeResult {
    public CurveSegments pathA;
    public CurveSegments pathB;
    public boolean hasExtra;
    public long extraLength;
}
