package app.layout;

/**
 * Base of the OpenDocument style classes.
 */
public class OdfStyle {
}
