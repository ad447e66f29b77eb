package app.layout;

import app.text.Bounds;
import app.text.Brush;

/**
 * The kind-specific part of a gradient fill (its line or path settings): it makes the brush for a
 * box, writes its own element, and can be copied with the fill.
 */
public interface Attachable {
    /** The brush that paints bounds; applyRotation adds the rotation of the shape in context. */
    Brush createHost(Bounds bounds, ByteArrays context, boolean applyRotation);

    boolean isActive();

    Attachable copy();

    void setParent(ByteArrays context);

    /** Writes the settings' element; namespaceSupport picks the prefixed names. */
    void attach(XmlWriter writer, boolean namespaceSupport);
}
