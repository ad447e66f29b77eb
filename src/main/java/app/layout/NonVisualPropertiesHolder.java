package app.layout;

import app.text.KeyedList;

/**
 * The kind-specific non-visual properties of a DrawingML shape (its cNv*Pr element): the locks and
 * the extensions. getHolderType tells the kinds apart: 0 connector, 1 graphic frame, 2 group,
 * 3 picture, 4 shape, 5 content part.
 */
public abstract class NonVisualPropertiesHolder {
    public final DrawingLocks locks = new DrawingLocks();
    public KeyedList<Extension> extensions;

    public abstract int getHolderType();
}
