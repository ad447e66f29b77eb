package app.layout;

/**
 * The writer context a text marker belongs to.
 */
public class MarkerContext {
}
