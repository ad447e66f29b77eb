package app.layout;

/**
 * The renderer that values made for it belong to.
 */
public interface RenderOwner {
}
