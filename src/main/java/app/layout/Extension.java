package app.layout;

/**
 * An extension entry, as a keyed list holds it.
 */
public class Extension {
}
