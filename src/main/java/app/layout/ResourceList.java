package app.layout;

import java.util.ArrayList;

/**
 * Resource files kept embedded with the output instead of written to files.
 */
public class ResourceList {
    public final ArrayList<EmbeddedObject> items = new ArrayList<EmbeddedObject>();
}
