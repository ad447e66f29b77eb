/*
 * Reads a font file, either a single font or one face of a collection, into a FontContext of
 * metrics, flags and character-to-glyph maps, builds FontDescriptor entries, and writes whole or
 * subsetted copies of a face. Each entry point puts a new Writer over the byte stream into the
 * shared reader field and then calls selectFont, which loads the chosen face's table directory.
 * The read helpers then seek to a named table and parse it, storing results in the public table
 * fields that later steps such as computeFlags read. The subset path rebuilds the glyph, metric,
 * header, cmap and post tables into a FontBuilder and copies other tables unchanged.
 */
package app.text;

import app.font.PathUtils;
import app.layout.Metrics;
import java.util.ArrayList;
import java.util.Objects;

/**
 * One instance holds the current reader and the tables parsed from it, and each entry point
 * replaces both, so an instance works on one font at a time.
 */
public final class TrueTypeFont {

    /**
     * Assigned by readFont, writeSubset, writeFont and readDescriptors; readDescriptor and every
     * read helper use whatever reader and table directory are current when they run.
     */
    public Writer reader;

    /**
     * Both collection fields are reset by selectFont on every call and copied into the FontContext
     * by readFont.
     */
    public boolean isCollection;
    public int collectionIndex;
    public HeadTable headTable;
    public HheaTable hheaTable;
    /**
     * Parsed with the same type as hhea but with 0 instead of 1 as the second argument; null when
     * the face has no vhea table.
     */
    public HheaTable vheaTable;
    public MaxProfileTable maxpTable;
    public NameTable nameTable;
    public Os2Table os2Table;
    public HorizontalMetrics hmtxTable;
    /**
     * Assigned only when vheaTable is present, and then null if the face has no vmtx table.
     */
    public HorizontalMetrics vmtxTable;
    public CmapTable cmapTable;
    public PostTable postTable;

    /**
     * Reads head only for its long-or-short loca flag, then hands the loca and glyf records and
     * that flag to a GlyphTableReader over the reader's data. It needs a reader whose table
     * directory is already loaded.
     */
    public static GlyphTableReader createGlyphTables(Writer reader) {
        reader.seekTable("head");
        HeadTable headTable = HeadTable.read((FontReader) reader.data);

        TableRecord tRecLoca = (TableRecord) ((SortedList) reader.tables).get("loca");
        TableRecord tRecGlyf = (TableRecord) ((SortedList) reader.tables).get("glyf");
        return new GlyphTableReader((FontReader) reader.data, tRecLoca, tRecGlyf, headTable.isLongLoca());
    }

    /**
     * Keeps the CFF item list at its full length, so item positions do not shift. The map returned
     * by transform decides which items stay; every other slot becomes FrameBase.marker. Example: 5
     * items and map keys {0, 3} give [item0, marker, marker, item3, marker].
     */
    public final FrameBase subsetCff(Registry<Integer> glyphIds) {
        FrameBase cff = readCffTable();

        Registry<Integer> new2OldIndexes = cff.transform(glyphIds);
        ArrayList items = new ArrayList<>();
        for (int i = 0; i < cff.dataList.count; i++) {
            boolean needItem = new2OldIndexes.containsKey(i);
            items.add(needItem ? cff.dataList.get(i) : FrameBase.marker);
        }
        cff.dataList = new FillInfo(items);
        return cff;
    }

    /**
     * Both counts are masked to unsigned, so a stored short of -1 becomes 65535. Callers pass the
     * hhea metric count and the maxp glyph count.
     */
    public final HorizontalMetrics readHorizontalMetrics(short metricsCount, short glyphCount) {
        reader.seekTable("hmtx");
        return new HorizontalMetrics((FontReader) reader.data, metricsCount & 0xFFFF, glyphCount & 0xFFFF, 16);
    }

    /**
     * Unlike a plain lookup, a missing table throws here instead of returning null.
     */
    public final TableRecord getTable(String tableName) {
        TableRecord res = (TableRecord) ((SortedList) reader.tables).get(tableName);
        if (res == null) {
            throw new IllegalStateException(StringFormatter.format(
                    "Cannot find table '{0}' in the font file.", tableName));
        }
        return res;
    }

    public final boolean hasTable(String tableName) {
        return ((SortedList) reader.tables).indexOfKey(tableName) >= 0;
    }

    /**
     * When the data is a collection, it scans the faces in order and reads each face's name table.
     * It picks the first face with any name that NameFilter matches against the target, then
     * reloads that face's directory through readOffsetTableAt. A single font ignores the target
     * name and is read at offset 0. The nameTable field is overwritten during the scan.
     */
    public final void selectFont(String targetFontName) {
        isCollection = false;
        collectionIndex = 0;

        // The file may be a TTC (TrueType collection) fonts file.
        FillInfo ttcFont = new FillInfo((FontReader) reader.data);
        if (ttcFont.isCollection()) {
            isCollection = true;

            for (int i = 0; i < ttcFont.count; i++) {
                ttcFont.seekFont(i);
                reader.loadOffsetTable();

                reader.seekTable("name");
                nameTable = NameTable.read((FontReader) reader.data);
                boolean isTargetFont = false;
                for (String nameCandidate : (ArrayList<String>) nameTable.links) {
                    if (NameFilter.namesMatch(targetFontName, nameCandidate)) {
                        isTargetFont = true;
                        break;
                    }
                }

                if (isTargetFont) {
                    collectionIndex = i;
                    // Collection offsets are stored as int, so the mask reads them as unsigned
                    // 32-bit: 0x80000000 becomes 2147483648, not a negative seek.
                    long offset = ((int[]) ttcFont.offsets)[i] & 0xFFFFFFFFL;
                    if (!readOffsetTableAt(offset)) {
                        throw new IllegalStateException(
                                "The TTC font is invalid.");
                    }
                    return;
                }
            }
            // Reached only when no face in the collection has a matching name.
            throw new IllegalStateException("The TTC font is invalid.");
        }

        if (!readOffsetTableAt(0)) {
            throw new IllegalStateException(
                    "The file is not recognized as a TTF or TTC font.");
        }
    }

