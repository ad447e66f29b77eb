package app.text;

import java.io.InputStream;

/**
 * A named resource bundled with the library, found through the class loader of the class it is
 * kept beside.
 */
public final class ResourceEntry {
    public final String name;
    public final Class<?> anchor;

    public ResourceEntry(String name, Class<?> anchor) {
        this.name = name;
        this.anchor = anchor;
    }

    /**
     * Opens the resource from the anchor class's class loader. As there, a resource that isn't
     * there gives null.
     */
    public InputStream open() {
        return this.anchor.getClassLoader().getResourceAsStream(this.name);
    }
}
