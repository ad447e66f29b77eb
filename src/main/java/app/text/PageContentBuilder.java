/*
 * Serves two separate roles, chosen by the constructor. Built from a PdfDocument, it holds five
 * sorted resource dictionaries: getFont fills them and writeResources prints them. Built from a
 * FontReader, the same Object fields instead hold a glyph table reader, a glyph writer and later
 * output streams and byte arrays, used to read TrueType outlines and to write a glyph subset. Each
 * method casts the fields for one role, so calling it on an instance of the other role fails with
 * ClassCastException. In the font role the reader in source is shared, so every read depends on
 * where the previous seek left it.
 */
package app.text;

import app.font.FontUtils;
import app.font.PathUtils;
import java.util.BitSet;
import java.util.Map;
import java.util.Objects;

public final class PageContentBuilder {
    /**
     * In the PDF role, /Font entries keyed by resource name. In the font role, the
     * GlyphTableReader that supplies glyph count, lengths, seeks and loca format.
     */
    public Object fontDictOrGlyphTable;
    /**
     * In the PDF role, /Pattern entries. In the font role, the GlyphDataWriter that receives glyph
     * bytes and loca offsets.
     */
    public Object patternDictOrGlyphWriter;
    /**
     * In the PDF role, /ExtGState entries. In the font role, writeGlyphIndices replaces it with
     * the ByteSink that holds the new horizontal metrics.
     */
    public Object extGStateDictOrMetricsStream;
    /**
     * In the PDF role, /XObject entries. In the font role, initBuffers replaces it with the
     * finished loca bytes.
     */
    public Object xObjectDictOrLocaBytes;
    /**
     * In the PDF role, /Shading entries. In the font role, initBuffers replaces it with the
     * finished glyph bytes.
     */
    public Object shadingDictOrGlyfBytes;
    /**
     * The PdfDocument in the PDF role, or in the font role the FontReader that the glyph table
     * reader also reads from.
     */
    public Object source;

    public PageContentBuilder(PdfDocument environment) {
        this.fontDictOrGlyphTable = new SortedList<>(true);
        this.patternDictOrGlyphWriter = new SortedList<>(true);
        this.extGStateDictOrMetricsStream = new SortedList<>(true);
        this.xObjectDictOrLocaBytes = new SortedList<>(true);
        this.shadingDictOrGlyfBytes = new SortedList<>(true);
        this.source = environment;
    }

    /**
     * Swaps keys and values, walking the registry by index; for example {3:0, 7:1} becomes {0:3,
     * 1:7}. writeGlyphIndices uses it to go from new glyph ids back to source ids.
     */
    public static Registry<Integer> invertMap(Registry<Integer> registry) {
        Registry<Integer> res = new Registry<>();
        for (int i = 0; i < registry.count; i++) {
            int key = registry.keyAt(i);
            res.put(registry.valueAt(i).intValue(), key);
        }
        return res;
    }

    /**
     * Writes nothing for an empty list, so a resource type with no entries leaves no empty
     * dictionary behind. Otherwise it writes the name, then each entry, with its key passed
     * through SimilarityMatcher.format, between << and >>.
     */
    public static void writeDict(PdfWriter horizontalMetrics, String str, SortedList<PdfObject> sortedList) {
        if (sortedList.count == 0) {
            return;
        }
        horizontalMetrics.write(str);
        horizontalMetrics.write("<<");
        for (Map.Entry<String, PdfObject> current : sortedList) {
            horizontalMetrics.writeEntry(SimilarityMatcher.format("{0}", current.getKey()), current.getValue());
        }
        horizontalMetrics.write(">>");
    }

    /**
     * Must run after writeGlyphs or writeGlyphIndices has written the loca table. It copies the
     * glyph and loca streams into byte arrays held in the last two fields, then closes the writer,
     * so nothing can be added afterwards.
     */
    public void initBuffers() {
        this.shadingDictOrGlyfBytes = ((ByteSink) ((GlyphDataWriter) this.patternDictOrGlyphWriter).glyphStream).toByteArray();
        this.xObjectDictOrLocaBytes = ((ByteSink) ((GlyphDataWriter) this.patternDictOrGlyphWriter).locaStream).toByteArray();
        ((GlyphDataWriter) this.patternDictOrGlyphWriter).close();
    }

