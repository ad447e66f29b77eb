package app.layout;

/**
 * Marks a condition whose text needs no parentheses inside a larger expression, so describe gives
 * its toString as it is.
 */
public interface SimpleTerm {
}
