package app.layout;

import app.text.ImageBrush;
import app.text.ImageInfo;

/**
 * How an image fill is laid over its area (tiled, for example): written to XML, applied to the
 * image brush that draws the fill, and copied.
 */
public interface FillModeWriter
{
    int priority();

    void applyTo(XmlWriter2 writer);

    /**
     * Sets the brush's tile mode and places its image in the area of target.
     */
    void render(ImageBrush brush, ByteArrays target, ImageInfo image);

    FillModeWriter copy();
}
