package app.layout;

/**
 * The style a text marker stands for.
 */
public class MarkerStyle {
}
