package app.layout;

/**
 * An extension entry, as a keyed list holds it.
 */
public class Extension {
    /** The uri that names the kind of extension. */
    public String uri;

    /** A copy under the same uri. */
    public Extension copy() {
        Extension copy = new Extension();
        copy.uri = this.uri;
        return copy;
    }
}
