/*
 * Renders an SVG document and, while drawing, collects named fonts, clip paths, paints and images
 * that are later written once into a single defs element. fontId, clipPathId, paintUrl and
 * getImageRef register objects in name maps or the image cache and hand back ids or url
 * references. writeDefs then walks these same maps and the cache to emit font, linearGradient,
 * pattern, image and clipPath definitions. An optional GlyphNamer, when given, takes over glyph
 * naming and font writing.
 */
package app.text;

import app.font.Crypto;
import java.util.Iterator;
import java.util.Map;

/**
 * The type Svg document.
 */
public final class SvgDocument extends SvgContext
{
    public NameMap<FontContext> fonts;
    public NameMap<ShapeFragment> clipPaths;
    public EncodeOptions options;
    public CacheMap cache;
    public SvgResources defs;
    public GlyphNamer externalWriter;

    /**
     * Instantiates a new Svg document.
     *
     * @param writer         the writer
     * @param options        the options
     * @param externalWriter the external writer
     */
    public SvgDocument(final DmlWriter writer, final EncodeOptions options, final GlyphNamer externalWriter)
    {
        super(writer, options, 7);
        this.cache = new CacheMap(15);
        this.options = options;
        this.externalWriter = externalWriter;
        this.fonts = new NameMap<FontContext>(this, 1);
        this.clipPaths = new NameMap<ShapeFragment>(this, 4);
    }

    /**
     * Creates the element builder for graphics.
     *
     * @return the element builder
     */
    @Override
    public final ElementBuilder createGraphics()
    {
        return new SvgElementBuilder(this.settings.renderOptions, this.logger, 0);
    }

    /**
     * Font id string.
     *
     * @param font the font
     *
     * @return the string
     */
    @Override
    public final String fontId(final FontContext font)
    {
        return this.fonts.nameFor(font);
    }

    /**
     * Gets glyph name.
     *
     * @param glyphId the glyph id
     *
     * @return the glyph name
     */
    @Override
    public final String glyphName(final int glyphId)
    {
        // When an external writer is set it alone names glyphs; otherwise GlyphNames.nameOf is
        // used.
        if (this.externalWriter != null)
        {
            return this.externalWriter.name(glyphId);
        }
        return GlyphNames.nameOf(glyphId);
    }

    /**
     * Write font.
     *
     * @param glyphId the glyph id
     * @param font    the font entry
     * @param save    the save flag
     */
    @Override
    public final void writeFont(final String glyphId, final FontContext font, final boolean save)
    {
        // An external writer takes over font writing entirely; otherwise only modes 0 and 2
        // delegate to the base class, and any other mode writes no font here.
        if (this.externalWriter != null)
        {
            this.externalWriter.writeFont(glyphId, font, save);
            return;
        }
        final int mode = this.options.mode;
        if (mode == 0 || mode == 2)
        {
            super.writeFont(glyphId, font, save);
        }
    }

    /**
     * Clip path id string.
     *
     * @param clipShape the clip shape
     *
     * @return the string
     */
    public final String clipPathId(final ShapeFragment clipShape)
    {
        // Shapes that fail PackedSize.isValid get a null id and are not added to clipPaths, so
        // writeDefs emits no clipPath for them.
        if (!PackedSize.isValid(clipShape))
        {
            return null;
        }
        return this.clipPaths.nameFor(clipShape);
    }

