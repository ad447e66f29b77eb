package app.layout;

/** An inline element as the key its box is found by (InlineBox.containsBoxes). */
public interface ElementKey {
}
