/*
 * Draws one page into an SVG document through the PageVisitor callbacks, all writing to the
 * inherited writer. visitLine opens the root svg element, and finishRender later ends the
 * document. startBox and endBox bracket each group in a g element and its link. Clip paths,
 * gradients and patterns are written to the writer in place, right before the element that refers
 * to them, under ids from resources.glyphName, which numbers each kind within the export. Each
 * text run also reports its characters and font to resources.writeFont, so that the font can be
 * written with those glyphs.
 */
package app.text;

import app.font.Crypto;
import app.font.FontUtils;

/**
 * Writes a page as an SVG graphic: an svg element of the page's size (in pixels, with a view box
 * in points), holding a g element per group, a path per outline, a text element per text run and
 * an image element per picture. Gradients, patterns and clip outlines are written as definitions
 * right before the element using them; the export names them.
 */
public final class SvgRenderer extends PageVisitor {

    public SvgRenderer(SvgContext resources) {
        super(resources);
    }

    @Override
    public void visitLine(PageNode page) {
        // page.size packs width in its low 32 bits and height in its high 32 bits, as float bits.
        float width = Float.intBitsToFloat((int) page.size);
        float height = ListUtil.highFloat(page.size);
        this.writer.writeStartElement("svg");
        this.writer.writeAttribute("xmlns", "http://www.w3.org/2000/svg");
        this.writer.writeAttribute("xmlns:xlink", "http://www.w3.org/1999/xlink");
        this.writer.writeAttribute("version", "1.1");
        // The width and height go through FontUtils.toPixels, while the view box keeps the point
        // size, so all drawing coordinates below stay in points.
        this.writer.writeAttribute("width", Crypto.formatLength(FontUtils.toPixels(width), true));
        this.writer.writeAttribute("height", Crypto.formatLength(FontUtils.toPixels(height), true));
        this.writer.writeAttribute("viewBox", "0 0 " + Crypto.formatLength(width, true) + " " + Crypto.formatLength(height, true));
    }

    @Override
    public void finishRender() {
        this.writer.writeEndDocument();
    }

    @Override
    public void startBox(ShapeGroup group) {
        // The link opens before the clip definition and the group, and endBox closes it after the
        // group, so it wraps both.
        beginLink(group.link, true);
        // The clip definition has to be complete before g opens, because the group refers to it by
        // id. A fragment that PackedSize.isValid rejects gets no clip.
        String clipId = PackedSize.isValid(group.fragment) ? writeClipPath(group.fragment) : null;
        this.writer.writeStartElement("g");
        writeTransform(group.clipPath);
        if (clipId != null) {
            this.writer.writeAttribute("clip-path", "url(#" + clipId + ")");
        }
    }

    @Override
    public void endBox(ShapeGroup group) {
        this.writer.writeEndElement(true);
        endLink(group.link);
    }