    /**
     * Writes a subset that keeps the source numbering. Every glyph id from zero to the source
     * count gets an entry: the source bytes when the registry contains the id, an empty entry
     * otherwise, so unused ids still take a loca slot. Example: with registry {0, 5} in a
     * ten-glyph font, ids 1 to 4 and 6 to 9 are written empty.
     */
    public void writeGlyphs(Registry<Integer> registry) {
        for (int i = 0; i < ((GlyphTableReader) this.fontDictOrGlyphTable).getGlyphCount(); i++) {
            if (!registry.containsKey(i)) {
                ((GlyphDataWriter) this.patternDictOrGlyphWriter).addGlyph(new byte[0]);
            } else {
                ((GlyphDataWriter) this.patternDictOrGlyphWriter).addGlyph(((GlyphTableReader) this.fontDictOrGlyphTable).getGlyphBytes(i));
            }
        }
        ((GlyphDataWriter) this.patternDictOrGlyphWriter).finishGlyphs();
        // The output loca table takes the source's loca format before it is written.
        GlyphDataWriter contentWriter = (GlyphDataWriter) this.patternDictOrGlyphWriter;
        ((LocaTable) contentWriter.loca).locaFormat = ((GlyphTableReader) this.fontDictOrGlyphTable).locaFormat;
        contentWriter.writeLoca();
    }

    /**
     * Returns a new registry that maps each requested glyph id to itself, plus every component
     * glyph that collectComponent reaches through composite glyphs.
     */
    public Registry<Integer> collectGlyphs(Registry<Integer> registry) {
        Registry<Integer> res = new Registry<>();
        for (int i = 0; i < registry.count; i++) {
            collectComponent(registry.keyAt(i), res);
        }
        return res;
    }

