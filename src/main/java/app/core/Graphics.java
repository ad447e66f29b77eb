package app.core;

/**
 * A surface that shapes and text are drawn on.
 */
public interface Graphics {
}
