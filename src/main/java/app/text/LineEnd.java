package app.text;

/**
 * One end of a line: the arrow drawn there, 0 for none.
 */
public class LineEnd {
    public int arrowStyle;
}