    /**
     * Reached through readGlyph after it has stepped back, so the first short is the contour
     * count, already known to be positive. The four shorts after it are the bounding box and are
     * skipped.
     */
    public void readSimpleGlyph(GlyphContext glyphContext, PathRecord pathRecord) {
        short s2 = ((FontReader) this.source).readShort();
        ((FontReader) this.source).readShort();
        ((FontReader) this.source).readShort();
        ((FontReader) this.source).readShort();
        ((FontReader) this.source).readShort();
        // The last point index of each contour, read as unsigned 16-bit values.
        int[] iArr = new int[s2];
        for (int i4 = 0; i4 < s2; i4++) {
            iArr[i4] = 65535 & ((FontReader) this.source).readUInt16();
        }
        // Derives the point count from the contour end indices: with ends 3 and 7, the loop gives
        // 4 and then 8.
        int i6 = 0;
        for (int i5 = 0; i5 < s2; i5++) {
            if (i6 < iArr[i5]) {
                i6 = iArr[i5];
            }
            i6++;
        }
        // Reads the instruction length, then skips the instructions themselves.
        int f = ((FontReader) this.source).readUInt16() & 65535;
        ((FontReader) this.source).readBytes(f);
        // Flags are run-length coded. When bit 3 is set, the next byte says how many further
        // points repeat this flag, and copying stops at the point count, so a large count cannot
        // write past the array. Example: a flag with bit 3 set and a count of 2 fills three slots.
        byte[] bArr = new byte[i6];
        int i7 = 0;
        while (i7 < i6) {
            byte flags = ((FontReader) this.source).readByte();
            int i8 = i7 + 1;
            bArr[i7] = flags;
            if (PathUtils.byteToBits(flags)[3]) {
                int repeatCount = ((FontReader) this.source).readByte() & 255;
                for (int i9 = 0; i9 < repeatCount && i8 < i6; i9++) {
                    bArr[i8] = flags;
                    i8++;
                }
            }
            i7 = i8;
        }
        // X values are offsets from the previous point. Bit 1 means one unsigned byte, positive
        // when bit 4 is set and negative otherwise. Bit 4 alone means no change, read from the
        // array slot that is still zero. Otherwise the value is a signed short.
        int[] iArr2 = new int[i6];
        for (int i10 = 0; i10 < i6; i10++) {
            boolean[] byteToBits = PathUtils.byteToBits(bArr[i10]);
            int g;
            if (byteToBits[1]) {
                g = (((FontReader) this.source).readByte() & 255) * (byteToBits[4] ? 1 : -1);
            } else if (byteToBits[4]) {
                g = iArr2[i10];
            } else {
                g = ((FontReader) this.source).readShort();
            }
            iArr2[i10] = g;
        }
        // Y values follow the same scheme, using bits 2 and 5.
        int[] iArr3 = new int[i6];
        for (int i11 = 0; i11 < i6; i11++) {
            boolean[] byteToBits2 = PathUtils.byteToBits(bArr[i11]);
            int s;
            if (byteToBits2[2]) {
                s = (((FontReader) this.source).readByte() & 255) * (byteToBits2[5] ? 1 : -1);
            } else if (byteToBits2[5]) {
                s = iArr3[i11];
            } else {
                s = ((FontReader) this.source).readShort();
            }
            iArr3[i11] = s;
        }
        // Splits the transform into its translation and its linear part. Only the first value is
        // an absolute position, so only it gets the translation. Every value then gets just the
        // linear part, because translating each offset would shift the glyph again for every
        // point.
        PathRecord pathRecord2 = new PathRecord(1.0f, 0.0f, 0.0f, 1.0f, pathRecord.dx, pathRecord.dy);
        PathRecord pathRecord3 = new PathRecord(pathRecord.m11, pathRecord.m12, pathRecord.m21, pathRecord.m22, 0.0f, 0.0f);
        long q = pathRecord2.transformPoint(UnitConverter.pack(iArr2[0], iArr3[0]));
        iArr2[0] = (int) Float.intBitsToFloat((int) q);
        iArr3[0] = (int) ListUtil.highFloat(q);
        int i12 = 0;
        for (int i13 = 0; i13 < i6; i13++) {
            boolean[] byteToBits3 = PathUtils.byteToBits(bArr[i13]);
            // True when this index is the end point of the next contour; i12 then moves on, so
            // each end is matched only once.
            boolean z = i12 < s2 && iArr[i12] == i13;
            if (z) {
                i12++;
            }
            long q2 = pathRecord3.transformPoint(UnitConverter.pack(iArr2[i13], iArr3[i13]));
            ContourState contourState = glyphContext.state;
            int pointX = (int) Float.intBitsToFloat((int) q2);
            int pointY = (int) ListUtil.highFloat(q2);
            // Bit 0 of this point's flag.
            boolean z2 = byteToBits3[0];
            int deltaX;
            int deltaY;
            if (i13 != 0) {
                // Points after the first keep their scaled offsets as relative moves.
                deltaX = FontUtils.toKey(((float) pointX) * contourState.scale);
                deltaY = FontUtils.toKey(((float) pointY) * contourState.scale);
            } else {
                // The first point is placed absolutely, so it is turned into a move from the current position.
                deltaX = FontUtils.toKey(((float) pointX) * contourState.scale) - contourState.currentX;
                deltaY = FontUtils.toKey(((float) pointY) * contourState.scale) - contourState.currentY;
            }
            // Updates the shared position in the ContourState, so the next point, and the next
            // component of a composite glyph, carry on from here.
            int newX = contourState.currentX += deltaX;
            int newY = contourState.currentY += deltaY;
            ContourPoint contourPoint = new ContourPoint(deltaX, deltaY, newX, newY, z2, z);
            // A point is dropped only when it and the last stored point both have endsContour set;
            // a null last point means it is kept. Only stored points update minX and minY, which
            // readCompositeGlyph later uses to align the outline.
            if (contourState.getPoint(contourState.points.size() - 1) == null || !contourState.getPoint(contourState.points.size() - 1).endsContour || !contourPoint.endsContour) {
                contourState.minX = Math.min(contourState.currentX, contourState.minX);
                contourState.minY = Math.min(contourState.currentY, contourState.minY);
                contourState.points.add(contourPoint);
            }
        }
    }

