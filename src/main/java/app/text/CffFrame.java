package app.text;

import java.util.ArrayList;

/**
 * A CFF font of one name-keyed font, read from a font's 'CFF ' table. Written back, its parts
 * keep their order (header, Name, Top DICT, String and Global Subr INDEXes, then the encoding,
 * charset, CharStrings and Private DICT with its local Subrs), with the offsets in the dicts
 * worked out anew.
 */
public class CffFrame extends FrameBase {
    protected final Rec base;
    protected final Encoding encoding;
    protected final PrivateData privateData;

    public CffFrame(CffDataReader reader, Rec base, FillInfo nameIndex, OffsetTable topDict, FillInfo strings,
            FillInfo globalSubrs, FillInfo charStrings, HorizontalMetrics charset, Encoding encoding) {
        super(null, nameIndex, topDict, strings, globalSubrs, charStrings, charset);
        this.base = base;
        this.encoding = encoding;
        Number[] location = topDict.entries.get(18);
        this.privateData = location != null && location.length >= 2
                ? PrivateData.read(reader, location[0].intValue(), location[1].intValue()) : null;
    }

    /** False: the glyphs are keyed by name, not by CID. */
    @Override
    public boolean isEnabled() {
        return false;
    }

    /** The glyph indexes to keep: those of glyphIds and .notdef, each under itself. */
    @Override
    public Registry<Integer> transform(Registry<Integer> glyphIds) {
        Registry<Integer> kept = new Registry<>();
        kept.put(0, 0);
        for (int i = 0; i < glyphIds.count; i++) {
            int glyph = glyphIds.keyAt(i);
            kept.put(glyph, glyph);
        }
        return kept;
    }

    /** Writes the font. */
    @Override
    public void apply(DataWriter writer) {
        byte[] names = this.valueList.toBytes();
        byte[] strings = this.sizeList.toBytes();
        byte[] globalSubrs = this.indexList.toBytes();
        byte[] topIndex = single(this.offsetTable.toEntry());
        ArrayList<byte[]> parts;
        // The offsets change the size of the Top DICT they are written in: lay out again until
        // the size holds.
        while (true) {
            int offset = this.base.header.length + names.length + topIndex.length + strings.length + globalSubrs.length;
            parts = layout(offset);
            byte[] next = single(this.offsetTable.toEntry());
            boolean settled = next.length == topIndex.length;
            topIndex = next;
            if (settled) {
                break;
            }
        }
        writer.writeBytes(this.base.header);
        writer.writeBytes(names);
        writer.writeBytes(topIndex);
        writer.writeBytes(strings);
        writer.writeBytes(globalSubrs);
        for (byte[] part : parts) {
            writer.writeBytes(part);
        }
    }

    /** The parts after the Global Subr INDEX from offset on, with the Top DICT pointed at them. */
    protected ArrayList<byte[]> layout(int offset) {
        ArrayList<byte[]> parts = new ArrayList<>();
        if (this.encoding != null) {
            this.offsetTable.entries.put(16, new Number[] {this.encoding.dictOperand(offset)});
            if (this.encoding.data != null) {
                parts.add(this.encoding.data);
                offset += this.encoding.data.length;
            }
        }
        if (this.timestamp != null && this.timestamp.extras != null) {
            byte[] charset = (byte[]) this.timestamp.extras;
            this.offsetTable.entries.put(15, new Number[] {offset});
            parts.add(charset);
            offset += charset.length;
        }
        byte[] charStrings = this.dataList.toBytes();
        this.offsetTable.entries.put(17, new Number[] {offset});
        parts.add(charStrings);
        offset += charStrings.length;
        layoutPrivate(parts, offset);
        return parts;
    }

    /** The Private DICT and its local Subrs at offset. */
    protected void layoutPrivate(ArrayList<byte[]> parts, int offset) {
        if (this.privateData == null) {
            return;
        }
        byte[] dict = this.privateData.dictBytes();
        this.offsetTable.entries.put(18, new Number[] {dict.length, offset});
        parts.add(dict);
        if (this.privateData.subrs != null) {
            parts.add(this.privateData.subrs.toBytes());
        }
    }

    /** An INDEX of the one item. */
    protected static byte[] single(byte[] item) {
        ArrayList<byte[]> items = new ArrayList<>();
        items.add(item);
        return new FillInfo(items).toBytes();
    }

    /** A Private DICT and the local Subrs INDEX that follows it. */
    protected static final class PrivateData {
        public final OffsetTable dict;
        public final FillInfo subrs;

        public PrivateData(OffsetTable dict, FillInfo subrs) {
            this.dict = dict;
            this.subrs = subrs;
        }

        /** Reads the dict of size bytes at offset, and the Subrs it points to. */
        public static PrivateData read(CffDataReader reader, int size, int offset) {
            reader.seek(offset);
            OffsetTable dict = CffDictParser.parse(reader.readBytes(size));
            FillInfo subrs = null;
            if (dict.entries.containsKey(19)) {
                reader.seek(offset + dict.getInt(19, 0, 0));
                subrs = FillInfo.read(reader);
            }
            return new PrivateData(dict, subrs);
        }

        /** The dict, its Subrs offset pointing just past it. */
        public byte[] dictBytes() {
            byte[] bytes = this.dict.toEntry();
            if (this.subrs == null) {
                return bytes;
            }
            while (true) {
                this.dict.entries.put(19, new Number[] {bytes.length});
                byte[] next = this.dict.toEntry();
                boolean settled = next.length == bytes.length;
                bytes = next;
                if (settled) {
                    return bytes;
                }
            }
        }
    }
}
