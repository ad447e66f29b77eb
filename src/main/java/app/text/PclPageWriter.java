/*
 * Encodes drawing content as a binary page-description stream. The constructor writes the job
 * prologue, beginPage and endPage bracket each page, and the handle methods encode paths, pictures
 * and text. writer, context, fontWriter and clipWriter all work over the same DrawingContext and
 * BinaryWriter. Font and picture caches live in the context's FontRegistry, so entries are reused
 * across calls. Every drawable is bracketed by writeGraphicsStateHeader and writeFillEnd, which
 * use the same visibility test; both must be called with the same boundary flag or the nesting in
 * the stream goes out of balance.
 */
package app.text;

import app.font.FontUtils;
import app.base.Maps;
import app.font.PathUtils;
import java.util.Arrays;
import java.util.Objects;

public final class PclPageWriter extends BaseOperator {

    public PageSettings settings;
    public BinaryWriter writer;
    public DrawingContext context;
    /**
     * Visits path geometry and clip fragments to emit their path data.
     */
    public ContentWriter fontWriter;
    /**
     * Emits glyph runs for text and reaches the font registry through its context.
     */
    public BrushWriter clipWriter;

    public PclPageWriter(final ByteStream stream, final PageSettings settings) {
        super(0);
        this.settings = settings;
        // The stream is checked before any writer is built, so a null stream throws
        // NullPointerException naming stream.
        Objects.requireNonNull(stream, "stream");
        this.writer = new BinaryWriter(stream, 7);
        this.context = new DrawingContext(this.writer, settings);
        this.fontWriter = new ContentWriter(this.context);
        this.clipWriter = new BrushWriter(this.context, 0);
        // The text header is written raw and ends with CR LF before beginStream, so it precedes
        // the binary section.
        this.writer.writeRawByte((byte) 0x1B);
        this.writer.writeString("%-12345X");
        this.writer.writeString("@PJL ENTER LANGUAGE = PCLXL");
        this.writer.writeRawByte((byte) 13);
        this.writer.writeRawByte((byte) 10);
        this.writer.beginStream();
        // Each setting is written as a value followed by its attribute id, with the operator last.
        // This order is used throughout the class.
        this.writer.writeUByte((byte) 0);
        this.writer.writeAttribute((byte) -122);
        this.writer.writeUShortPair((short) 600, (short) 600);
        this.writer.writeAttribute((byte) -119);
        this.writer.writeUByte((byte) 2);
        this.writer.writeAttribute((byte) -113);
        this.writer.writeOperator((byte) 65);
    }

    @Override
    public final void endPage(final PageHeader header) {
        // Writes a value of 1 with its attribute and then two closing operators. It must follow a
        // matching beginPage.
        this.writer.writeUInt16((short) 1);
        this.writer.writeAttribute((byte) 49);
        this.writer.writeOperator((byte) 68);
        this.writer.writeOperator((byte) 73);
    }

    @Override
    public final void handlePath(final DrawItem path) {
        // Paths force the header with boundary true, so the final writeFillEnd call is also forced
        // and the pair stays balanced.
        writeGraphicsStateHeader(path, true);
        this.writer.writeUByte((byte) 2);
        this.writer.writeAttribute((byte) 3);
        this.writer.writeOperator((byte) 106);
        if (PackedSize.hasFragment(path.fragment()))
            writeClipPath(path.fragment);
        // Fill and stroke both go through the context's shared brush writer, and the boolean says
        // which one is being set. A missing or empty brush calls writeClip instead of writing a
        // fill.
        BrushWriter fillWriter = (BrushWriter) this.context.brushWriter;
        Brush brush = path.brush;
        if (brush == null || brush.isEmpty())
            fillWriter.writeClip(false);
        else
            fillWriter.writeBrushFill(brush, false);
        BrushWriter strokeWriter = (BrushWriter) this.context.brushWriter;
        LineStyle lineStyle = path.lineStyle;
        if (lineStyle == null || lineStyle.brush == null || lineStyle.brush.isEmpty())
            strokeWriter.writeClip(true);
        else {
            // The pen settings are written before the stroke brush.
            strokeWriter.writePen(lineStyle);
            strokeWriter.writeBrushFill(lineStyle.brush, true);
        }
        // Geometry is emitted only after both brushes are set, followed by the paint operator and
        // the closing writeFillEnd.
        path.geometry.accept(this.fontWriter);
        this.writer.writeOperator((byte) -122);
        writeFillEnd(path, true);
    }