    /**
     * Writes a fixed-order binary header through the given writer. Numeric fields come from the
     * OS/2 and head tables, followed by five length-prefixed blocks (PostScript name, style name,
     * family name, full name, CFF bytes) and a checksum over the CFF bytes. It returns the stream
     * position after the last field. The name and style strings end with a char 0 added before
     * encoding.
     */
    public final int writeEmbeddingHeader(Writer writer, FontContext f, byte[] cffTable) {
        // The format call joins the name with a trailing char 0, so the encoded PostScript name is
        // null-terminated.
        String subtag = StringFormatter.format("{0}{1}", f.name, (char) 0);

        byte[] psName = Codec.getInstance().encode(subtag);

        byte[] subfamilyId;
        int liSubFamily = os2Table.getStyleFlags();
        // Bit 0x2 selects the Italic label and bit 0x1 the Bold label; both bits (value 3) give
        // BoldItalic, and neither gives Regular.
        if ((liSubFamily & 2) != 0 && (liSubFamily & 0x1) != 0) {
            subfamilyId = Codec.getInstance().encode("BoldItalic" + (char) 0);
        }
        else if ((liSubFamily & 2) != 0) {
            subfamilyId = Codec.getInstance().encode("Italic" + (char) 0);
        }
        else if ((liSubFamily & 0x1) != 0) {
            subfamilyId = Codec.getInstance().encode("Bold" + (char) 0);
        }
        else {
            subfamilyId = Codec.getInstance().encode("Regular" + (char) 0);
        }

        byte[] familyName = Codec.getInstance().encode((String) nameTable.familyName);
        byte[] fullName = Codec.getInstance().encode(f.fullName);

        writer.writeInt(0);

        writer.writeInt(0);  writer.writeInt(0x00010000);  // Version.
        writer.writeInt(0);

        writer.writeBytes(os2Table.panose.bytes);

        // Charset of the first code page range; 1 when it is not known.
        CodePageRange codePages = os2Table.codePageRange;
        byte charset;
        // The charset byte comes from CHARSETS only when the exact low code-page mask is a key
        // there. Any other mask, such as two ranges combined, gives 1.
        if (CodePageRange.CHARSETS.indexOf(codePages.low) >= 0) {
            IntByteMap charsets = CodePageRange.CHARSETS;
            int index = charsets.indexOf(codePages.low);
            charset = index >= 0 ? charsets.values[index] : (byte) 0;
        } else {
            charset = 1;
        }
        writer.writeByte(charset);
        // One byte that is 1 when fsSelection bit 0 is set and 0 otherwise, followed by the weight
        // class as an unsigned value.
        writer.writeByte((os2Table.fsSelection & 0xFFFF & 0x1) != 0 ? (byte) 1 : 0);
        writer.writeInt(os2Table.weightClass & 0xFFFF);
        writer.writeShort(os2Table.fsType);

        writer.writeShort((short) 0x504C);

        writer.writeInt(os2Table.unicodeRange.bits0);
        writer.writeInt(os2Table.unicodeRange.bits1);
        writer.writeInt(os2Table.unicodeRange.bits2);
        writer.writeInt(os2Table.unicodeRange.bits3);

        writer.writeInt(os2Table.codePageRange.low);
        writer.writeInt(os2Table.codePageRange.high);
        writer.writeInt(headTable.checksumAdjustment);

        writer.writeInt(0); writer.writeInt(0); writer.writeInt(0); writer.writeInt(0);

        // Each block is a zero short, then its length cast to short (truncated to 16 bits), then
        // the raw bytes.
        writer.writeShort((short) 0);  writer.writeShort((short) psName.length);
        ((ByteStream) writer.data).write(psName, 0, psName.length);

        writer.writeShort((short) 0);  writer.writeShort((short) subfamilyId.length);
        ((ByteStream) writer.data).write(subfamilyId, 0, subfamilyId.length);

        writer.writeShort((short) 0);  writer.writeShort((short) familyName.length);
        ((ByteStream) writer.data).write(familyName, 0, familyName.length);

        writer.writeShort((short) 0);  writer.writeShort((short) fullName.length);
        ((ByteStream) writer.data).write(fullName, 0, fullName.length);

        writer.writeShort((short) 0);  writer.writeShort((short) cffTable.length);
        ((ByteStream) writer.data).write(cffTable, 0, cffTable.length);

        // Sums every CFF byte as an unsigned value in a long. For example, bytes 0x01 and 0xFF sum
        // to 0x100. Only the low 32 bits go into the XOR below.
        long lCalcCheckSum = 0;
        for (int i = 0; i < cffTable.length; i++)
            lCalcCheckSum += ((int) cffTable[i]) & 0xFF;

        int checkSum = ((int) 0x50475342) ^ ((int) lCalcCheckSum);
        writer.writeInt(checkSum);

        writer.writeInt(1252);

        writer.writeShort((short) 0);  writer.writeShort((short) 0);
        writer.writeInt(0);
        writer.writeInt(0);

        // This is an absolute stream position, so it includes any bytes the writer held before
        // this call.
        return (int) writer.getStream().position();
    }