    @Override
    public void visitDecoratedBox(DrawItem item) {
        // An outline without paths writes nothing, not even the paint definitions.
        if (item.geometry.paths.isEmpty()) {
            return;
        }
        // Both paints are worked out before the path element opens, because paint writes any
        // gradient or pattern definition straight to the writer. Opened earlier, the path would
        // hold those definitions. With no brush the fill is "none", and the stroke is left out
        // unless both the line style and its brush exist.
        String fill = item.brush != null ? paint(item.brush) : "none";
        String stroke = item.lineStyle != null && item.lineStyle.brush != null ? paint(item.lineStyle.brush) : null;
        // A picture fill is clipped by the same outline, so its clip path is written now, also
        // ahead of the path.
        String clipId = item.pictureFill != null ? writeClipPath(item.geometry) : null;

        this.writer.writeStartElement("path");
        writeTransform(item.clip);
        this.writer.writeAttribute("d", pathData(item.geometry));
        this.writer.writeAttribute("fill", fill);
        // A null or non-solid brush writes no opacity here, since writeOpacity acts only on
        // SolidFill.
        writeOpacity("fill-opacity", item.brush);
        if (stroke != null) {
            LineStyle line = item.lineStyle;
            this.writer.writeAttribute("stroke", stroke);
            writeOpacity("stroke-opacity", line.brush);
            this.writer.writeAttribute("stroke-width", Crypto.formatLength(line.width, true));
            // A dash array is written only for a nonzero dash style with at least one entry. The
            // entries are joined by commas, so a two-entry pattern of a and b gives "a,b".
            if (line.dashStyle != 0 && line.dashPattern != null && line.dashPattern.length > 0) {
                StringBuilder dashes = new StringBuilder();
                for (int i = 0; i < line.dashPattern.length; i++) {
                    if (i > 0) {
                        dashes.append(',');
                    }
                    dashes.append(Crypto.formatLength(line.dashPattern[i], true));
                }
                this.writer.writeAttribute("stroke-dasharray", dashes.toString());
                // A zero dash offset is left out, since zero is what a viewer assumes.
                if (!NumberUtil.isZero(line.dashOffset)) {
                    this.writer.writeAttribute("stroke-dashoffset", Crypto.formatLength(line.dashOffset, true));
                }
            }
        }
        this.writer.writeEndElement(false);

        // The picture is shown inside the outline.
        if (clipId != null) {
            // The picture goes in its own g after the path, with the same transform, so it is
            // drawn over the path's fill and only inside the outline.
            this.writer.writeStartElement("g");
            writeTransform(item.clip);
            this.writer.writeAttribute("clip-path", "url(#" + clipId + ")");
            visitImage(item.pictureFill);
            this.writer.writeEndElement(true);
        }
    }

    @Override
    public void visitTextRun(TextRun text) {
        // Invisible runs and empty text are dropped before any link is opened, so no link is left
        // unbalanced.
        if (text.invisible || !NameFilter.isNonEmpty(text.text)) {
            return;
        }
        beginLink(text.link, true);
        String clipId = PackedSize.isValid(text.clip) ? writeClipPath(text.clip) : null;
        this.writer.writeStartElement("text");
        writeTransform(text.transform);
        if (clipId != null) {
            this.writer.writeAttribute("clip-path", "url(#" + clipId + ")");
        }
        this.writer.writeAttribute("x", Crypto.formatLength(text.getLeft(), true));
        // The y position is the high 32 bits of the packed origin; x comes from getLeft.
        this.writer.writeAttribute("y", Crypto.formatLength(ListUtil.highFloat(text.origin), true));
        this.writer.writeAttribute("font-family", this.resources.fontId(text.font.face));
        this.writer.writeAttribute("font-size", Crypto.formatLength(text.font.size, true));
        // Style bit 1 writes the weight and bit 2 the slant. Each value is derived from the whole
        // style value.
        if ((text.font.style & 1) != 0) {
            this.writer.writeAttribute("font-weight", Crypto.fontWeight(text.font.style));
        }
        if ((text.font.style & 2) != 0) {
            this.writer.writeAttribute("font-style", Crypto.fontStyle(text.font.style));
        }
        if (!NumberUtil.isZero(text.letterSpacing)) {
            this.writer.writeAttribute("letter-spacing", Crypto.formatLength(text.letterSpacing, true));
        }
        if (text.rtl) {
            this.writer.writeAttribute("direction", "rtl");
        }
        // The alternative colour is used only when the run's own colour is empty and the
        // alternative is not; otherwise the run's colour stands.
        ColorValue color = text.color.isEmpty() && !text.altColor.isEmpty() ? text.altColor : text.color;
        this.writer.writeAttribute("fill", Crypto.formatColor(color));
        // Keeps runs of spaces in the text as written instead of letting the viewer collapse them.
        this.writer.writeAttribute("xml:space", "preserve");
        this.writer.writeString(text.text);
        this.writer.writeEndElement(true);
        endLink(text.link);
        // Records the characters after the element is written. For right-to-left runs this also
        // records the mirrored bracket forms.
        this.resources.writeFont(text.text, text.font.face, text.rtl);
    }