    @Override
    public final void beginPage(final PageHeader header) {
        // Open data source
        this.writer.writeUByte((byte) 0);
        this.writer.writeAttribute((byte) -120);
        this.writer.writeUByte((byte) 1);
        this.writer.writeAttribute((byte) -126);
        this.writer.writeOperator((byte) 72);

        // The orientation flag is 1 for landscape and 0 otherwise.
        this.writer.writeUByte(header.landscape ? (byte) 1 : (byte) 0);
        this.writer.writeAttribute((byte) 40);

        // Use predefined media size if possible
        float width = Float.intBitsToFloat((int) header.size);
        float height = ListUtil.highFloat(header.size);
        int twentieths = app.font.DataLabel.toTwentieths(width);
        int twentieths1 = app.font.DataLabel.toTwentieths(height);
        boolean landscape = header.landscape;
        // Index 19 is skipped and doubles as the no-match marker. The first other PageSizes entry
        // that pointsNear accepts within PageSizes.TOLERANCE, given the landscape flag, is used.
        int predefined = 19;
        for (int k = 0; k < PageSizes.SIZES.length; k++) {
            if (k != 19) {
                long size = PageSizes.SIZES[k];
                if (PathUtils.pointsNear(PackedSize.pack((int) size, (int) (size >>> 32)), PackedSize.pack(twentieths, twentieths1), landscape, PageSizes.TOLERANCE)) {
                    predefined = k;
                    break;
                }
            }
        }
        // With no match, the size is written as a custom point pair, both dimensions divided by
        // the same constant, plus one extra setting. With a match, only the table index is
        // written.
        if (predefined == 19) {
            this.writer.writePoint(UnitConverter.pack((float) (width / 2.834645669291339), (float) (height / 2.834645669291339)));
            this.writer.writeAttribute((byte) 47);
            this.writer.writeUByte((byte) 1);
            this.writer.writeAttribute((byte) 48);
        }
        else {
            this.writer.writeUByte((byte) predefined);
            this.writer.writeAttribute((byte) 37);
        }
        this.writer.writeUByte((byte) 0);
        this.writer.writeAttribute((byte) 52);
        this.writer.writeUByte((byte) header.orientation);
        this.writer.writeAttribute((byte) 38);
        this.writer.writeOperator((byte) 67);
        // After the page-begin operator come two fixed settings, each closed by its own operator.
        this.writer.writeUShortPair((short) 0, (short) 0);
        this.writer.writeAttribute((byte) 42);
        this.writer.writeOperator((byte) 117);
        this.writer.writePoint(UnitConverter.pack(8.333333F, 8.333333F));
        this.writer.writeAttribute((byte) 43);
        this.writer.writeOperator((byte) 119);
    }


