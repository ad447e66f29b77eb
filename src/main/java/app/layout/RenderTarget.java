package app.layout;

/**
 * What content is rendered for: the drawing document whose settings the renderers read. Callers
 * pass it on as this type and cast it back to the document.
 */
public interface RenderTarget {
}
