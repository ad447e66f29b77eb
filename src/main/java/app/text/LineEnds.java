package app.text;

/**
 * The two ends of a line. state is 1 once either end has been set.
 */
public class LineEnds {
    public final LineEnd head = new LineEnd();
    public final LineEnd tail = new LineEnd();
    public int state;
}