    @Override
    public final void handlePicture(final PictureShape glyphs) {
        long id = glyphs.position;
        this.writer.writePoint(id);
        this.writer.writeAttribute((byte) 76);
        this.writer.writeOperator((byte) 107);
        FontRegistry registry = (FontRegistry) this.context.fontRegistry;
        // The cache is keyed by data and key together, so identical pictures share one fragment
        // and id. A new fragment is also registered under its id in pictures.
        PageFragment fragment = (PageFragment) registry.pictureCache.get(glyphs.data, glyphs.key);
        if (fragment == null) {
            fragment = new PageFragment(registry.context, glyphs);
            registry.pictureCache.put(glyphs.data, glyphs.key, fragment);
            registry.pictures.put(fragment.id, fragment);
        }
        BinaryWriter output = this.writer;
        // written is set only after the stream has been emitted, so each fragment's image data
        // goes out once per registry and later uses only write a reference.
        if (!fragment.written) {
            // Encode the picture once and store it as a stream
            BinaryWriter imageWriter = new BinaryWriter(fragment.output);
            PictureShape source = fragment.picture;
            // Setup, header and data are encoded into the fragment's own writer, each closed by
            // its operator, before anything reaches the main output.
            ImageEncoder encoder = new ImageEncoder((BinaryWriter) imageWriter.target);
            encoder.load(source.data, source.source, ImageReader.detectFormat(source.data));
            imageWriter.prepare();
            encoder.writeSetup();
            ((BinaryWriter) imageWriter.target).writeOperator((byte) -80);
            encoder.writeHeader();
            ((BinaryWriter) imageWriter.target).writeOperator((byte) -79);
            encoder.writeData();
            ((BinaryWriter) imageWriter.target).writeOperator((byte) -78);
            output.writeRef(fragment.id);
            output.writeAttribute((byte) -117);
            output.writeOperator((byte) 91);
            // The declared size is the buffer length taken unsigned plus 16; for example, a
            // 1000-byte buffer is declared as 1016.
            int streamSize = (int) (((int) fragment.buffer.length() & 0xffffffffL) + 16L);
            ((ByteStream) output.target).writeByte((byte) -62);
            output.writeRawInt(streamSize);
            output.writeAttribute((byte) -116);
            output.writeOperator((byte) 92);
            int length = (int) fragment.buffer.length();
            output.writeRawByte((byte) -6);
            output.writeRawInt(length + 16);
            output.beginStream();
            output.writeBytes(fragment.buffer.toByteArray(), length);
            output.writeOperator((byte) 93);
            fragment.written = true;
        }
        // Every call ends by referencing the fragment, whether it was just written or was already
        // present.
        this.writer.writeRef(fragment.id);
        this.writer.writeAttribute((byte) -117);
        this.writer.writeOperator((byte) 94);
    }