    @Override
    public void visitImage(PictureShape image) {
        Bounds bounds = image.getBounds();
        if (image.source != null) {
            // A picture with a source has its bounds passed through source.apply before they are
            // written; without one the shape's own bounds are used.
            bounds = image.source.apply(bounds);
        }
        this.writer.writeStartElement("image");
        this.writer.writeAttribute("x", Crypto.formatLength(bounds.x, true));
        this.writer.writeAttribute("y", Crypto.formatLength(bounds.y, true));
        this.writer.writeAttribute("width", Crypto.formatLength(bounds.width, true));
        this.writer.writeAttribute("height", Crypto.formatLength(bounds.height, true));
        // Stretches the image to fill the box exactly, even where that changes its proportions.
        this.writer.writeAttribute("preserveAspectRatio", "none");
        this.writer.writeAttribute("xlink:href", this.resources.getImageRef(image.data, image.source));
        this.writer.writeEndElement(false);
    }

    @Override
    public void visitAnchor(Anchor anchor) {
        // An element with the anchor's name as its id, which "#name" links lead to.
        this.writer.writeStartElement("a");
        this.writer.writeAttribute("id", anchor.name);
        this.writer.writeEndElement(false);
    }

    // The transform attribute, unless there is no transform or it changes nothing.
    private void writeTransform(PathRecord transform) {
        // A null transform or an identity transform writes no attribute.
        if (transform != null && !transform.isIdentity()) {
            this.writer.writeAttribute("transform", Crypto.formatTransform(transform));
        }
    }

    // Writes the outline as a clip path definition and gives its id.
    private String writeClipPath(ShapeFragment outline) {
        // Kind 4 is the clip path kind, and each call counts it up, so every clip gets a new id.
        String id = this.resources.glyphName(4);
        this.writer.writeStartElement("clipPath");
        this.writer.writeAttribute("id", id);
        this.writer.writeStartElement("path");
        this.writer.writeAttribute("d", pathData(outline));
        this.writer.writeEndElement(false);
        this.writer.writeEndElement(true);
        return id;
    }

    // The alpha of a solid colour, when it is not opaque.
    private void writeOpacity(String name, Brush brush) {
        if (brush instanceof SolidFill) {
            // The alpha is the top byte of argb. For example, 0x80 gives 128 and an opacity of
            // 128/255, about 0.502. Only alphas strictly between 0 and 255 write an attribute.
            int alpha = ((SolidFill) brush).color.argb >>> 24;
            if (alpha != 0 && alpha != 255) {
                this.writer.writeAttribute(name, Crypto.formatLength(alpha / 255.0f, true));
            }
        }
    }