    /**
     * Writes a renumbered subset. registry maps source glyph ids to new ids, and the inverted map
     * is walked in index order. Each source glyph is copied to the writer, while its advance and
     * left bearing go to a new metrics stream kept in extGStateDictOrMetricsStream. Composite
     * glyphs get their component ids rewritten, and components not yet in the registry are added
     * to both maps during the walk.
     */
    public void writeGlyphIndices(HorizontalMetrics horizontalMetrics, Registry<Integer> registry) {
        Registry registry2 = invertMap(registry);
        ByteSink metricsStream = new ByteSink(0);
        this.extGStateDictOrMetricsStream = metricsStream;
        Platform.current();
        byte[] bArr = new byte[16];
        // The count is read again on each pass, so components added below are written in later
        // passes, along with their own components.
        for (int i3 = 0; i3 < registry2.count; i3++) {
            // The loca offset is the glyph stream position before this glyph, so an empty glyph of
            // length 0 has the same offset as the glyph after it.
            GlyphDataWriter contentWriter = (GlyphDataWriter) this.patternDictOrGlyphWriter;
            ((LocaTable) contentWriter.loca).offsets.add((int) ((ByteSink) contentWriter.glyphStream).position());
            int intValue = (Integer) registry2.valueAt(i3);
            ((GlyphTableReader) this.fontDictOrGlyphTable).seekGlyph(intValue);
            int l = ((GlyphTableReader) this.fontDictOrGlyphTable).getGlyphLength(intValue);
            if (l > 0) {
                short g = ((FontReader) this.source).readShort();
                // A negative contour count marks a composite glyph. The count and the 8-byte
                // bounding box are copied, then each component is copied with its glyph id
                // remapped.
                if (g < 0) {
                    ((DataWriter) ((GlyphDataWriter) this.patternDictOrGlyphWriter).glyphWriter).writeShort(g);
                    byte[] l2 = ((FontReader) this.source).readBytes(8);
                    DataWriter dataWriter = (DataWriter) ((GlyphDataWriter) this.patternDictOrGlyphWriter).glyphWriter;
                    ((ByteStream) dataWriter.sink.stream).write(l2, 0, l2.length);
                    int i;
                    // Loops while flag bit 0x20 says another component follows.
                    do {
                        i = ((FontReader) this.source).readUInt16() & 65535;
                        ((DataWriter) ((GlyphDataWriter) this.patternDictOrGlyphWriter).glyphWriter).writeShort(i);
                        int f = ((FontReader) this.source).readUInt16() & 65535;
                        int i2;
                        if (registry.containsKey(f)) {
                            i2 = registry.get(f).intValue();
                        } else {
                            // A new id is the last key of the inverted map plus one; with new ids
                            // 0 to 4 already used, the component becomes 5.
                            i2 = registry2.keyAt(registry2.count - 1) + 1;
                            registry.put(f, i2);
                            registry2.put(i2, f);
                        }
                        // Copies the argument and transform bytes unchanged; componentSize works
                        // out their length from the flags.
                        byte[] l3 = ((FontReader) this.source).readBytes(componentSize(i));
                        ((DataWriter) ((GlyphDataWriter) this.patternDictOrGlyphWriter).glyphWriter).writeShort(i2);
                        DataWriter dataWriter2 = (DataWriter) ((GlyphDataWriter) this.patternDictOrGlyphWriter).glyphWriter;
                        ((ByteStream) dataWriter2.sink.stream).write(l3, 0, l3.length);
                    } while ((i & 32) != 0);
                    // Flag 0x100 on the last component means an instruction length and instruction
                    // bytes follow; both are copied.
                    if ((i & 256) != 0) {
                        int f2 = ((FontReader) this.source).readUInt16() & 65535;
                        byte[] l4 = ((FontReader) this.source).readBytes(f2);
                        ((DataWriter) ((GlyphDataWriter) this.patternDictOrGlyphWriter).glyphWriter).writeShort(f2);
                        DataWriter dataWriter3 = (DataWriter) ((GlyphDataWriter) this.patternDictOrGlyphWriter).glyphWriter;
                        ((ByteStream) dataWriter3.sink.stream).write(l4, 0, l4.length);
                    }
                } else {
                    // A simple glyph: steps back over the contour count just read, so the whole
                    // glyph of l bytes is copied as it is.
                    ByteStream byteStream = ((FontReader) this.source).input.stream;
                    byteStream.seek(byteStream.position() - 2L);
                    byte[] l5 = ((FontReader) this.source).readBytes(l);
                    DataWriter dataWriter4 = (DataWriter) ((GlyphDataWriter) this.patternDictOrGlyphWriter).glyphWriter;
                    ((ByteStream) dataWriter4.sink.stream).write(l5, 0, l5.length);
                }
                // Glyph data is padded to an even length.
                if (NumberUtil.isOdd(((DataWriter) ((GlyphDataWriter) this.patternDictOrGlyphWriter).glyphWriter).sink.stream.position())) {
                    ((DataWriter) ((GlyphDataWriter) this.patternDictOrGlyphWriter).glyphWriter).writeByte((byte) 0);
                }
            }
            // Writes the source glyph's metrics in the new order as two 16-bit values, advance
            // then left bearing. Each is passed through swapShortBytes and stored low byte first.
            Metric metric = horizontalMetrics.getMetric(intValue);
            short s = PathUtils.swapShortBytes((short) metric.advance);
            bArr[0] = (byte) s;
            bArr[1] = (byte) (s >>> 8);
            ((ByteStream) metricsStream).write(bArr, 0, 2);
            short s2 = PathUtils.swapShortBytes((short) metric.leftBearing);
            bArr[0] = (byte) s2;
            bArr[1] = (byte) (s2 >>> 8);
            ((ByteStream) metricsStream).write(bArr, 0, 2);
        }
        ((GlyphDataWriter) this.patternDictOrGlyphWriter).finishGlyphs();
        // After the last glyph, the loca table is finished and written in the source's loca
        // format.
        GlyphDataWriter contentWriter2 = (GlyphDataWriter) this.patternDictOrGlyphWriter;
        ((LocaTable) contentWriter2.loca).locaFormat = ((GlyphTableReader) this.fontDictOrGlyphTable).locaFormat;
        contentWriter2.writeLoca();
    }

