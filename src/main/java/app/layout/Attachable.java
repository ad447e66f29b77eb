package app.layout;

import app.text.Bounds;
import app.text.GradientBrush;

/**
 * How a gradient runs across its area (along a line, or out from a path): it makes the gradient
 * brush for the area and writes itself as XML.
 */
public interface Attachable {
    /** The brush over bounds; with applyRotation the shape's rotation is applied to it too. */
    GradientBrush createHost(Bounds bounds, ByteArrays ctx, boolean applyRotation);

    /** True when the stops run in reverse order. */
    boolean isActive();

    Attachable copy();

    /** Gives the shade the drawing context it is used in. */
    void setParent(ByteArrays ctx);

    /** Writes the settings' element; namespaceSupport picks the prefixed names. */
    void attach(XmlWriter writer, boolean namespaceSupport);
}