    /**
     * The paint value of a brush: a colour for a solid fill, else a reference to a gradient or
     * pattern definition written here.
     */
    private String paint(Brush brush) {
        if (brush instanceof SolidFill) {
            return Crypto.formatColor(((SolidFill) brush).color);
        }
        if (brush instanceof LinearGradientBrush) {
            LinearGradientBrush gradient = (LinearGradientBrush) brush;
            String id = this.resources.glyphName(6);
            this.writer.writeStartElement("linearGradient");
            this.writer.writeAttribute("id", id);
            this.writer.writeAttribute("gradientUnits", "userSpaceOnUse");
            // The gradient axis runs from the left to the right edge of its bounds at their top y,
            // so it is horizontal. Any other direction comes only from gradientTransform.
            this.writer.writeAttribute("x1", Crypto.formatLength(gradient.bounds.x, true));
            this.writer.writeAttribute("y1", Crypto.formatLength(gradient.bounds.y, true));
            this.writer.writeAttribute("x2", Crypto.formatLength(gradient.bounds.getRight(), true));
            this.writer.writeAttribute("y2", Crypto.formatLength(gradient.bounds.y, true));
            if (gradient.getTransform() != null) {
                this.writer.writeAttribute("gradientTransform", Crypto.formatTransform(gradient.getTransform()));
            }
            writeStops(gradient.stops, gradient.startColor, gradient.endColor);
            this.writer.writeEndElement(true);
            return "url(#" + id + ")";
        }
        if (brush instanceof ConvertibleBrush) {
            ConvertibleBrush gradient = (ConvertibleBrush) brush;
            // This brush gets a radial gradient with no transform and no stops, so it blends only
            // from the centre colour to the surround colour.
            return radialGradient(gradient.bounds, null, null, gradient.centerColor, gradient.surroundColor);
        }
        if (brush instanceof PathGradientBrush) {
            PathGradientBrush gradient = (PathGradientBrush) brush;
            // Without a path the area is an empty Bounds. Without surround colours the outer
            // colour is the centre colour, which gives a single-colour gradient.
            Bounds area = gradient.path != null ? gradient.path.getBounds() : new Bounds();
            ColorValue outer = gradient.surroundColors != null && gradient.surroundColors.length > 0
                    ? gradient.surroundColors[0] : gradient.centerColor;
            return radialGradient(area, gradient.getTransform(), gradient.stops, gradient.centerColor, outer);
        }
        if (brush instanceof DrawingBrush) {
            // An 8 by 8 pattern: set bits, row by row from the top bit, in the fore colour.
            DrawingBrush pattern = (DrawingBrush) brush;
            String id = this.resources.glyphName(5);
            this.writer.writeStartElement("pattern");
            this.writer.writeAttribute("id", id);
            this.writer.writeAttribute("patternUnits", "userSpaceOnUse");
            this.writer.writeAttribute("width", "8");
            this.writer.writeAttribute("height", "8");
            // The back colour fills the whole tile first, so the fore-colour cells drawn after it
            // lie on top.
            writeRect(0, 0, 8, 8, pattern.backColor);
            for (int bit = 0; bit < 64; bit++) {
                // Bit index 0 reads the top bit of the long. The cell's column is bit % 8 and its
                // row is bit / 8, so bit 9 is shifted by 54 and lands at column 1, row 1.
                if (((pattern.pattern >>> (63 - bit)) & 1) != 0) {
                    writeRect(bit % 8, bit / 8, 1, 1, pattern.foreColor);
                }
            }
            this.writer.writeEndElement(true);
            return "url(#" + id + ")";
        }
        if (brush instanceof ImageBrush) {
            ImageBrush image = (ImageBrush) brush;
            // An image brush becomes a pattern with a single tile the size of its bounds, numbered
            // with the same pattern kind as the 8 by 8 patterns.
            String id = this.resources.glyphName(5);
            this.writer.writeStartElement("pattern");
            this.writer.writeAttribute("id", id);
            this.writer.writeAttribute("patternUnits", "userSpaceOnUse");
            this.writer.writeAttribute("x", Crypto.formatLength(image.bounds.x, true));
            this.writer.writeAttribute("y", Crypto.formatLength(image.bounds.y, true));
            this.writer.writeAttribute("width", Crypto.formatLength(image.bounds.width, true));
            this.writer.writeAttribute("height", Crypto.formatLength(image.bounds.height, true));
            if (image.path() != null) {
                this.writer.writeAttribute("patternTransform", Crypto.formatTransform(image.path()));
            }
            this.writer.writeStartElement("image");
            this.writer.writeAttribute("width", Crypto.formatLength(image.bounds.width, true));
            this.writer.writeAttribute("height", Crypto.formatLength(image.bounds.height, true));
            this.writer.writeAttribute("preserveAspectRatio", "none");
            // An alpha of 1 or more writes no opacity attribute.
            if (image.alpha < 1.0f) {
                this.writer.writeAttribute("opacity", Crypto.formatLength(image.alpha, true));
            }
            this.writer.writeAttribute("xlink:href", this.resources.getImageRef(image.image, null));
            this.writer.writeEndElement(false);
            this.writer.writeEndElement(true);
            return "url(#" + id + ")";
        }
        return "none";
    }