    /**
     * Picks a font kind, then returns a cached font or builds a new one, and in every case enters
     * it in this page's /Font dictionary under its resource name. Kind 0 builds a CidFont, kind 1
     * a SimpleFont and kind 2 a SymbolFont. The embedded flag of the FontKind decides between a
     * CachedFont source and CoreFontWidths.
     */
    public FontInstance getFont(FontRequest fontRequest, String str) {
        FontCatalog fontCatalog = ((PdfDocument) this.source).resources.fontCatalog;
        Objects.requireNonNull(fontCatalog);
        FontContext descriptor = fontRequest.descriptor;
        FontKind comparisonType;
        determineType:
        {
            // CID descriptors get kind 0, embedded. System fonts get symbol kind 2, not embedded,
            // when the job enables symbol fonts and FONT_MAP has the name, and kind 0 otherwise.
            if (descriptor.isCidFont) {
                comparisonType = new FontKind(0, true);
            } else if (descriptor.isSystemFont) {
                if (fontCatalog.environment.job.useSymbolFonts && SymbolFont.FONT_MAP.containsKey(descriptor.name)) {
                    comparisonType = new FontKind(2, false);
                } else {
                    comparisonType = new FontKind(0, true);
                }
            } else {
                // Other fonts can become simple or symbol fonts only when the text is non-empty
                // and every code point in it passes CodePointRanges.contains. Anything else falls
                // through to kind 0, embedded.
                if (NameFilter.isNonEmpty(str)) {
                    BitSet defaultSet = CodePointRanges.DEFAULT_SET;
                    boolean allInSet;
                    scan:
                    {
                        // Walks the text by code point, joining a high and low surrogate pair into
                        // one value. Reaching the end sets allInSet to true; the first code point
                        // outside the ranges leaves the loop and sets it to false.
                        if (str != null) {
                            int index = 0;
                            int codePoint = 0;
                            do {
                                boolean hasNext;
                                if (index >= str.length()) {
                                    hasNext = false;
                                } else {
                                    codePoint = str.charAt(index);
                                    index++;
                                    if (PathUtils.isHighSurrogate((char) codePoint) && index < str.length() && PathUtils.isLowSurrogate(str.charAt(index))) {
                                        codePoint = PathUtils.toCodePoint((char) codePoint, str.charAt(index));
                                        index++;
                                    }
                                    hasNext = true;
                                }
                                if (!hasNext) {
                                    allInSet = true;
                                    break scan;
                                }
                                if (index == 0) {
                                    throw new IllegalStateException("Enumerator has not been started.");
                                }
                            } while (CodePointRanges.contains(Integer.valueOf(codePoint)));
                        }
                        allInSet = false;
                    }
                    if (allInSet) {
                        if (fontCatalog.environment.job.useSymbolFonts && SymbolFont.FONT_MAP.containsKey(descriptor.name)) {
                            comparisonType = new FontKind(2, false);
                            break determineType;
                        }
                        // embedMode 0, or any value other than 1 or 2, gives an embedded simple
                        // font. Mode 2 gives one that is not embedded. Mode 1 embeds it unless its
                        // family name equals one of STANDARD_FAMILIES.
                        int embedMode = fontCatalog.environment.job.embedMode;
                        if (embedMode != 0) {
                            if (embedMode != 1) {
                                comparisonType = embedMode != 2 ? new FontKind(1, true) : new FontKind(1, false);
                                break determineType;
                            }
                            String[] families = FontCatalog.STANDARD_FAMILIES;
                            boolean z = false;
                            for (String family : families) {
                                if (SimilarityMatcher.areEqual(descriptor.familyName, family)) {
                                    z = true;
                                    break;
                                }
                            }
                            comparisonType = new FontKind(1, !z);
                            break determineType;
                        }
                        comparisonType = new FontKind(1, true);
                        break determineType;
                    }
                }
                comparisonType = new FontKind(0, true);
            }
        }
        // The cache key joins the full name, the bold and italic flags as formatted booleans, and
        // the kind number, so the same face in another kind or style gets its own instance.
        String c = String.join("", new String[]{fontRequest.descriptor.getFullName(), ThreadLocalHolder.formatBoolean(fontRequest.isBold()), ThreadLocalHolder.formatBoolean(fontRequest.isItalic()), Integer.toString(comparisonType.fontType)});
        FontInstance fontInstance2 = PathUtils.getIfKeyExists(fontCatalog.fonts, c);
        if (fontInstance2 == null) {
            FontSource fontSource;
            // Embedded sources are cached by full name in fontData, so the bold and italic
            // instances of one face share a CachedFont.
            if (comparisonType.embedded) {
                FontContext fontContext = fontRequest.descriptor;
                String f = fontContext.getFullName();
                fontSource = (CachedFont) PathUtils.getIfKeyExists(fontCatalog.fontData, f);
                if (fontSource == null) {
                    fontSource = new CachedFont(fontContext, fontCatalog.environment);
                    ((SortedList) fontCatalog.fontData).put(f, fontSource);
                }
            } else {
                fontSource = new CoreFontWidths(fontRequest.descriptor);
            }
            int i = comparisonType.fontType;
            if (i == 0) {
                fontInstance2 = new CidFont(fontCatalog.environment, fontRequest.isBold(), fontRequest.isItalic(), (CachedFont) fontSource);
            } else if (i == 1) {
                fontInstance2 = new SimpleFont(fontCatalog.environment, fontRequest.isBold(), fontRequest.isItalic(), fontSource);
            } else if (i == 2) {
                Object symbolFonts = SymbolFont.FONT_MAP;
                fontInstance2 = new SymbolFont(fontCatalog.environment, fontRequest.isBold(), fontRequest.isItalic(), fontSource, PathUtils.getIfKeyExists(SymbolFont.FONT_MAP, fontRequest.descriptor.name));
            } else {
                throw new IllegalStateException("Unexpected font type.");
            }
            fontCatalog.fonts.put(c, fontInstance2);
        }
        ((SortedList) this.fontDictOrGlyphTable).put(fontInstance2.resourceName, fontInstance2);
        return fontInstance2;
    }

