package app.layout;

import app.text.Guid;
import app.text.KeyedList;

/**
 * An extension entry, as a keyed list holds it.
 */
public class Extension {
    /** The uri that names the kind of extension. */
    public String uri;
    /** The on/off value the extension carries. */
    public boolean flag;
    /** The content the extension carries, written back as it was read; null for none. */
    public Object payload;
    /** The id the extension is written with; Guid.EMPTY while none is given. */
    public Guid id = Guid.EMPTY;

    public Extension() {
    }

    public Extension(String uri, Object payload) {
        this.uri = uri;
        this.payload = payload;
    }

    /** The entry of list under uri; one is made and added under uri when there is none. */
    public static Extension getOrCreate(KeyedList<Extension> list, String uri) {
        Extension extension = list.lookup(uri);
        if (extension == null) {
            extension = new Extension();
            extension.uri = uri;
            list.put(uri, extension, true);
        }
        return extension;
    }

    /** A copy under the same uri, with the same flag and payload. */
    public Extension copy() {
        Extension copy = new Extension();
        copy.uri = this.uri;
        copy.flag = this.flag;
        copy.payload = this.payload;
        copy.id = this.id;
        return copy;
    }
}
