package app.layout;

/**
 * The spacing of a shape's text.
 */
public class SpacingInfo {
}
