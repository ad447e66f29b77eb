package app.layout;

/**
 * The base of the handlers that give list elements their tag styles.
 */
public abstract class ListHandlerBase {
}
