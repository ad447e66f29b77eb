package app.layout;

/**
 * A font made by a font factory.
 */
public interface FontHandle {
}
