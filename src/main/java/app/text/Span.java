package app.text;

/**
 * A span of text laid out as one piece: its text items.
 */
public class Span {
    public TextBuffer[] items;
}
