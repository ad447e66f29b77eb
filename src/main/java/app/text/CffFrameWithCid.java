/*
 * Keeps the CID-keyed parts of a CFF font that CffFrame does not: the FDSelect bytes, the font
 * dicts of the FDArray and the Private DICT each points to, all read in the constructor. transform
 * maps the kept glyphs to CIDs through the charset's entries. layoutPrivate runs from CffFrame's
 * layout; it places FDSelect, the FDArray and the private data after the CharStrings, and it
 * rewrites their offsets in the Top DICT and in each font dict.
 */
package app.text;

import java.util.ArrayList;

/**
 * A CID-keyed CFF font (its Top DICT has ROS): the glyphs are addressed by CID through the
 * charset, and each glyph takes its Private DICT from the font dict FDSelect gives it in the
 * FDArray. Written back, FDSelect, the FDArray and the Private DICTs follow the CharStrings.
 */
public class CffFrameWithCid extends CffFrame {
    private final byte[] fdSelect;
    private final ArrayList<OffsetTable> fontDicts = new ArrayList<>();
    private final ArrayList<PrivateData> privates = new ArrayList<>();

    public CffFrameWithCid(CffDataReader reader, Rec base, FillInfo nameIndex, OffsetTable topDict, FillInfo strings,
            FillInfo globalSubrs, FillInfo charStrings, HorizontalMetrics charset) {
        super(reader, base, nameIndex, topDict, strings, globalSubrs, charStrings, charset, null);
        // 1237 is FDSelect and 1236 is FDArray, the two-byte operators 12 37 and 12 36 as
        // CffDictParser keys them.
        int selectOffset = topDict.getInt(1237, 0, 0);
        reader.seek(selectOffset);
        int format = reader.readCard8();
        int size;
        // Format 0 is the format byte plus one byte per glyph. Format 3 is the format byte, the
        // range count, three bytes per range and a two-byte sentinel; 2 ranges give 1 + 2 + 6 + 2
        // = 11 bytes.
        if (format == 0) {
            size = 1 + charStrings.count;
        } else if (format == 3) {
            int ranges = reader.reader.readUInt16();
            size = 1 + 2 + ranges * 3 + 2;
        } else {
            throw new IllegalStateException("Unknown CFF FDSelect format.");
        }
        // Seeking back lets the stored bytes include the format byte, so they can be written back
        // unchanged.
        reader.seek(selectOffset);
        this.fdSelect = reader.readBytes(size);
        reader.seek(topDict.getInt(1236, 0, 0));
        FillInfo fdArray = FillInfo.read(reader);
        for (int i = 0; i < fdArray.count; i++) {
            OffsetTable dict = CffDictParser.parse(fdArray.get(i));
            Number[] location = dict.entries.get(18);
            this.fontDicts.add(dict);
            // A font dict without operand 18 gets a null slot, keeping privates index-aligned with
            // fontDicts.
            this.privates.add(location != null && location.length >= 2
                    ? PrivateData.read(reader, location[0].intValue(), location[1].intValue()) : null);
        }
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /** The glyph indexes whose CIDs (by the charset) are among cids, and .notdef; each under its CID. */
    @Override
    public Registry<Integer> transform(Registry<Integer> cids) {
        // Without charset entries there are no CIDs to map, so glyphs are kept as in a name-keyed
        // font.
        if (this.timestamp == null || this.timestamp.entries == null) {
            return super.transform(cids);
        }
        Registry<Integer> map = (Registry<Integer>) this.timestamp.entries;
        Registry<Integer> kept = new Registry<>();
        kept.put(0, 0);
        for (int i = 0; i < map.count; i++) {
            // The charset registry maps glyph index to CID; kept keeps that pairing for the CIDs
            // asked for.
            int cid = map.valueAt(i);
            if (cids.containsKey(cid)) {
                kept.put(map.keyAt(i), cid);
            }
        }
        return kept;
    }

    /** FDSelect, the FDArray, then each font dict's Private DICT and Subrs. */
    @Override
    protected void layoutPrivate(ArrayList<byte[]> parts, int offset) {
        this.offsetTable.entries.put(1237, new Number[] {offset});
        parts.add(this.fdSelect);
        offset += this.fdSelect.length;
        this.offsetTable.entries.put(1236, new Number[] {offset});
        ArrayList<byte[]> privateParts = new ArrayList<>();
        byte[] fdArray = fontDictIndex();
        // Each Private DICT's position depends on the FDArray's length, which depends on the
        // operand 18 values written into it, so the loop repeats until the rebuilt FDArray has the
        // length the positions assumed.
        while (true) {
            privateParts.clear();
            int at = offset + fdArray.length;
            for (int i = 0; i < this.fontDicts.size(); i++) {
                PrivateData data = this.privates.get(i);
                if (data == null) {
                    continue;
                }
                byte[] dict = data.dictBytes();
                // Operand 18 holds the size, then the offset from the start of the table.
                this.fontDicts.get(i).entries.put(18, new Number[] {dict.length, at});
                privateParts.add(dict);
                at += dict.length;
                if (data.subrs != null) {
                    byte[] subrs = data.subrs.toBytes();
                    privateParts.add(subrs);
                    at += subrs.length;
                }
            }
            byte[] next = fontDictIndex();
            boolean settled = next.length == fdArray.length;
            fdArray = next;
            if (settled) {
                break;
            }
        }
        parts.add(fdArray);
        parts.addAll(privateParts);
    }

    private byte[] fontDictIndex() {
        ArrayList<byte[]> items = new ArrayList<>();
        for (OffsetTable dict : this.fontDicts) {
            items.add(dict.toEntry());
        }
        return new FillInfo(items).toBytes();
    }
}
