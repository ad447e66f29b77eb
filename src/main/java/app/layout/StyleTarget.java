package app.layout;

/**
 * What a style is applied to.
 */
public interface StyleTarget {
}
