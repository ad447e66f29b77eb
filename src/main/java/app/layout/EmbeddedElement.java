package app.layout;

/** An element embedded in a paragraph's text, as an inline box wraps it (InlineBox.needsWrapping). */
public interface EmbeddedElement {
}
