package app.layout;

/**
 * The OpenDocument style of the object being written.
 */
public class OwnerStyle extends OdfStyle {
}