    /**
     * Adds the outline of glyph i to glyphContext; an empty glyph or a zero contour count adds
     * nothing. Otherwise the reader steps back two bytes so the chosen reader sees the contour
     * count again, and a negative count means a composite. A null transform is replaced by a new
     * PathRecord.
     */
    public void readGlyph(int i, GlyphContext glyphContext, PathRecord pathRecord) {
        if (((GlyphTableReader) this.fontDictOrGlyphTable).getGlyphLength(i) == 0) {
            return;
        }
        ((GlyphTableReader) this.fontDictOrGlyphTable).seekGlyph(i);
        short g = ((FontReader) this.source).readShort();
        if (g != 0) {
            FontReader fontReader = (FontReader) this.source;
            fontReader.input.stream.seek(fontReader.input.stream.position() - 2L);
            if (pathRecord == null) {
                pathRecord = new PathRecord();
            }
            if (g < 0) {
                readCompositeGlyph(glyphContext, pathRecord);
            } else {
                readSimpleGlyph(glyphContext, pathRecord);
            }
        }
    }

    /**
     * Adds glyph i and, for a composite, every component it reaches, depth first. An id already in
     * the registry returns at once, which also stops cycles, and ids outside the source range are
     * ignored. Component ids are gathered first and recursed into only after the last component is
     * read, because each recursive call moves the shared reader.
     */
    public void collectComponent(int i, Registry<Integer> registry) {
        if (registry.indexOfKey(i) >= 0) {
            return;
        }
        if (i >= 0 && i < ((GlyphTableReader) this.fontDictOrGlyphTable).getGlyphCount()) {
            registry.put(i, i);
            if (((GlyphTableReader) this.fontDictOrGlyphTable).getGlyphLength(i) != 0) {
                ((GlyphTableReader) this.fontDictOrGlyphTable).seekGlyph(i);
                // A negative contour count marks a composite; its 8-byte bounding box is skipped.
                if (((FontReader) this.source).readShort() < 0) {
                    ((FontReader) this.source).readBytes(8);
                    int[] iArr = GlowGeometry.EMPTY_INTS;
                    int i2 = 0;
                    while (true) {
                        int f = ((FontReader) this.source).readUInt16() & 65535;
                        int f2 = 65535 & ((FontReader) this.source).readUInt16();
                        ((FontReader) this.source).readBytes(componentSize(f));
                        int i3 = i2 + 1;
                        // Grows the id buffer when it is full: first to 4, then by doubling, so
                        // the fifth component takes it from 4 to 8.
                        if (iArr.length < i3) {
                            int i4 = 4;
                            if (iArr.length != 0) {
                                i4 = iArr.length * 2;
                            }
                            if (i4 < i3) {
                                i4 = i3;
                            }
                            if (i4 != iArr.length) {
                                ListUtil.checkNonNegative(i4, "value");
                                if (i4 < i2) {
                                    throw new IllegalArgumentException("The specified capacity is less than the current size.\r\nParameter name: value");
                                } else if (i4 > 0) {
                                    int[] iArr2 = new int[i4];
                                    if (i2 > 0) {
                                        ArrayUtils.copy(iArr, 0, iArr2, 0, i2);
                                    }
                                    iArr = iArr2;
                                } else {
                                    iArr = GlowGeometry.EMPTY_INTS;
                                }
                            }
                        }
                        iArr[i2] = f2;
                        // Flag 0x20 clear means this was the last component.
                        if ((f & 32) == 0) {
                            for (int i5 = 0; i5 < i3; i5++) {
                                ListUtil.checkIndexRange(i5, 0, i3 - 1, "index");
                                collectComponent(iArr[i5], registry);
                            }
                            return;
                        }
                        i2 = i3;
                    }
                }
            }
        }
    }