    @Override
    public final void handleText(final TextRun run) {
        // Invisible runs return before the header, so no matching writeFillEnd is needed.
        if (run.invisible) return;

        writeGraphicsStateHeader(run, false);
        PathRecord clip = run.transform;
        // Only a transform that is neither identity nor degenerate is written. Values 0 and 1 form
        // one pair, value 2 is paired with 0, and value 3 is written negated as a float.
        if (clip != null && !clip.isIdentity() && !clip.isDegenerate()) {
            float[] values = clip.toFloats();
            this.writer.writePoint(UnitConverter.pack(values[0], values[1]));
            this.writer.writeAttribute((byte) -92);
            this.writer.writeOperator((byte) 101);
            this.writer.writePoint(UnitConverter.pack(values[2], 0.0F));
            this.writer.writeAttribute((byte) -91);
            this.writer.writeOperator((byte) 102);
            float depth = -values[3];
            ((ByteStream) this.writer.target).writeByte((byte) -59);
            this.writer.writeRawFloat(depth);
            this.writer.writeAttribute((byte) -95);
            this.writer.writeOperator((byte) 100);
        }

        // Font lookup and glyph output are skipped when both brushes are empty, but the header and
        // writeFillEnd still run.
        if (!run.fillBrush.isEmpty() || !run.strokeBrush.isEmpty()) {
            // Find the font, falling back to the default font and then to Arial
            FontRegistry registry = (FontRegistry) this.clipWriter.context.fontRegistry;
            String key = run.font.face.getFullName();
            // Lookup order is the registry cache by full name, then the provider by face name,
            // then the settings' default font, then Arial. A warning is raised only when the
            // face-name lookup fails. Any result is cached under the full name, so the warning
            // appears once per font.
            FontEntry entry = Maps.get(registry.fonts, key);
            if (entry == null) {
                entry = ((FontProvider) registry.context.fontProvider).find(run.font.face.name);
                if (entry == null) {
                    DrawingContext owner = registry.context;
                    entry = ((FontProvider) owner.fontProvider).find(((PageSettings) owner.settings).defaultFont);
                    if (entry == null)
                        entry = ((FontProvider) registry.context.fontProvider).find("Arial");
                    if (entry == null)
                        throw new IllegalStateException("Arial font is not found");
                    registry.context.warn(3, SimilarityMatcher.format("Font {0} is substituted with {1}", run.font.face.fullName, entry.name));
                }
                registry.fonts.put(key, entry);
            }
            ((BinaryWriter) this.clipWriter.context.writer).writeRef(entry.id);
            ((BinaryWriter) this.clipWriter.context.writer).writeAttribute((byte) -88);
            ((BinaryWriter) this.clipWriter.context.writer).writeUInt16((short) 0x24E);
            ((BinaryWriter) this.clipWriter.context.writer).writeAttribute((byte) -86);
            BinaryWriter sizeWriter = (BinaryWriter) this.clipWriter.context.writer;
            float fontSize = run.font.size;
            ((ByteStream) sizeWriter.target).writeByte((byte) -59);
            // The size is written as a raw float after the same leading byte used for the float in
            // the transform block.
            sizeWriter.writeRawFloat(fontSize);
            ((BinaryWriter) this.clipWriter.context.writer).writeAttribute((byte) -90);
            ((BinaryWriter) this.clipWriter.context.writer).writeOperator((byte) 111);

            final int length = run.text == null ? 0 : run.text.length();
            // The arrays are sized by UTF-16 length, which bounds the number of code points. A
            // surrogate pair fills one slot, and the arrays are trimmed to count afterwards; for
            // example, a letter plus one pair gives length 3 and count 2.
            short[] indices = new short[length];
            short[] data = new short[length];
            String string = run.text;
            if (string == null) {
                string = "";
            }
            int position = 0;
            int ucs = 0;
            int count = 0;
            while (position < string.length()) {
                ucs = string.charAt(position);
                position++;
                if (PathUtils.isHighSurrogate((char) ucs) && position < string.length() && PathUtils.isLowSurrogate(string.charAt(position))) {
                    ucs = PathUtils.toCodePoint((char) ucs, string.charAt(position));
                    position++;
                }
                if (position == 0)
                    throw new IllegalStateException("Enumerator has not been started.");
                int char_index = Integer.valueOf(ucs);
                // Code points above 0xFFFF do not fit a short and are stored as index 0.
                indices[count] = (char_index <= 0xFFFF && char_index >= 0) ? (short) char_index : (short) 0;
                data[count++] = Units.toShort(run.font.getCharWidth((char) char_index));
            }
            if (count < length) {
                indices = Arrays.copyOf(indices, count);
                data = Arrays.copyOf(data, count);
            }
            // Runs with a non-identity transform pass the whole run to writeGlyphs, while others
            // use writePath from the run origin. The fill, in color, is written before the stroke,
            // in altColor.
            boolean useClip = run.transform != null && !run.transform.isIdentity();
            if (!run.fillBrush.isEmpty())
                if (useClip)
                    clipWriter.writeGlyphs(run, indices, data, false, run.color);
                else
                    clipWriter.writePath(run.origin, indices, data, false, run.color);
            if (!run.strokeBrush.isEmpty())
                if (useClip)
                    clipWriter.writeGlyphs(run, indices, data, true, run.altColor);
                else
                    clipWriter.writePath(run.origin, indices, data, true, run.altColor);
        }
        writeFillEnd(run, false);
    }


    public final void writeGraphicsStateHeader(final Drawable drawable, final boolean boundary) {
        // With boundary true the header is forced. Otherwise it is written only for drawables that
        // PackedSize.isVisible accepts, the same test writeFillEnd applies.
        if (!boundary && !PackedSize.isVisible(drawable))
            return;
        this.writer.writeOperator((byte) 97);
        if (PackedSize.hasFragment(drawable.fragment()))
            writeClipPath(drawable.fragment());
    }


    public final void writeClipPath(final ShapeFragment fragment) {
        // The fragment geometry sits between two identical operators, with one setting and
        // operator written after the geometry.
        this.writer.writeOperator((byte) -123);
        fragment.accept(this.fontWriter);
        this.writer.writeUByte((byte) 0);
        this.writer.writeAttribute((byte) 83);
        this.writer.writeOperator((byte) 98);
        this.writer.writeOperator((byte) -123);
    }


    @Override
    public final void beginGroup(ShapeGroup group) {
        // Groups pass boundary false, so invisible groups get neither a header nor a matching end.
        writeGraphicsStateHeader(group, false);
    }

    @Override
    public final void endGroup(ShapeGroup group) {
        writeFillEnd(group, false);
    }

    public final void writeFillEnd(Drawable drawable, boolean boundary) {
        if (boundary || PackedSize.isVisible(drawable)) {
            this.writer.writeOperator((byte) 96);
        }
    }
}