    /**
     * Builds a complete FontContext for one face. selectFont runs first, and then each table is
     * read through the shared reader. Metrics and names are derived next, and a GlyphMap is filled
     * with every glyph's metrics and the cmap code-to-glyph pairs. Feature lists, color layers and
     * symbol remapping follow, and last come the CJK, listing and embedding flags. The stream is
     * not closed here.
     */
    public final FontContext readFont(ByteStream s, String targetFontName) {
        // Replaces any earlier reader, so table fields from an earlier call no longer match it
        // until they are reread below.
        reader = new Writer(s, 1);

        selectFont(targetFontName);

        // Every seekTable from here on resolves against the face that selectFont chose.
        headTable = readHeadTable();

        reader.seekTable("name");
        // Read again so nameTable always belongs to the selected face, including the single-font
        // case where selectFont reads no name table.
        nameTable = NameTable.read((FontReader) reader.data);
        os2Table = readOs2Table();

        reader.seekTable("hhea");
        hheaTable = new HheaTable((FontReader) reader.data, 1);

        // vhea is optional; without it vheaTable stays null and the vertical-metrics branch below
        // is skipped.
        if (!hasTable("vhea")) {
            vheaTable = null;
        } else {
            reader.seekTable("vhea");
            vheaTable = new HheaTable((FontReader) reader.data, 0);
        }

        reader.seekTable("maxp");
        maxpTable = new MaxProfileTable((FontReader) reader.data);

        hmtxTable = readHorizontalMetrics(hheaTable.metricsCount, maxpTable.numGlyphs);

        if (vheaTable != null) {
            HorizontalMetrics vMetricsTable = null;
            if (hasTable("vmtx")) {
                reader.seekTable("vmtx");
                // Vertical metrics use the vhea metric count and 1 as the last argument, where
                // readHorizontalMetrics passes 16.
                vMetricsTable = new HorizontalMetrics((FontReader) reader.data,
                        vheaTable.metricsCount & 0xFFFF, maxpTable.numGlyphs & 0xFFFF, 1);
            }
            vmtxTable = vMetricsTable;
        }

        cmapTable = readCmapTable();
        postTable = readPostTable();

        FontContext f = new FontContext();

        f.isCollection = isCollection;
        f.collectionIndex = collectionIndex;

        // For CFF fonts the CFF table is parsed once more here only to learn whether it is
        // CID-keyed and, if so, to take its CID-to-glyph map.
        if (hasTable("CFF ")) {
            f.isCff = true;

            FrameBase cff = readCffTable();
            f.isCidFont = cff.isEnabled();
            if (cff.isEnabled()) {
                f.cidToGlyphMap = (Registry) cff.timestamp.entries;
            }
        }

        // unitsPerEm is unsigned, so it is masked before becoming the scale.
        f.scale = headTable.unitsPerEm & 0xFFFF;
        f.xMin = headTable.xMin;
        f.yMin = headTable.yMin;
        f.xMax = headTable.xMax;
        f.yMax = headTable.yMax;

        f.name = (String) nameTable.name;
        f.fullName = (String) nameTable.fullName;

        // The preferred name is used only when NameFilter finds text in it; otherwise the full
        // name is used.
        f.displayName = NameFilter.hasText((String) nameTable.preferredName)
                ? (String) nameTable.preferredName : (String) nameTable.fullName;

        // The typographic box uses the descender negated, so it is stored as a positive depth. The
        // third value is the line height. Example: ascender 800, descender -200 and gap 90 give
        // (800, 200, 1090).
        f.typoBox = new BoundingBox(os2Table.typoAscender,
                -os2Table.typoDescender,
                os2Table.typoAscender - os2Table.typoDescender +
                        os2Table.typoLineGap, 1);

        // The extra line gap counts only the part of the hhea line gap that the win box does not
        // already cover. Example: win 900+300 = 1200 and hhea 900-(-300) = 1200 with gap 100 give
        // 100; with a win total of 1300 the result is max(0, 100-100) = 0.
        int xHeight = os2Table.winAscent + os2Table.winDescent;
        int maxGlyphDescent = hheaTable.ascender - hheaTable.descender;
        int maxGlyphAscent = Math.max(0,
                hheaTable.lineGap - (xHeight - maxGlyphDescent));

        // CFF fonts never get this extra gap in their win box.
        int ascent = f.isCff ? 0 : maxGlyphAscent;

        f.winBox = new BoundingBox(
                os2Table.winAscent,
                os2Table.winDescent,
                os2Table.winAscent + os2Table.winDescent + ascent, 1);

        // fsSelection bit 7 (value 128) sets useTypoMetrics. The line box uses the typographic box
        // only when that bit is set and the font is not CFF.
        f.useTypoMetrics =
               PathUtils.bitwiseAndNonZeroShort(os2Table.fsSelection, (short) 128);
        f.lineBox = PathUtils.bitwiseAndNonZeroShort(os2Table.fsSelection, (short) 128) && !f.isCff
                ? f.typoBox : f.winBox;

        // The caret slope is turned into degrees with its sign flipped. Run 0 and rise 1 give 0;
        // run 1 and rise 1 give -45.
        f.italicAngle = (float) (-Math.atan2(hheaTable.caretSlopeRun, hheaTable.caretSlopeRise) * 180.0
                / Math.PI);

        f.subscriptYOffset = os2Table.subscriptYOffset;
        f.superscriptYOffset = os2Table.superscriptYOffset;

        f.flags = computeFlags();

        f.capHeight = os2Table.capHeight;
        f.averageWidth = os2Table.averageCharWidth;

        // Either a symbol cmap or a symbol code-page range is enough to mark the font as symbol.
        boolean isSymbol = cmapTable.isSymbol() || os2Table.codePageRange.isSymbol();
        f.isSymbol = isSymbol;

        CmapTable cmap = cmapTable;
        HorizontalMetrics hMetrics = hmtxTable;
        HorizontalMetrics vMetrics = vmtxTable;
        int numGlyphs = maxpTable.numGlyphs & 0xFFFF;

        Objects.requireNonNull(cmap);

        GlyphMap glyphTable = new GlyphMap(1);

        // Adds one GlyphEntry per glyph id up to the maxp count. Without vertical metrics, the
        // horizontal advance and bearing are reused as vertical ones. Past the last full vertical
        // entry, a glyph takes that entry's advance and its own bearing from extras. Example: 3
        // entries and gid 5 use entry 2's advance and extras[2].
        for (int gid = 0; gid < numGlyphs; gid++) {
            Metric hMetric = hMetrics.getMetric(gid);

            GlyphEntry glyph;
            if (vMetrics != null) {
                Metric[] vEntries = (Metric[]) vMetrics.entries;
                Metric vMetric = (gid < vEntries.length) ?
                        vEntries[gid] :
                        new Metric(vEntries[vEntries.length - 1].advance,
                                ((short[]) vMetrics.extras)[gid - vEntries.length]);
                glyph = new GlyphEntry(gid, hMetric.advance, hMetric.leftBearing, vMetric.advance, vMetric.leftBearing);
            } else {
                glyph = new GlyphEntry(gid, hMetric.advance, hMetric.leftBearing, hMetric.advance, hMetric.leftBearing);
            }

            ((GlyphStore) glyphTable.store).put(glyph.glyphIndex, glyph, false);
        }

        // Glyph 0 becomes the default glyph, and code 0xFFFF is mapped to it before the cmap pairs
        // are applied.
        glyphTable.defaultGlyph = glyphTable.getGlyph(0);
        glyphTable.map(0xFFFF, 0);

        // Every cmap pair is applied in the mapping's index order.
        for (int i = 0; i < cmap.mapping.count; i++) {
            int chCode = cmap.mapping.keyAt(i);
            int gid = cmap.mapping.valueAt(i).intValue();
            glyphTable.map(chCode, gid);
        }

        f.glyphs = glyphTable;

        ArrayList loadedFeatures = new ArrayList<>();

        // The two symbol features are added only for symbol fonts that the OS/2 table also marks
        // as symbol, Wingdings or Webdings. BasicFeature is always added after them.
        boolean mappingFeatures = f.isSymbol &&
                (os2Table.isSymbolFont() || os2Table.isWingdings() || os2Table.isWebdings());

        if (mappingFeatures) {
            loadedFeatures.add(new SymbolFeature());
            loadedFeatures.add(new SymbolRangeFeature());
        }
        loadedFeatures.add(new BasicFeature());

        String family = f.name;
        // This is a prefix test on the font name, plus a match of "MS" anywhere in it.
        // FallbackFeature is added only for names that fail this test, and only when
        // FontEnvironment is enabled and not restricted.
        boolean isKnownFamily =
                family.startsWith("Adobe") ||
                family.startsWith("Arial") ||
                family.startsWith("Times") ||
                family.startsWith("Microsoft") ||
                family.startsWith("Tahoma") ||
                family.startsWith("Courier") ||
                family.startsWith("Comic") ||
                family.startsWith("Verdana") ||
                family.startsWith("Webdings") ||
                family.startsWith("Calibri") ||
                family.startsWith("Cambria") ||
                family.startsWith("Comic") ||
                family.startsWith("Georgia") ||
                family.startsWith("Segoe") ||
                family.startsWith("FangSong") ||
                family.startsWith("SimSun") ||
                family.startsWith("Symbol") ||
                family.startsWith("Trebuchet") ||
                family.startsWith("Yu") ||
                family.contains("MS");
        if (!isKnownFamily && FontEnvironment.isEnabled() && !FontEnvironment.isRestricted()) {
            loadedFeatures.add(new FallbackFeature());
        }

        glyphTable.features = loadedFeatures;

        // Read the color glyphs (used by Emoji) support (if any).
        if (hasTable("COLR") && hasTable("CPAL")) {
            reader.seekTable("COLR");
            HorizontalMetrics colorMap = new HorizontalMetrics((FontReader) reader.data);

            reader.seekTable("CPAL");
            BinaryWriter colorPallet = new BinaryWriter((FontReader) reader.data);

            // Each color record gives a base glyph id (first), an index of its first layer
            // (second) and a layer count (third). Layers are taken from extras in that slice, and
            // each gets its palette color. Example: second 10 and third 2 read layers 10 and 11.
            for (BoundingBox colorEntry : (BoundingBox[]) colorMap.entries) {
                ArrayList<ColorLayer> layers = new ArrayList<>(colorEntry.third);
                for (int i = 0; i < colorEntry.third; i++) {
                    Metrics layerEntry = ((Metrics[]) colorMap.extras)[colorEntry.second + i];
                    ColorValue cv = ((ColorValue[]) colorPallet.colors)[layerEntry.paletteIndex];
                    layers.add(new ColorLayer(layerEntry.glyphId, cv));
                }

                glyphTable.getGlyph(colorEntry.first).colorLayers = new ColorLayers(layers);
            }
        }

        boolean isSymbolic =
                os2Table.isWingdings() || os2Table.isWebdings() || os2Table.isSymbolFont();
        f.isSymbolic = isSymbolic;
        f.isWingdings = os2Table.isWingdings();
        f.isWebdings = os2Table.isWebdings();
        if (isSymbolic) {
            GlyphMap table = f.glyphs;
            // At most one branch runs, tested in this order: Wingdings, then Webdings, then
            // Symbol. Wingdings maps its four sets and extra codes from base 0xF100, and Webdings
            // does the same from base 0xF200.
            if (os2Table.isWingdings()) {
                PdFont.mapRange(
                        table, 0xF100, PdFont.wingdingsSet1, 3);
                PdFont.mapRange(
                        table, 0xF100, PdFont.wingdingsSet2, 0);
                PdFont.mapRange(
                        table, 0xF100, PdFont.wingdingsSet3, 1);
                PdFont.mapRange(table, 0xF100,
                        PdFont.wingdingsSet4, 2);
                PdFont.mapExtra(table,
                        0xF100, PdFont.extraCodes);
            }
            else if (os2Table.isWebdings()) {
                PdFont.mapRange(table, 0xF200, PdFont.webdingsSet1, 3);
                PdFont.mapRange(table, 0xF200, PdFont.webdingsSet2, 0);
                PdFont.mapRange(table, 0xF200, PdFont.webdingsSet3, 1);
                PdFont.mapRange(table, 0xF200, PdFont.webdingsSet4, 2);
                PdFont.mapExtra(table, 0xF200,
                        PdFont.extraCodes);
            }
            else if (os2Table.isSymbolFont()) {
                // Entry i stands for the private-use code 0xF020 + i (for example, i = 1 is
                // 0xF021). When the table has a glyph for that code, the non-zero target code
                // point is mapped to the same glyph; zero entries are skipped.
                int[] uniChars = SymbolMap.SYMBOL.codes;
                for (int i = 0; i < uniChars.length; i++) {
                    int uniCh = 0xF020 + i;
                    int unicode = uniChars[i];
                    if (unicode != 0) {
                        GlyphEntry glyph = table.find(uniCh);
                        if (glyph != null) {
                            table.map(unicode, glyph.glyphIndex);
                        }
                    }
                }
            }
        }

        f.unicodeRange = os2Table.unicodeRange;
        GlyphEntry spaceGlyph;
        // The CJK test checks the low code-page mask against 0x001E0000 through PathUtils.hasFlag.
        f.isCjk = PathUtils.hasFlag(os2Table.codePageRange.low, 0x001E0000);
        // True only for CJK fonts whose glyph for code point 12290 is narrower than the em.
        // Example: scale 1000 and advance 500 give true; a missing glyph gives false.
        f.narrowFullStop = f.isCjk && (spaceGlyph = f.glyphs.find(12290)) != null
                && spaceGlyph.advance < f.scale;

        f.isListed = Tools.indexOf(MiscNames.NAMES,
                f.name, MiscNames.NAMES.length) != -1;
        int fsType = os2Table.fsType & 0xFFFF;
        // previewOnly is set when fsType bit 0x4 is on and bit 0x8 is off. For example, 4 gives
        // true, 12 gives false and 0 gives false.
        f.previewOnly = !((fsType & 0x4) == 0 || (fsType & 0x8) != 0);
        f.underlinePosition = postTable.underlinePosition;
        f.underlineThickness = postTable.underlineThickness;

        return f;
    }

