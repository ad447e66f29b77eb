package app.text;

import app.font.Crypto;

/**
 * The paints an SVG export refers to from its pages, named by kind, and the writing of their
 * definitions: gradients, and patterns made of one image tile.
 */
public final class SvgResources {
    public final SvgContext context;
    public final DmlWriter writer;
    public final NameMap<Brush> gradients;
    public final NameMap<Brush> patterns;
    public final NameMap<Brush> images;

    public SvgResources(SvgContext context, DmlWriter writer) {
        this.context = context;
        this.writer = writer;
        this.gradients = new NameMap<>(context, 6);
        this.patterns = new NameMap<>(context, 5);
        this.images = new NameMap<>(context, 0);
    }

    /** Writes a gradient stop; the colour's alpha becomes its opacity. */
    public void addStop(ColorValue color, float offset) {
        this.writer.writeStartElement("stop");
        this.writer.writeAttribute("offset", Crypto.formatLength(offset, true));
        this.writer.writeAttribute("stop-color", Crypto.formatColor(new ColorValue(color.argb | 0xFF000000)));
        int alpha = color.argb >>> 24;
        if (alpha != 0xFF) {
            this.writer.writeAttribute("stop-opacity", Crypto.formatLength(alpha / 255.0f, true));
        }
        this.writer.writeEndElement(false);
    }

    /**
     * Writes a pattern under the id that repeats the image at its pixel size. A null MIME type is
     * taken from the bytes. The image is a data URI when images are embedded, else a resource file
     * named after the id.
     */
    public void writeResource(byte[] data, String mimeType, String id) {
        ImageInfo info = ImageReader.readInfo(data);
        String type = mimeType != null ? mimeType : info.mimeType;
        String href;
        if (this.context.settings.embedImages) {
            href = StringFormatter.format("data:{0};base64,{1}", type, ListUtil.encodeBase64(data));
        } else {
            href = this.context.saveResource(StringFormatter.format("{0}.{1}", id, ImageNames.extension(ImageNames.formatOf(type))), data, false);
        }
        this.writer.writeStartElement("pattern");
        this.writer.writeAttribute("id", id);
        this.writer.writeAttribute("patternUnits", "userSpaceOnUse");
        this.writer.writeAttribute("width", Integer.toString(info.widthPx));
        this.writer.writeAttribute("height", Integer.toString(info.heightPx));
        this.writer.writeStartElement("image");
        this.writer.writeAttribute("width", Integer.toString(info.widthPx));
        this.writer.writeAttribute("height", Integer.toString(info.heightPx));
        this.writer.writeAttribute("xlink:href", href);
        this.writer.writeEndElement(false);
        this.writer.writeEndElement(false);
    }
}