    private String radialGradient(Bounds area, PathRecord transform, GradientStop[] stops, ColorValue center, ColorValue outer) {
        String id = this.resources.glyphName(6);
        this.writer.writeStartElement("radialGradient");
        this.writer.writeAttribute("id", id);
        this.writer.writeAttribute("gradientUnits", "userSpaceOnUse");
        // The centre is the middle of the area, and the radius is half its larger side. An area of
        // 40 by 20 at (0, 0) gives cx 20, cy 10 and r 20.
        this.writer.writeAttribute("cx", Crypto.formatLength(area.x + area.width / 2, true));
        this.writer.writeAttribute("cy", Crypto.formatLength(area.y + area.height / 2, true));
        this.writer.writeAttribute("r", Crypto.formatLength(Math.max(area.width, area.height) / 2, true));
        if (transform != null) {
            this.writer.writeAttribute("gradientTransform", Crypto.formatTransform(transform));
        }
        writeStops(stops, center, outer);
        this.writer.writeEndElement(true);
        return "url(#" + id + ")";
    }

    // The stops given, or the two end colours when there are none.
    private void writeStops(GradientStop[] stops, ColorValue start, ColorValue end) {
        if (stops == null || stops.length == 0) {
            // With no stops given, the gradient runs from start at offset 0 to end at offset 1.
            stops = new GradientStop[] {new GradientStop(start, 0.0f), new GradientStop(end, 1.0f)};
        }
        for (GradientStop stop : stops) {
            this.writer.writeStartElement("stop");
            this.writer.writeAttribute("offset", Crypto.formatLength(stop.offset, true));
            // The colour is written through a new ColorValue built from 255 and the stop colour,
            // and the stop's own alpha is written separately as stop-opacity.
            this.writer.writeAttribute("stop-color", Crypto.formatColor(new ColorValue(255, stop.color)));
            int alpha = stop.color.argb >>> 24;
            // Any alpha below 255 writes an opacity here, 0 included.
            if (alpha != 255) {
                this.writer.writeAttribute("stop-opacity", Crypto.formatLength(alpha / 255.0f, true));
            }
            this.writer.writeEndElement(false);
        }
    }

    private void writeRect(float x, float y, float width, float height, ColorValue color) {
        this.writer.writeStartElement("rect");
        this.writer.writeAttribute("x", Crypto.formatLength(x, true));
        this.writer.writeAttribute("y", Crypto.formatLength(y, true));
        this.writer.writeAttribute("width", Crypto.formatLength(width, true));
        this.writer.writeAttribute("height", Crypto.formatLength(height, true));
        this.writer.writeAttribute("fill", Crypto.formatColor(color));
        this.writer.writeEndElement(false);
    }

    // SVG path data: M to the first point of each path, L along straight runs, C for curves and
    // Z where the path is closed.
    public static String pathData(ShapeFragment outline) {
        // The anonymous tracer appends to this builder through its callbacks, which is why it is
        // declared final.
        final StringBuilder data = new StringBuilder();
        new PathTracer() {
            @Override
            protected void moveTo(float x, float y) {
                append(" M", x, y);
            }

            @Override
            protected void lineTo(float x, float y) {
                append(" L", x, y);
            }

            @Override
            protected void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
                // The command letter goes only before the first point, and the calls with an empty
                // command add just " x y", so a curve reads "C x1 y1 x2 y2 x3 y3".
                append(" C", x1, y1);
                append("", x2, y2);
                append("", x3, y3);
            }

            @Override
            protected void close() {
                data.append(" Z");
            }

            private void append(String command, float x, float y) {
                data.append(command).append(' ').append(Crypto.formatLength(x, true)).append(' ')
                        .append(Crypto.formatLength(y, true));
            }
        }.trace(outline);
        // Every command is appended with a leading space, and trim removes the one before the
        // first command.
        return data.toString().trim();
    }
}
