package app.layout;

/**
 * What reads a name format into tokens and hands each to a NameTokenHandler.
 */
public interface NameTokenSource {
}
