package app.text;

/**
 * The closed outline of one face of a solid, as its corner points in order.
 */
public class Face extends Contour {
}
