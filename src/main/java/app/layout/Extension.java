package app.layout;

/**
 * An extension entry, as a keyed list holds it.
 */
public class Extension {
    /** The uri that names the kind of extension. */
    public String uri;
}