    /**
     * Reads the named font from font bytes held in a sink, as readFont does for any byte stream.
     */
    public final FontContext openFont(ByteSink s, String targetFontName) {
        return readFont(s, targetFontName);
    }

    /**
     * Stores the source on the result so writeSubset and writeFont can reopen the same bytes
     * later. The stream is closed even when readFont throws, and the exception then propagates.
     */
    public final FontContext loadFont(StreamSource s, String targetFontName) {
        FontContext f = null;
        ByteStream stream = s.open();
        try {
            f = readFont(stream, targetFontName);
            f.source = s;
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
        return f;
    }

    /**
     * Expects readDescriptors to have set the reader and loaded one face's table directory
     * already. The stream source is only stored in the descriptor. Style names and family keys are
     * each passed through a SortedList keyed by the string, and the descriptor receives that
     * list's keys.
     */
    public final FontDescriptor readDescriptor(StreamSource s,
            boolean libCollection, int uid) {
        headTable = readHeadTable();

        reader.seekTable("name");
        nameTable = NameTable.read((FontReader) reader.data);

        os2Table = readOs2Table();

        boolean type1 = hasTable("CFF ");

        // computeFlags reads the headTable and os2Table fields, so they must be refreshed above
        // first, as they are.
        int flags = computeFlags();

        SortedList<String> names = new SortedList<>(false);
        for (String style : (ArrayList<String>) nameTable.links) {
            names.add(style, style);
        }

        SortedList<String> familyKeys = new SortedList<>(false);
        for (String familyKey : (ArrayList<String>) nameTable.familyKeys) {
            familyKeys.add(familyKey, familyKey);
        }

        return new FontDescriptor(s, (String) nameTable.fullName, (String) nameTable.name,
                names.keys(), familyKeys.keys(), flags,
                libCollection, type1, uid,
                (String) nameTable.familyName,
                os2Table.panose,
                os2Table.unicodeRange,
                os2Table.codePageRange);
    }

    /**
     * The map passed as glyphIds becomes the subset's new cmap mapping, and remap is used as the
     * old-to-new glyph index map; this matches the parameter order of subsetGlyphTables. Only
     * font, remap and dstStream are null-checked. The source is reopened through font.source,
     * which loadFont sets.
     */
    public final void writeSubset(FontContext font, Registry<Integer> glyphIds,
            Registry<Integer> remap, ByteStream dstStream,
            FontBuilder writer, boolean includeHidden) {
        Objects.requireNonNull(font, "font");
        Objects.requireNonNull(remap, "oldToNewGlyphIndexes");
        Objects.requireNonNull(dstStream, "dstStream");

        ByteStream srcStream = font.source.open();
        try {
            reader = new Writer(srcStream, 1);
            // The face is chosen by full name, which matters only for collections.
            selectFont(font.fullName);

            FontInfo fontInfo = (FontInfo) reader.header;
            // The rebuilt font keeps the source face's version.
            writer.setVersion(fontInfo.version);

            // Glyph-dependent tables are put into the builder first, then head, name and OS/2,
            // then the hinting tables if present; the builder is written only after all are in.
            subsetGlyphTables(glyphIds, remap, writer);

            writeHeaderTables(writer, includeHidden);

            copyTable(writer, "fpgm");
            copyTable(writer, "prep");
            copyTable(writer, "cvt ");

            writer.writeTo(dstStream);
        } finally {
            if (srcStream != null) {
                srcStream.close();
            }
        }
    }

    /**
     * Copies every table of the selected face byte for byte into a new builder, so a single face
     * can be taken out of a collection unchanged. The local named offset holds the header version.
     */
    public final void writeFont(FontContext font, ByteStream dstStream) {
        Objects.requireNonNull(font, "font");

        ByteStream srcStream = font.source.open();
        try {
            reader = new Writer(srcStream, 1);
            selectFont(font.fullName);

            int offset = ((FontInfo) reader.header).version;

            FontBuilder builder = new FontBuilder();
            builder.version = offset;
            for (String tag : (ArrayList<String>) ((SortedList) reader.tables).keys()) {
                byte[] tagData = reader.readTable(tag);
                builder.tables.put(tag, tagData);
            }
            builder.writeTo(dstStream);
        } finally {
            if (srcStream != null) {
                srcStream.close();
            }
        }
    }

    public final void subsetGlyphTables(Registry<Integer> cmapMapping, Registry<Integer> glyphIds,
            FontBuilder writer) {
        // The 'loca', 'glyf' and 'hmtx' tables are rebuilt first: they must not
        // keep references to glyphs that are not used.

        HeadTable newHeadTable = readHeadTable();

        reader.seekTable("hhea");
        HheaTable newHorHeaderMod =
                new HheaTable((FontReader) reader.data, 1);

        reader.seekTable("maxp");
        MaxProfileTable newMaxpTable = new MaxProfileTable((FontReader) reader.data);

        HorizontalMetrics newHorMetricsHMod = readHorizontalMetrics(
                newHorHeaderMod.metricsCount,
                newMaxpTable.numGlyphs);

        CmapTable newCmapTable = readCmapTable();
        PostTable newMacTable = readPostTable();

        GlyphTables ttfGlyphTables = new GlyphTables((FontReader) reader.data, getTable("loca"),
                getTable("glyf"), newHeadTable.isLongLoca());
        // The glyph tables are trimmed to the kept glyph ids, using the source hmtx for their
        // metrics, and build then produces the new loca, glyf and hmtx bytes.
        ttfGlyphTables.subset(newHorMetricsHMod, glyphIds);

        ttfGlyphTables.build();

        // The glyph store holds one more slot than the kept glyph count. Example: a size of 11
        // means 10 glyphs, and glyphIds must then have count 10. The value passes through short,
        // so counts over 65535 wrap before the comparison.
        int nNumGlyps = (short) (((IndexedStore) ((GlyphMap) ttfGlyphTables.glyphMap).store).table.size - 1);
        if ((nNumGlyps & 0xFFFF) != glyphIds.count) {
            throw new IllegalStateException(
                    "Unexpected used glyphs count!");
        }
        newMaxpTable.numGlyphs = (short) nNumGlyps;
        // hhea's metric count is set to the glyph count too, and the whole cmap is replaced by the
        // given mapping.
        newHorHeaderMod.metricsCount = (short) nNumGlyps;
        newCmapTable.mapping = cmapMapping;

        // The four memory-use hints in post are zeroed.
        newMacTable.minMemType42 = 0;
        newMacTable.maxMemType42 = 0;
        newMacTable.minMemType1 = 0;
        newMacTable.maxMemType1 = 0;
        // Versions 1 and 3 have no per-glyph names to rebuild; any other version except 2 throws.
        switch (newMacTable.version) {
            case 0x10000: {
                break;
            }
            case 0x20000: {
                int[] newGlyphNames = new int[glyphIds.count];
                ArrayList<String> newExpansions = new ArrayList<>();
                // Each kept glyph gets a name index at its new id. Custom indexes (258 to 32767)
                // copy their name into a fresh list and are renumbered from 258. Example: old
                // glyph 7 with index 260 takes glyphNames[2], and as the first kept custom name it
                // becomes index 258. An old id beyond glyphCount or a custom index past the name
                // list gives 0. Two glyphs that share a custom name each get their own copy. New
                // ids must be below glyphIds.count, since the array is sized to it.
                for (int nglyphIdx = 0; nglyphIdx < glyphIds.count; nglyphIdx++) {
                    int oldId = glyphIds.keyAt(nglyphIdx);
                    int newId = glyphIds.valueAt(nglyphIdx).intValue();
                    int nameIdx2 = oldId < newMacTable.glyphCount
                            ? newMacTable.glyphNameIndexes[oldId] : 0;
                    // Indexes below 258 refer to the standard Macintosh glyph names.
                    if (nameIdx2 >= 258 &&
                            nameIdx2 <= 32767) {
                        int customNameIdx = nameIdx2 - 258;

                        if (customNameIdx >= newMacTable.glyphNames.size()) {
                            newGlyphNames[newId] = 0;
                        } else {
                            newExpansions.add(newMacTable.glyphNames.get(customNameIdx));
                            newGlyphNames[newId] = (short) (258 + (
                                    newExpansions.size() - 1)) & 0xFFFF;
                        }
                    } else {
                        newGlyphNames[newId] = ((short) nameIdx2 & 0xFFFF);
                    }
                }
                // The count is cast to short before the mask, so it keeps only its low 16 bits.
                newMacTable.glyphCount = (short) glyphIds.count & 0xFFFF;
                newMacTable.glyphNameIndexes = newGlyphNames;
                newMacTable.glyphNames = newExpansions;
                break;
            }
            case 0x30000: {
                break;
            }
            default:
                throw new IllegalStateException("Unexpected PostScript table version.");
        }

        // Only these seven tables are put here; head, name and OS/2 come from writeHeaderTables.
        writer.putTable("loca", (byte[]) ttfGlyphTables.locaData);
        writer.putTable("glyf", (byte[]) ttfGlyphTables.glyfData);
        writer.putTable("hmtx",
                ((ByteSink) ttfGlyphTables.hmtxSink).toByteArray());

        writer.putTable("maxp", newMaxpTable.toBytes());
        writer.putTable("hhea", newHorHeaderMod.toBytes());
        writer.putTable("cmap", newCmapTable.toBytes());
        writer.putTable("post", newMacTable.toBytes());
    }

    /**
     * Copies the glyphs that collectGlyphs returns for the given ids into new loca and glyf data.
     * The metric, header, cmap and post tables are copied unchanged, so they still describe the
     * source's glyph numbering.
     */
    public final void copyGlyphTables(Registry<Integer> glyphIds, FontBuilder writer) {
        HeadTable newHeadTable = readHeadTable();
        GlyphTables ttf = new GlyphTables((FontReader) reader.data, getTable("loca"),
                getTable("glyf"),
                newHeadTable.isLongLoca());
        ttf.copyGlyphs(ttf.collectGlyphs(glyphIds));

        ttf.build();

        writer.putTable("loca", (byte[]) ttf.locaData);
        writer.putTable("glyf", (byte[]) ttf.glyfData);

        // Copy rest of the tables as is.
        copyTable(writer, "hmtx");
        copyTable(writer, "hhea");
        copyTable(writer, "maxp");
        copyTable(writer, "cmap");
        copyTable(writer, "post");
    }

    /**
     * Does nothing when the face has no such table, so optional tables can be requested without a
     * check.
     */
    public final void copyTable(FontBuilder geometry, String table) {
        boolean hasTable = ((SortedList) reader.tables).indexOfKey(table) >= 0;
        if (hasTable) {
            geometry.putTable(table, reader.readTable(table));
        }
    }

    /**
     * head and name are always copied. With includeHidden, OS/2 is parsed again and, when
     * fsSelection has any bit above bit 5, either those bits are cleared (OS/2 version 0 or 1) or
     * the version is raised to 4. Example: 0x0180 with version 1 becomes 0; with version 3 the
     * bits stay and the version becomes 4. The local os2Table hides the field, which is left
     * unchanged.
     */
    public final void writeHeaderTables(FontBuilder geometry, boolean includeHidden) {
        copyTable(geometry, "head");
        copyTable(geometry, "name");

        if (includeHidden) {
            Os2Table os2Table = readOs2Table();
            // The local named fsType holds fsSelection, masked to unsigned.
            int fsType = os2Table.fsSelection & 0xFFFF;
            if ((fsType & ~63) != 0) {
                int ver = os2Table.version & 0xFFFF;
                if (ver <= 1) {
                    os2Table.fsSelection = (short) (fsType & 63);
                } else {
                    os2Table.version = (short) 4;
                }
            }
            geometry.putTable("OS/2", os2Table.toBytes());
        }
        else {
            copyTable(geometry, "OS/2");
        }
    }

    /**
     * Serializes the CFF frame into memory, closing the sink even when writing fails, and stores
     * it as the "CFF " table. The metric, header, cmap and post tables are copied as is.
     */
    public final void writeCffTables(FrameBase cffTable, FontBuilder geometry) {
        ByteSink dstCff = new ByteSink(0);
        byte[] cffData;
        try {
            cffTable.apply(new DataWriter(dstCff, 1));

            cffData = dstCff.toByteArray();
        } finally {
            dstCff.close();
        }

        geometry.putTable("CFF ", cffData);

        copyTable(geometry, "hmtx");
        copyTable(geometry, "hhea");
        copyTable(geometry, "maxp");
        copyTable(geometry, "cmap");
        copyTable(geometry, "post");
    }

    /**
     * In a collection every face is added with libCollection true, without the glyf/loca/CFF
     * check. A single font is added only when readOffsetTableAt(0) accepts it. Any exception is
     * swallowed, but descriptors already added for earlier faces stay in res.
     */
    public final void readDescriptors(ArrayList<FontDescriptor> res, StreamSource stream, int uid) {
        try {
            ByteStream srcStream = stream.open();
            try {
                reader = new Writer(srcStream, 1);
                FillInfo ttcFonts = new FillInfo((FontReader) reader.data);
                if (ttcFonts.isCollection()) {
                    for (int i = 0; i < ttcFonts.count; i++) {
                        ttcFonts.seekFont(i);
                        reader.loadOffsetTable();
                        res.add(readDescriptor(stream, true, uid));
                    }
                }
                else if (readOffsetTableAt(0)) {
                    res.add(readDescriptor(stream, false, uid));
                }
            } finally {
                if (srcStream != null) {
                    srcStream.close();
                }
            }
        } catch (Exception ex) {
            // Fonts that cannot be read are skipped.
        }
    }

    /**
     * A face is accepted when its table directory loads and it has both glyf and loca, or else a
     * CFF table.
     */
    public final boolean readOffsetTableAt(long offset) {
        reader.getStream().seek(offset);

        if (!reader.tryLoadOffsetTable()) {
            return false;
        }

        if (hasTable("glyf") && hasTable("loca")) {
            return true;
        }

        // Attempt to find a CFF table.
        return hasTable("CFF ");
    }

    /**
     * When fsSelection is zero, flag bits 0 to 2 are copied from the matching head macStyle bits;
     * otherwise getStyleFlags supplies them. Any weight class above 600 then forces bit 0.
     * Example: macStyle 0 with weight 700 gives 1.
     */
    public final int computeFlags() {
        int flags = 0;

        if (os2Table.fsSelection == 0) {
            int fsSel = headTable.macStyle & 0xFFFF;
            if ((fsSel & ((int) (1 << 0))) != 0) {
                flags |= 1 << 0;
            }
            if ((fsSel & ((int) (1 << 1))) != 0) {
                flags |= 1 << 1;
            }
            if ((fsSel & ((int) (1 << 2))) != 0) {
                flags |= 1 << 2;
            }
        }
        else {
            flags = (int) os2Table.getStyleFlags();
        }

        if ((os2Table.weightClass & 0xFFFF) > 600) {
            flags |= 1 << 0;
        }

        return flags;
    }

    /**
     * Parses the CFF table of the current face. It reads the header, the name and top-level
     * INDEXes, the string and subroutine INDEXes, and the charstrings at the offset the top
     * dictionary gives. The encoding is found through dictionary key 16 and the charset through
     * key 15. Dictionary key 1230 decides between a CID frame and a plain frame. Only single-font
     * CFF data is accepted.
     */
    public final FrameBase readCffTable() {
        reader.seekTable("CFF ");

        FontReader tableReader = (FontReader) reader.data;
        CffDataReader cffData = new CffDataReader(tableReader);

        Rec base = new Rec(0);

        // Rewinding by 4 undoes the four reads here, so base.header receives the first offSize
        // bytes of the table.
        cffData.readCard8(); // Do not care.
        cffData.readCard8(); // Do not care.

        short offSize = cffData.readCard8();

        FontReader cffReader = (FontReader) cffData.reader;
        cffReader.readByte();

        cffData.getStream().seek(
                cffData.getStream().position() - 4L);

        base.header = cffData.readBytes(offSize);

        FillInfo nameIndex = FillInfo.read(cffData);
        if (nameIndex.count != 1) {
            throw new IllegalStateException(
                    "CFF data with multiple fonts is not supported.");
        }

        FillInfo topLevelCff = FillInfo.read(cffData);
        if (topLevelCff.count != 1) {
            throw new IllegalStateException(
                    "CFF data with multiple fonts is not supported.");
        }

        OffsetTable cff = CffDictParser.parse(
                topLevelCff.get(0));

        FillInfo stringIndex = FillInfo.read(cffData);

        FillInfo localSubr = FillInfo.read(cffData);

        // A zero charstrings offset is treated as invalid data, because no glyph outlines can be
        // found without it.
        if (cff.getCharStringsOffset() != 0) {
            cffData.seek(cff.getCharStringsOffset());
        }
        else {
            throw new IllegalStateException("Invalid CFF data.");
        }
        FillInfo charstrings = FillInfo.read(cffData);

        boolean predefinedEncoding = false;
        int encoderOffset = cff.getInt(16,
                0, 0);

        // Encoding offsets 0 and 1 name predefined encodings. Any other value is a position from
        // which the custom encoding bytes are sized and copied raw.
        if (encoderOffset == 0 || encoderOffset == 1) {
            predefinedEncoding = true;
        }
        Encoding enc;
        if (predefinedEncoding) {
            enc = new StandardEncoding(encoderOffset);
        }
        else {
            cffData.seek(encoderOffset);

            // Read Encoding data.
            CustomEncoding customEncoding = new CustomEncoding();

            long baseOffset = cffData.getStream().position();
            long primaryBase = cffData.getStream().position();

            short encType = cffData.readCard8();
            boolean hasExpansion = (encType & 0x80) != 0;
            long totalSize;
            // Format 0 takes its two header bytes plus one byte per code; format 1 takes its two
            // header bytes plus two bytes per range. Example: format 0 with 5 codes is 7 bytes.
            switch (encType & 0x7F) {
                case 0: {
                    int numCodes = (int) cffData.readCard8();
                    totalSize = 1 + numCodes + 1;
                }
                break;
                case 1: {
                    int numRanges = (int) cffData.readCard8();
                    totalSize = 1 + numRanges * 2 + 1;
                }
                break;
                default:
                    throw new IllegalStateException("Unknown CFF encoding format.");
            }

            int protoSize = (int) totalSize;

            // With the high bit set, a supplement block follows the base data: one count byte plus
            // 3 bytes per entry. Example: 7 base bytes and 2 supplements give 14.
            if (hasExpansion) {
                cffData.getStream().seek(
                        (long) protoSize + primaryBase);

                int supSize = (int) cffData.readCard8();
                totalSize = supSize * 3 + 1;
                protoSize = (int) ((long) protoSize + totalSize);
            }

            // Sizing moved the stream, so it returns to the encoding start before copying the raw
            // bytes.
            cffData.getStream().seek(baseOffset);

            customEncoding.data = cffData.readBytes(protoSize);

            enc = customEncoding;
        }

        HorizontalMetrics charset = null;
        // A zero charset offset leaves charset null.
        int offset = cff.getInt(15, 0, 0);
        boolean hasCharsetEntry = offset != 0;

        if (hasCharsetEntry) {
            int charsetOffset = cff.getInt(15, 0, 0);
            cffData.seek(charsetOffset);
            int numGlyphs = charstrings.count;
            charset = new HorizontalMetrics(25);
            Registry<Integer> charsetMap = new Registry<>(numGlyphs);
            charset.entries = charsetMap;
            // Glyph 0 always maps to 0, and the format reads fill glyphs from 1 upward.
            charsetMap.set(0, 0);
            long baseOffset = cffData.getStream().position();
            short format = cffData.readCard8();
            long totalSize;
            switch (format) {
                case 0: {
                    for (int i = 1; i < numGlyphs; i++) {
                        ((Registry) charset.entries).set(i,
                                ((FontReader) cffData.reader).readUInt16() & 0xFFFF);
                    }
                    // Format 0 stores one 16-bit value per glyph after glyph 0, plus the format
                    // byte. Example: 4 glyphs give 1 + 3*2 = 7 bytes.
                    totalSize = 1 + (numGlyphs - 1) * 2;
                }
                break;
                case 1: {
                    totalSize = HorizontalMetrics.readCharset(cffData, numGlyphs, true, charset);
                }
                break;
                case 2: {
                    totalSize = HorizontalMetrics.readCharset(cffData, numGlyphs, false, charset);
                }
                break;
                default:
                    throw new IllegalStateException("Unknown CFF charset format.");
            }
            // The raw charset bytes, counted by the size just computed, are kept in extras after
            // rewinding to the charset start.
            cffData.getStream().seek(baseOffset);

            charset.extras = cffData.readBytes((int) totalSize);
        }

        // A CID frame is built without the encoding; only the plain frame receives it.
        if (cff.entries.containsKey(Integer.valueOf(1230))) {
            return new CffFrameWithCid(cffData, base, nameIndex, cff,
                    stringIndex, localSubr, charstrings, charset);
        }
        else {
            return new CffFrame(cffData, base, nameIndex, cff,
                    stringIndex, localSubr, charstrings, charset, enc);
        }
    }

    public final PostTable readPostTable() {
        TableRecord tRecPost = (TableRecord) ((SortedList) reader.tables).get("post");

        // The table record is fetched for its length, which is passed to PostTable as an unsigned
        // 32-bit value.
        reader.seekTable("post");
        long rPostLength = tRecPost.length;
        return new PostTable((FontReader) reader.data,
                rPostLength & 0xFFFFFFFFL);
    }

    public final CmapTable readCmapTable() {
        // Read the 'cmap' table.

        reader.seekTable("cmap");

        FontReader cmp = (FontReader) reader.data;

        if ((cmp.readUInt16() & 0xFFFF) != 0) {
            throw new IllegalStateException("Unexpected cmap table version.");
        }
        int nSubTables = (int) (cmp.readUInt16() & 0xFFFF);

        // Subtraction of the 4 header bytes just read gives the cmap table start; subtable offsets
        // are relative to it.
        long mapBase = (long) cmp.input.stream.position() - 4;

        CmapSubtable[] records = new CmapSubtable[nSubTables];
        // For each record, the reader jumps to the subtable only to read its format number, then
        // returns to the next record so the record list is read in sequence.
        for (int i = 0; i < nSubTables; i++) {
            int platformId = (int) (cmp.readUInt16() & 0xFFFF);
            int encodingId = (int) (cmp.readUInt16() & 0xFFFF);
            int offset = cmp.readInt();
            long offsetOfNextRecord = (long) cmp.input.stream.position();
            long mapTableOffset = offset + mapBase;

            // Read the CMAP table record for format only.
            cmp.input.stream.seek(mapTableOffset);
            int nFormatId = (int) (cmp.readUInt16() & 0xFFFF);

            cmp.input.stream.seek(offsetOfNextRecord);
            records[i] = new CmapSubtable(
                    platformId, encodingId, nFormatId,
                    mapTableOffset);
        }
        CmapSubtable record;

        CmapTable rmap;

        // The first lookup that matches wins, tried in order: format 12, two format-4 lookups, a
        // format-4 fallback, then a sub-header fallback. If none matches, the method throws.
        if ((record = CmapTable.find(
                records, 10, 12)) != null) {
            cmp.input.stream.seek(record.offset);

            // These three reads skip the format, the reserved field and the length, so the next
            // read is the language.
            cmp.readUInt16();
            cmp.readUInt16();
            cmp.readInt();

            int nLanguage = cmp.readInt();

            int groups = cmp.readInt();

            Registry<Integer> cidMap = new Registry<>();

            // Each group expands to consecutive code points, with glyph ids counting up from its
            // start glyph. Example: 0x41 to 0x43 with start glyph 10 map to 10, 11 and 12. Groups
            // with a reversed or negative range, a negative glyph, or an end above the largest
            // code point throw.
            for (int i = 0; i < groups; i++) {
                int startCh = cmp.readInt();
                int endCh = cmp.readInt();
                int glyphIndex = cmp.readInt();

                if (startCh > endCh || startCh < 0 || glyphIndex < 0
                        || endCh > Character.MAX_CODE_POINT) {
                    throw new IllegalStateException("Invalid Format12 'cmap' table entry.");
                }
                for (int cp = startCh; cp <= endCh; cp++, glyphIndex++) {
                    cidMap.put(cp, glyphIndex);
                }
            }
            // After all groups, 0xFFFF is set to glyph 0.
            cidMap.put(0xFFFF, 0);

            rmap = new Format12Cmap(cidMap, nLanguage);
        }
        else if ((record = CmapTable.find(records, 0, 4)) != null) {
            CmapData table = Format4Reader.read(cmp, record);
            rmap = new Format4Cmap(table.mapping, table.language,
                    record.platformId, record.encodingId);
        }
        else if ((record = CmapTable.find(records, 1, 4)) != null) {
            CmapData table = Format4Reader.read(cmp, record);
            rmap = new Format4Cmap(table.mapping, table.language,
                    record.platformId, record.encodingId);
        }
        else if ((record = CmapTable.findFallback(records, 0, 4)) != null) {
            // The fallback Format4Cmap always records platform 3, encoding 1, whatever record was
            // found.
            CmapData table = Format4Reader.read(cmp, record);
            rmap = new Format4Cmap(table.mapping, table.language,
                    3, 1);
        }
        else if ((record = CmapTable.findFallback(records, 3, 2)) != null) {
            // High-byte mapping through sub-headers.
            Registry<Integer> cidMap = new Registry<Integer>();

            SymbolRange range = SymbolRange.forEncoding(
                    record.platformId, record.encodingId);

            // Reads 256 sub-header keys, one per high byte. A zero key makes byte i a single-byte
            // code when it lies within firstCode to firstCode+segCount2-1; its glyph is the
            // idRangeOffset entry plus searchRange. Any other key is a byte offset from
            // baseStartIndex to a sub-header.
            cmp.input.stream.seek(record.offset);
            cmp.readUInt16();
            cmp.readUInt16();
            int segCount = (int) (cmp.readUInt16() & 0xFFFF);
            int[] startCount = new int[256];
            for (int i = 0; i < 256; i++) {
                startCount[i] = (int) (cmp.readUInt16() & 0xFFFF);
            }
            long baseStartIndex = (long) cmp.input.stream.position();
            int firstCode = (int) (cmp.readUInt16() & 0xFFFF);
            int segCount2 = (int) (cmp.readUInt16() & 0xFFFF);
            short searchRange = cmp.readShort();
            int entrySelector = (int) (cmp.readUInt16() & 0xFFFF);
            ByteStream stream = cmp.input.stream;
            stream.seek((long) stream.position()
                    + entrySelector - 2);
            int[] idRangeOffset = new int[segCount2];
            for (int i = 0; i < segCount2; i++) {
                idRangeOffset[i] = (int) (cmp.readUInt16() & 0xFFFF);
            }
            for (int i = 0; i < 256; i++) {
                int rangeOffset = startCount[i];
                if (rangeOffset == 0) {
                    if (i < firstCode || i >= firstCode + segCount2) {
                        continue;
                    }
                    int glyphIndex = idRangeOffset[i - firstCode] + searchRange;
                    SymbolMapper.map(
                            new byte[]{(byte) i}, glyphIndex, cidMap, range);
                    continue;
                }
                long seekOfs = baseStartIndex + rangeOffset;
                cmp.input.stream.seek(seekOfs);
                // Each sub-header gives a start code, a code count (stored as endCode; zero skips
                // the sub-header), a signed delta and a range offset. Example: start 0x40 with
                // count 3 reads glyphs for codes (i, 0x40) to (i, 0x42).
                int startCode = (int) cmp.readUInt16() & 0xFFFF;
                int endCode = (int) cmp.readUInt16() & 0xFFFF;
                int iDelta = cmp.readShort();
                int iRangeOffset = (int) cmp.readUInt16() & 0xFFFF;
                if (endCode == 0) {
                    continue;
                }
                ByteStream rst = cmp.input.stream;
                // The range offset is applied from just past its own field, hence the -2.
                rst.seek((long) rst.position() + (iRangeOffset - 2));
                for (int j = startCode; j < startCode + endCode; j++) {
                    int glyphId = (int) cmp.readUInt16() & 0xFFFF;
                    // Zero glyph ids are skipped; other ids are shifted by the delta before
                    // mapping the two-byte code.
                    if (glyphId == 0) {
                        continue;
                    }
                    int c = iDelta + glyphId;
                    SymbolMapper.map(
                            new byte[]{(byte) i, (byte) j}, c, cidMap, range);
                }
            }
            // Here segCount is passed in the argument slot where the other branches pass the table
            // language.
            rmap = new Format4Cmap(cidMap, segCount, 3, 1);
        }
        else {
            throw new IllegalStateException(
                    "Cannot find a required cmap encoding record.");
        }

        return rmap;
    }

    /**
     * Both small readers require a loaded table directory; each moves the shared reader to its
     * table.
     */
    public final Os2Table readOs2Table() {
        reader.seekTable("OS/2");
        return new Os2Table((FontReader) reader.data);
    }

    public final HeadTable readHeadTable() {
        reader.seekTable("head");
        return HeadTable.read((FontReader) reader.data);
    }
}