    /**
     * Reads a composite glyph header, keeping xMin and yMin and skipping the contour count, xMax
     * and yMax. Each component is then drawn through readGlyph with its own transform, built on
     * top of pathRecord.
     */
    public void readCompositeGlyph(GlyphContext glyphContext, PathRecord pathRecord) {
        ((FontReader) this.source).readShort();
        short g = ((FontReader) this.source).readShort();
        short g2 = ((FontReader) this.source).readShort();
        ((FontReader) this.source).readShort();
        ((FontReader) this.source).readShort();
        // k is the base transform for later components; it starts as a copy of pathRecord.
        PathRecord k = pathRecord.copy();
        // The glyph id of the previous component, -1 before the first one.
        int i3 = -1;
        while (true) {
            int f = ((FontReader) this.source).readUInt16() & 65535;
            int f2 = ((FontReader) this.source).readUInt16() & 65535;
            // A component that repeats the previous glyph id starts from a copy of pathRecord; any
            // other starts from a copy of k. With flag 0x200, this component's transform becomes
            // the new k.
            PathRecord k2 = i3 == f2 ? pathRecord.copy() : k.copy();
            if ((f & 512) != 0) {
                k = k2;
            }
            short dx;
            short dy;
            // Flag 1 selects 16-bit offsets, otherwise signed bytes; the offsets are applied as a
            // translation only when flag 2 is set.
            if ((f & 1) != 0) {
                dx = ((FontReader) this.source).readShort();
                dy = ((FontReader) this.source).readShort();
            } else {
                dx = (short) ((FontReader) this.source).readByte();
                dy = (short) ((FontReader) this.source).readByte();
            }
            if ((f & 2) != 0) {
                k2.translateWithOrder(dx, dy, 0);
            }
            // Flags 8, 64 and 128, checked in that order, select a uniform scale, separate x and y
            // scales, or a 2x2 matrix, all read as F2Dot14 values.
            if ((f & 8) != 0) {
                float readF2Dot14 = readF2Dot14();
                k2.scaleWithOrder(readF2Dot14, readF2Dot14, 0);
            } else if ((f & 64) != 0) {
                k2.scaleWithOrder(readF2Dot14(), readF2Dot14(), 0);
            } else if ((f & 128) != 0) {
                float readF2Dot142 = readF2Dot14();
                float readF2Dot143 = readF2Dot14();
                float readF2Dot144 = readF2Dot14();
                float readF2Dot145 = readF2Dot14();
                k2.multiply(new PathRecord(readF2Dot142, readF2Dot143, readF2Dot144, readF2Dot145, 0.0f, 0.0f), 0);
            }
            // readGlyph seeks to the component glyph, so the position is saved and restored in
            // order to keep reading this glyph's component list.
            long j = ((FontReader) this.source).input.stream.position();
            readGlyph(f2, glyphContext, k2);
            ((FontReader) this.source).input.stream.seek(j);
            if ((f & 32) == 0) {
                if ((f & 256) != 0) {
                    int f3 = ((FontReader) this.source).readUInt16() & 65535;
                    ((FontReader) this.source).readBytes(f3);
                }
                // After the last component, the whole outline is shifted so that its smallest
                // stored x and y equal the header's xMin and yMin after scaling and toKey.
                // Example: if that gives 40 and minX is 30, every point moves 10 to the right.
                ContourState contourState = glyphContext.state;
                int twentieths = FontUtils.toKey(((float) g) * contourState.scale);
                int twentieths2 = FontUtils.toKey(((float) g2) * contourState.scale);
                int i4 = twentieths - contourState.minX;
                int i5 = twentieths2 - contourState.minY;
                if (i4 != 0 || i5 != 0) {
                    for (ContourPoint next : contourState.points) {
                        next.x += i4;
                        next.y += i5;
                    }
                }
                return;
            }
            // Remembers this glyph id for the next component's check.
            i3 = f2;
        }
    }