    /**
     * Write defs.
     */
    @Override
    public final void writeDefs()
    {
        // Every definition below goes inside this one defs element, which is closed by the final
        // writeEndElement.
        this.writer.writeStartElement("defs");
        final int mode = this.options.mode;
        if (mode == 0 || mode == 2)
        {
            final FontDefsWriter writer = new FontDefsWriter(this);
            for (final FontProgram glyph : this.getFontEntries())
            {
                final int mode2 = this.options.mode;
                // Mode 2 writes only the glyphs via writeFontGlyphs(glyph, true); mode 0 writes a
                // full font element with its font-face metrics and then the glyphs.
                if (mode2 != 0)
                {
                    if (mode2 != 2)
                    {
                        continue;
                    }
                    writer.writeFontGlyphs(glyph, true);
                }
                else
                {
                    final FontContext font = glyph.font;
                    // The id comes from the same fonts name map used by fontId, so text written
                    // elsewhere with that font refers to this element.
                    final String fontId = ((SvgContext)writer.context).fontId(font);
                    writer.writer.writeStartElement("font");
                    writer.writer.writeAttribute("id", fontId);
                    // units-per-em is written as the constant 20480, while each other metric
                    // attribute goes through FontDefsWriter.scaledUnits for this font.
                    writer.writer.writeAttribute("horiz-adv-x", Integer.toString(FontDefsWriter.scaledUnits(font.defaultAdvance, font)));
                    writer.writer.writeStartElement("font-face");
                    writer.writer.writeAttribute("font-family", font.familyName);
                    writer.writer.writeAttribute("font-weight", Crypto.fontWeight(font.style));
                    writer.writer.writeAttribute("font-style", Crypto.fontStyle(font.style));
                    writer.writer.writeAttribute("units-per-em", "20480");
                    writer.writer.writeAttribute("cap-height", Integer.toString(FontDefsWriter.scaledUnits(font.capHeight, font)));
                    final DmlWriter fontOut = writer.writer;
                    final Metrics metrics = font.metrics;
                    // x-height is taken as ascent plus descent before scaling; for example ascent
                    // 1800 and descent 400 give 2200 passed to scaledUnits.
                    fontOut.writeAttribute("x-height", Integer.toString(FontDefsWriter.scaledUnits(metrics.ascent + metrics.descent, font)));
                    writer.writer.writeAttribute("ascent", Integer.toString(FontDefsWriter.scaledUnits(font.metrics.ascent, font)));
                    writer.writer.writeAttribute("descent", Integer.toString(FontDefsWriter.scaledUnits(font.metrics.descent, font)));
                    writer.writer.writeStartElement("font-face-src");
                    writer.writer.writeStartElement("font-face-name");
                    writer.writer.writeAttribute("name", font.fullName);
                    // These three ends close font-face-name, font-face-src and font-face in that
                    // order, so the glyphs that follow sit directly inside the font element.
                    writer.writer.writeEndElement(false);
                    writer.writer.writeEndElement(false);
                    writer.writer.writeEndElement(false);
                    writer.writeFontGlyphs(glyph, false);
                    // Closes the font element opened for this entry.
                    writer.writer.writeEndElement(false);
                }
            }
        }
        // The resources object is created lazily here and in paintUrl, so both use the same
        // instance and writeDefs still works when no paint was registered.
        if (this.defs == null)
        {
            this.defs = new SvgResources(this, this.writer);
        }
        final SvgResources resources = this.defs;
        // paintUrl puts type 3 brushes in gradients, and each is cast here to LinearGradientBrush.
        final Iterator<Map.Entry<String, Brush>> gradients = resources.gradients.iterator();
        while (gradients.hasNext())
        {
            final Map.Entry<String, Brush> entry = gradients.next();
            final Brush paint = entry.getValue();
            final String key = entry.getKey();
            final LinearGradientBrush group = (LinearGradientBrush)paint;
            resources.writer.writeStartElement("linearGradient");
            resources.writer.writeAttribute("id", key);
            resources.writer.writeAttribute("gradientUnits", "userSpaceOnUse");
            resources.writer.writeAttribute("spreadMethod", "repeat");
            // The axis runs horizontally along the top edge of the bounds: with x 10, y 5 and
            // getRight 110 it goes from (10, 5) to (110, 5).
            resources.writer.writeAttribute("x1", Crypto.formatLength(group.bounds.x, true));
            resources.writer.writeAttribute("y1", Crypto.formatLength(group.bounds.y, true));
            resources.writer.writeAttribute("x2", Crypto.formatLength(group.bounds.getRight(), true));
            resources.writer.writeAttribute("y2", Crypto.formatLength(group.bounds.y, true));
            // A gradientTransform is written only when the transform exists and is not the
            // identity.
            if (group.getTransform() != null && !group.getTransform().isIdentity())
            {
                resources.writer.writeAttribute("gradientTransform", Crypto.formatTransform(group.getTransform()));
            }
            final GradientStop[] stops = group.stops;
            // With no explicit stops, two stops are added: startColor at offset 0 and endColor at
            // offset 1.
            if (stops == null)
            {
                resources.addStop(group.startColor, 0.0f);
                resources.addStop(group.endColor, 1.0f);
            }
            else
            {
                for (final GradientStop gradientStop : stops)
                {
                    resources.addStop(gradientStop.color, gradientStop.offset);
                }
            }
            // Closes the linearGradient after its stops were added.
            resources.writer.writeEndElement(false);
        }
        final Iterator<Map.Entry<String, Brush>> patterns = resources.patterns.iterator();
        while (patterns.hasNext())
        {
            final Map.Entry<String, Brush> entry2 = patterns.next();
            final Brush paint = entry2.getValue();
            final String key = entry2.getKey();
            // Pattern brushes (type 1 in paintUrl) are rasterized to bytes and written with a null
            // mime type.
            resources.writeResource(DrawingRasterizer.toBytes((DrawingBrush)paint), null, key);
        }
        final Iterator<Map.Entry<String, Brush>> images = resources.images.iterator();
        while (images.hasNext())
        {
            final Map.Entry<String, Brush> entry3 = images.next();
            final Brush paint = entry3.getValue();
            final String key2 = entry3.getKey();
            // paintUrl sends types 2 and 4 here; type 4 brushes are first converted to an
            // ImageBrush.
            final ImageBrush rasterSource = (paint.type == 4) ? BrushConverter.convert((ConvertibleBrush)paint) : ((ImageBrush)paint);
            byte[] imageBytes;
            try
            {
                final RasterImage rasterImage = new RasterImage(rasterSource);
                try
                {
                    imageBytes = ((SvgContext)resources.context).getImageCodec().decode(rasterImage);
                }
                finally
                {
                    // The raster image is closed even when decoding throws.
                    rasterImage.close();
                }
            }
            catch (Exception ex)
            {
                imageBytes = ImageReader.defaultBytes();
                final SvgContext context = (SvgContext)resources.context;
                context.logger.log(2, context.documentName, "Image can not be processed. Possibly unsupported image format.");
            }
            // The mime type comes from the detected format of the source image, also when the
            // fallback bytes were used.
            resources.writeResource(imageBytes, ImageNames.mimeType(ImageReader.detectFormat(rasterSource.image)), key2);
        }
        if (this.cache.count() > 0)
        {
            // Each image cached by getImageRef becomes an image element.
            for (int l = 0; l < this.cache.count(); ++l)
            {
                final ImageEntry imageEntry = (ImageEntry)this.cache.itemAt(l);
                String string;
                if (!((SvgContext)imageEntry.context).settings.embedImages)
                {
                    // Without embedding, the bytes are saved as a file named from the entry id and
                    // the format's extension, and the href is whatever saveResource returns.
                    final String fileName = StringFormatter.format("{0}.{1}", imageEntry.id, ImageNames.extension(imageEntry.format));
                    string = ((SvgContext)imageEntry.context).saveResource(fileName, imageEntry.bytes, false);
                }
                else
                {
                    // With embedding, the href is a base64 data URI that carries the format's mime
                    // type.
                    string = StringFormatter.format("data:{0};base64,{1}", ImageNames.mimeType(imageEntry.format), ListUtil.encodeBase64(imageEntry.bytes));
                }
                imageEntry.writer().writeStartElement("image");
                imageEntry.writer().writeAttribute("id", imageEntry.id);
                imageEntry.writer().writeAttribute("xlink:href", string);
                // Width and height come from the entry's pixel size.
                imageEntry.writer().writeAttribute("width", Integer.toString(imageEntry.size.widthPx));
                imageEntry.writer().writeAttribute("height", Integer.toString(imageEntry.size.heightPx));
                imageEntry.writer().writeEndElement(false);
            }
        }
        final NameMap<ShapeFragment> clipPaths = this.clipPaths;
        if (clipPaths.entries.count > 0)
        {
            // One PathDataBuilder is reused for every clip path.
            final PathDataBuilder pathDataBuilder = new PathDataBuilder((byte) 0);
            final Iterator<Map.Entry<String, ShapeFragment>> clipEntries = clipPaths.iterator();
            while (clipEntries.hasNext())
            {
                final Map.Entry<String, ShapeFragment> entry4 = clipEntries.next();
                final String key3 = entry4.getKey();
                final ShapeFragment value2 = entry4.getValue();
                this.writer.writeStartElement("clipPath");
                this.writer.writeAttribute("id", key3);
                this.writer.writeStartElement("path");
                this.writer.writeAttribute("d", pathDataBuilder.build(value2));
                // Every clip path uses the evenodd fill rule.
                this.writer.writeAttribute("clip-rule", "evenodd");
                this.writer.writeEndElement(false);
                this.writer.writeEndElement(false);
            }
        }
        this.writer.writeEndElement(false);
    }

