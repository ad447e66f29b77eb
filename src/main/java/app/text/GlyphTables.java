package app.text;

/**
 * Rebuilds the glyf and loca tables of a TrueType font for a subset of its glyphs: either
 * renumbered (subset, which also rebuilds hmtx) or kept at their ids with the glyphs not used
 * left empty (copyGlyphs). Composite glyphs point at their components by id, so those ids are
 * renumbered with them. build lays out glyfData and locaData, loca in the font's own format.
 */
public class GlyphTables extends GlyphTableReader {
    public GlyphMap glyphMap;
    public byte[] locaData;
    public byte[] glyfData;
    public ByteSink hmtxSink;

    public GlyphTables(FontReader reader, TableRecord loca, TableRecord glyf, boolean longLoca) {
        super(reader, loca, glyf, longLoca);
    }

    /**
     * Takes the glyphs of glyphIds (old id to new id) in new id order, with their horizontal
     * metrics from hmtx written as one advance and bearing pair each.
     */
    public void subset(HorizontalMetrics hmtx, Registry<Integer> glyphIds) {
        int count = glyphIds.count;
        int[] oldIds = new int[count];
        for (int i = 0; i < count; i++) {
            oldIds[glyphIds.valueAt(i)] = glyphIds.keyAt(i);
        }
        IndexedStore store = new IndexedStore();
        this.hmtxSink = new ByteSink(0);
        DataWriter metrics = new DataWriter(this.hmtxSink, 1);
        for (int newId = 0; newId < count; newId++) {
            int oldId = oldIds[newId];
            store.glyphs.add(renumber(getGlyphBytes(oldId), glyphIds));
            Metric metric = hmtx.getMetric(oldId);
            metrics.writeShort(metric.advance);
            metrics.writeShort(metric.leftBearing);
        }
        this.glyphMap = new GlyphMap(count);
        this.glyphMap.store = store;
    }

    /** The glyphs of glyphIds, .notdef and all the components of composite ones, each under itself. */
    public Registry<Integer> collectGlyphs(Registry<Integer> glyphIds) {
        Registry<Integer> used = new Registry<>();
        java.util.ArrayDeque<Integer> pending = new java.util.ArrayDeque<>();
        pending.add(0);
        for (int i = 0; i < glyphIds.count; i++) {
            pending.add(glyphIds.keyAt(i));
        }
        while (!pending.isEmpty()) {
            int glyph = pending.poll();
            if (glyph < 0 || glyph >= getGlyphCount() || used.containsKey(glyph)) {
                continue;
            }
            used.put(glyph, glyph);
            byte[] data = getGlyphBytes(glyph);
            if (isComposite(data)) {
                int at = 10;
                int flags;
                do {
                    flags = ((data[at] & 0xFF) << 8) | (data[at + 1] & 0xFF);
                    pending.add(((data[at + 2] & 0xFF) << 8) | (data[at + 3] & 0xFF));
                    at += 2 + LockedContentPart.recordSize(flags);
                } while ((flags & 0x20) != 0);
            }
        }
        return used;
    }

    /** Keeps every glyph at its id; the glyphs not in used are left empty. */
    public void copyGlyphs(Registry<Integer> used) {
        IndexedStore store = new IndexedStore();
        int count = getGlyphCount();
        for (int glyph = 0; glyph < count; glyph++) {
            store.glyphs.add(used.containsKey(glyph) ? getGlyphBytes(glyph) : new byte[0]);
        }
        this.glyphMap = new GlyphMap(count);
        this.glyphMap.store = store;
    }

    /** Lays out glyfData and locaData from the glyphs taken. */
    public void build() {
        IndexedStore store = (IndexedStore) this.glyphMap.store;
        this.glyfData = store.layOut();
        ByteSink loca = new ByteSink(0);
        DataWriter writer = new DataWriter(loca, 1);
        for (int i = 0; i < store.table.size; i++) {
            int offset = store.table.items[i];
            if (this.locaFormat == 0) {
                writer.writeShort(offset / 2);
            } else {
                writer.writeInt(offset);
            }
        }
        this.locaData = loca.toByteArray();
    }

    private static boolean isComposite(byte[] data) {
        return data.length >= 10 && (short) (((data[0] & 0xFF) << 8) | (data[1] & 0xFF)) < 0;
    }

    /** A copy of the glyph with the component ids of a composite glyph put to their new ids. */
    private static byte[] renumber(byte[] data, Registry<Integer> glyphIds) {
        if (!isComposite(data)) {
            return data;
        }
        byte[] copy = data.clone();
        int at = 10;
        int flags;
        do {
            flags = ((copy[at] & 0xFF) << 8) | (copy[at + 1] & 0xFF);
            int oldId = ((copy[at + 2] & 0xFF) << 8) | (copy[at + 3] & 0xFF);
            Integer newId = glyphIds.get(oldId);
            int id = newId == null ? 0 : newId;
            copy[at + 2] = (byte) (id >> 8);
            copy[at + 3] = (byte) id;
            at += 2 + LockedContentPart.recordSize(flags);
        } while ((flags & 0x20) != 0);
        return copy;
    }
}
