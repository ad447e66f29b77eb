package app.layout;

/**
 * Makes the text shapers a document's text is laid out with; a document without one shapes no
 * text (RenderingState.shaperFactory).
 */
public interface TextShaperFactory {
}