    /**
     * Gets image ref.
     *
     * @param imageBuffer the image buffer
     * @param imageModel  the image source
     *
     * @return the image ref
     */
    @Override
    public final String getImageRef(final byte[] imageBuffer, final ImageSource imageModel)
    {
        // The cache key comes from both the buffer and the image source; on a miss the bytes are
        // converted once and stored under the same key, so repeated calls with the same pair
        // return the same id.
        ImageEntry imageEntry = (ImageEntry)((ObjectTable)this.cache.registry).get(this.cache.computeKey(imageBuffer, imageModel));
        if (imageEntry == null)
        {
            final byte[] converted = this.getImageCodec().convert(imageBuffer, imageModel);
            // The new entry's id is taken from glyphName(0), so it follows the external writer
            // when one is set.
            imageEntry = new ImageEntry(this.glyphName(0), converted, this);
            ((ObjectTable)this.cache.registry).put(this.cache.computeKey(imageBuffer, imageModel), imageEntry);
        }
        return imageEntry.id;
    }

    /**
     * Paint url string.
     *
     * @param fill the fill
     *
     * @return the string
     */
    public final String paintUrl(final Brush fill)
    {
        // Lazy creation keeps this the same resources instance that writeDefs later walks.
        if (this.defs == null)
        {
            this.defs = new SvgResources(this, this.writer);
        }
        final SvgResources resources = this.defs;
        if (fill == null)
        {
            return "none";
        }
        final NameMap<Brush> names;
        // Type 0 returns the solid color directly, 1 goes to patterns, 2 and 4 to images, 3 to
        // gradients, and any other type gives none; a registered name N is returned as url(#N).
        switch (fill.type)
        {
            case 0:
                return Crypto.formatColor(((SolidFill)fill).color);
            case 1:
                names = resources.patterns;
                break;
            case 2:
            case 4:
                names = resources.images;
                break;
            case 3:
                names = resources.gradients;
                break;
            default:
                return "none";
        }
        return StringFormatter.format("url(#{0})", names.nameFor(fill));
    }
}
