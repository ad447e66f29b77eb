package app.layout;

import app.text.ImageBrush;
import app.text.ImageInfo;
import app.text.PathRecord;

/**
 * The stretch mode of an image fill (DrawingML a:stretch with an empty a:fillRect), what a picture
 * fill without a mode of its own uses: the used part of the image covers the whole area, untiled.
 */
public class DefaultStyleWriter implements FillModeWriter {
    @Override
    public final int priority() {
        return 3;
    }

    @Override
    public final void applyTo(XmlWriter2 xw) {
        xw.startElement("a:stretch");
        xw.startElement("a:fillRect");
        xw.endElement(false);
        xw.endElement(false);
    }

    @Override
    public final void render(ImageBrush brush, ByteArrays target, ImageInfo image) {
        brush.tileMode = ImageBrush.TILE_NONE;
        brush.getTransform().multiply(PathRecord.mapRect(brush.bounds, target.bounds), 1);
    }

    @Override
    public final FillModeWriter copy() {
        return new DefaultStyleWriter();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DefaultStyleWriter;
    }

    @Override
    public int hashCode() {
        return 3;
    }
}
