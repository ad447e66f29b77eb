package app.text;

/**
 * An entry of an outline.
 */
public class OutlineItem {
}
