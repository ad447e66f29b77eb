package app.text;

/**
 * One item of inline content, placed on a line as a unit.
 */
public interface InlineItem {
}
