package app.layout;

/**
 * A style entry kept by an id registry under its number.
 */
public class StyleRecord {
}