    /**
     * Font role: reads glyphs through reader and writes the subset through a new GlyphDataWriter.
     */
    public PageContentBuilder(FontReader reader, TableRecord table1, TableRecord table2, boolean z) {
        this.source = reader;
        this.fontDictOrGlyphTable = new GlyphTableReader(reader, table1, table2, z);
        this.patternDictOrGlyphWriter = new GlyphDataWriter(4);
    }

    /**
     * Counts the bytes after a component's flags and glyph id: 4 for word arguments (flag 1) or 2
     * otherwise, plus 2, 4 or 8 for the first scale flag set among 8, 64 and 128. Example: flags 1
     * and 8 give 6.
     */
    public static int componentSize(int i) {
        int i2 = (i & 1) != 0 ? 4 : 2;
        if ((i & 8) != 0) {
            return i2 + 2;
        }
        if ((i & 64) != 0) {
            return i2 + 4;
        }
        if ((i & 128) != 0) {
            return i2 + 8;
        }
        return i2;
    }

    /**
     * Reads a signed 2.14 fixed-point value: the arithmetic shift gives the signed integer part
     * and the low 14 bits give the fraction. Example: 0x6000 gives 1 + 8192/16384 = 1.5, and
     * 0xC000 gives -1.0.
     */
    public float readF2Dot14() {
        short g = ((FontReader) this.source).readShort();
        return (g >> 14) + (g & 0x3fff) / 16384.0F;
    }

    /**
     * PDF role only: writes the page resource dictionary, and writeDict leaves out resource types
     * with no entries.
     */
    public void writeResources(PdfWriter horizontalMetrics) {
        horizontalMetrics.write("<<");
        writeDict(horizontalMetrics, "/Font", (SortedList) this.fontDictOrGlyphTable);
        writeDict(horizontalMetrics, "/Pattern", (SortedList) this.patternDictOrGlyphWriter);
        writeDict(horizontalMetrics, "/ExtGState", (SortedList) this.extGStateDictOrMetricsStream);
        writeDict(horizontalMetrics, "/XObject", (SortedList) this.xObjectDictOrLocaBytes);
        writeDict(horizontalMetrics, "/Shading", (SortedList) this.shadingDictOrGlyfBytes);
        horizontalMetrics.write(">>");
    }
}
