package app.layout;

import java.util.HashMap;

/** The rendered shapes of a drawing by shape, as DocumentRenderer registers, looks up and releases them. */
public class ShapeRegistry extends HashMap<Object, ShapeEntry> {
}
