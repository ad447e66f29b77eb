/*
 * Rewrites a font held in a byte array into a smaller encoded form. decodeFont loads the table
 * directory and reads head, maxp, hhea and hmtx for glyph and metric counts. It then sends each
 * table through the transform picked by the tag's position in transformedTags, or copies the table
 * unchanged. The bit-packed transform and the offset-based glyph transform each fall back to their
 * untouched input, through PathUtils.prependLength, once their output would grow past it.
 * encodeDeltas stores each 16-bit word as a difference from the word before, in a variable-length
 * byte code. The collected tables go into a FontBuilder, whose built result is left in the first
 * field of the returned Writer.
 */
package app.text;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.Objects;
import app.font.DataLabel;
import app.font.PathUtils;

/** Encodes font tables into a compact transformed form. */
public final class FontTransformer {
    /**
     * Order matters here: decodeFont switches on indexOf, so position 0 goes to
     * transformedTransform, 1 to transformLocaTable and 2 to encodeDeltas, while 3 is emptied and
     * 4 is rebuilt by DataLabel.rebuildGlyfTable.
     */
    public static final TableTagSet transformedTags = new TableTagSet("hdmx", "VDMX", "cvt ", "loca", "glyf");

    /**
     * Writes a header of glyph count, table count and version, each byte-swapped, then a tag and
     * checksum per table. After that comes a bit stream holding one unary-coded difference per
     * table byte, measured against the value PathUtils.roundedScale gives for the advance of hmtx
     * metric j.
     */
    public static final byte[] transformedTransform(final byte[] data, short maxGlyphs, short idxToLoc, HorizontalMetrics hmtx) {
        int maxTransformedLength = 0;
        ByteSink glyfStream = new ByteSink(data, true);
        try {
            FontFile originalFile = FontFile.parse(new FontReader(glyfStream, 0), Short.toUnsignedInt(maxGlyphs));
            final ByteSink sink = new ByteSink(0);
            try {
                Writer tableWrites = new Writer(sink, 17);
                tableWrites.writeShort(PathUtils.swapShortBytes((short) originalFile.numGlyphs));
                tableWrites.writeShort(PathUtils.swapShortBytes((short) originalFile.tables.length));
                tableWrites.writeInt(Integer.reverseBytes(originalFile.version));

                for (int i = 0; i < originalFile.tables.length; i++) {
                    TableEntry table = originalFile.tables[i];
                    tableWrites.writeLong(table.tag);
                    tableWrites.writeLong(table.checksum);
                }

                BitWriter bitWriter = new BitWriter(sink, false);
                for (int i = 0; i < originalFile.tables.length; i++) {
                    TableEntry table = originalFile.tables[i];
                    for (int j = 0; j < table.data.length; j++) {
                        // j serves both as the byte index inside the table and as the hmtx metric
                        // index.
                        int delta = Byte.toUnsignedInt(table.data[j]) - PathUtils.roundedScale(originalFile.tables[i], hmtx.getMetric(j).advance, idxToLoc);

                        // stop when the encoded bits would outgrow the input table
                        int potentialExcess = (maxTransformedLength + 2 + (Math.abs(delta) + 7)) / 8 + 8;
                        // maxTransformedLength counts the bits written so far. With 100 bits and a
                        // delta of 5, (100 + 2 + 12) / 8 + 8 gives 22, so an input of 22 bytes or
                        // more continues. Otherwise the input is returned through
                        // PathUtils.prependLength with 65535 minus the glyph count.
                        if (potentialExcess > data.length) {
                            return PathUtils.prependLength(data, (short) (65535 - (originalFile.numGlyphs & 0xFFFF)));
                        }
                        // Only the low 16 bits of the difference are coded, while the size check
                        // above used the full value.
                        int shortDelta = (short) delta;
                        // Zero costs a single 0 bit; any other value costs abs one bits, a 0
                        // terminator and a sign bit, so -3 is written as 1 1 1 0 1.
                        if (shortDelta == 0) {
                            bitWriter.writeBit(false);
                            maxTransformedLength += 1;
                        } else {
                            var isNegative = shortDelta < 0;
                            var abs = isNegative ? -shortDelta : shortDelta;

                            for (var n = 0; n < abs; n++) {
                                bitWriter.writeBit(true);
                                maxTransformedLength += 1;
                            }

                            bitWriter.writeBit(false); // terminator
                            bitWriter.writeBit(isNegative);
                            maxTransformedLength += 2;
                        }
                    }
                }

                // Bits still held by the bit writer are flushed before the sink's bytes are
                // copied. The return expression is evaluated before either finally block closes
                // its sink.
                bitWriter.flush();
                return sink.toByteArray();
            } finally {
                sink.close();
            }
        } finally {
            glyfStream.close();
        }
    }

    /**
     * Writes the metric count, scale and slope through write, then three encoded 16-bit values per
     * metric straight into the ByteSink behind write.sink.stream, so that stream must be a
     * ByteSink.
     */
    public static void writeGlyphRecords(DataWriter write, GlyphData data) {
        write.writeShort(((GlyphMetric[]) data.metrics).length);

        var scale = data.scale;
        var slope = data.slope;

        write.writeInt(scale);
        write.writeInt(slope);

        var sink = (ByteSink) write.sink.stream;

        var delta = new GlyphEncoder(sink, 0);
        GlyphMetric[] metrics = (GlyphMetric[]) data.metrics;
        // lastAdvance is only ever incremented, never taken from a glyph, so each first value is
        // advance minus (8 + i). For example, glyph 0 with advance 500 encodes 492, and glyph 1
        // with advance 500 encodes 491.
        int lastAdvance = 8;

        for (int i = 0; i < metrics.length; i++) {
            var glyphData = metrics[i];

            var currentAdvance = 0xffff & glyphData.advance;
            var expectedAdvance = IntMath.mulAddDiv(scale, currentAdvance, 1024, 2048);
            // Integer division truncates before the negation: slope 100 and advance 500 give
            // (50000 + 1024) / 2048 = 24, so expectedMove is -24.
            var expectedMove = -(slope * currentAdvance + 1024) / 2048;

            var lsbDelta = glyphData.lsb - expectedAdvance;
            var mvyDelta = glyphData.yOffset - expectedMove;

            // Each of the three values is cut to 16 bits before encoding.
            delta.encode((short) (currentAdvance - (lastAdvance & 0xffff)));
            delta.encode((short) lsbDelta);
            delta.encode((short) mvyDelta);
            lastAdvance++;
            // The short cast wraps 32768 to -32768, and the & 0xffff above turns it back into
            // 32768 on the next use.
            lastAdvance = (short) lastAdvance;
        }

        ((BitWriter) delta.writer).flush();
    }

    /**
     * Copies a header of three 16-bit fields, subsetUnsigned * 4 raw bytes and subsetUnsigned
     * 16-bit offsets. It then reads a GlyphData at each offset and appends its records with
     * writeGlyphRecords.
     */
    public static final byte[] transformLocaTable(final byte[] data) {
        ByteSink sink = new ByteSink(data, true);
        try {
            FontReader reader = new FontReader(sink, 0);
            final var writerSink = new ByteSink(0);
            try {
                DataWriter write = new DataWriter(writerSink, 1);
                var resets = reader.readShort();
                var xmin = reader.readShort();
                var subsetMaxGlyphs = reader.readShort();

                int resetsUnsigned = Short.toUnsignedInt(resets);
                int subsetUnsigned = Short.toUnsignedInt(subsetMaxGlyphs);

                write.writeShort(resetsUnsigned);
                write.writeShort(Short.toUnsignedInt(xmin));
                write.writeShort(subsetUnsigned);

                write.writeBytes(reader.readBytes(subsetUnsigned * 4));

                short[] glyphs = new short[subsetUnsigned];

                // All offsets are read before any seek, because the seeks below move the same
                // stream that holds them.
                for (int i = 0; i < subsetUnsigned; i++) {
                    glyphs[i] = reader.readShort();
                    write.writeShort(Short.toUnsignedInt(glyphs[i]));
                }
                GlyphData[] glyphData = new GlyphData[subsetUnsigned];

                for (int i = 0; i < subsetUnsigned; i++) {
                    int glyphUnsigned = Short.toUnsignedInt(glyphs[i]);
                    // Each offset is an absolute position in the input stream, so it can reach at
                    // most 65535.
                    reader.input.stream.seek(glyphUnsigned);
                    glyphData[i] = GlyphData.read(reader);
                }
                for (int i = 0; i < subsetUnsigned; i++) {
                    writeGlyphRecords(write, glyphData[i]);
                    // Checked after each glyph: once the output passes the input length, the input
                    // is returned through PathUtils.prependLength with 65535 minus the first
                    // header field.
                    if (writerSink.position() > data.length) {
                        return PathUtils.prependLength(data, (short) (65535 - resetsUnsigned));
                    }
                }
                return writerSink.toByteArray();
            } finally {
                writerSink.close();
            }
        } finally {
            sink.close();
        }
    }

    /**
     * Output is the word count as an int, then, for each big-endian signed word, its difference
     * from the previous word, starting from 0. An odd trailing byte is dropped because the count
     * is length / 2.
     */
    public static final byte[] encodeDeltas(final byte[] data) {
        try {
            Objects.requireNonNull(data, "buffer");
            int dataLen = data.length;
            byte[] buffer = new byte[16];
            final ByteSink sink = new ByteSink(0);
            try {
                DataWriter write = new DataWriter(sink, 1);

                int deltaLen = data.length / 2;
                write.writeInt(deltaLen);

                int i = 0;
                var delta = 0;
                int readPosition = 0;
                while (i < deltaLen) {
                    if (2 > buffer.length) {
                        throw new IllegalArgumentException("numBytes");
                    }
                    int filled = 0;
                    // Fills buffer[0] and buffer[1] from data at readPosition, copying at most
                    // what remains; a read that gets nothing throws EOFException.
                    while (true) {
                        /* read the next bytes of the current value from the input */
                        int count = 2 - filled;
                        Objects.requireNonNull(buffer, "buffer");
                        if (filled < 0) {
                            throw new IllegalArgumentException("offset");
                        }
                        if (count < 0) {
                            throw new IllegalArgumentException("count");
                        }
                        if (buffer.length - filled < count) {
                            throw new IllegalArgumentException("The buffer length minus index is less than count.");
                        }
                        int available = dataLen - readPosition;
                        if (available <= count) {
                            count = available;
                        }
                        if (count <= 0) {
                            count = 0;
                        } else {
                            if (count <= 8) {
                                int n = count;
                                while (--n >= 0) {
                                    buffer[filled + n] = data[readPosition + n];
                                }
                            } else {
                                System.arraycopy(data, readPosition, buffer, filled, count);
                            }
                            readPosition += count;
                        }
                        if (count == 0) {
                            throw new EOFException("End of file reached.");
                        }
                        filled += count;
                        if (filled >= 2) {
                            // buffer[0] ends up as the high byte, so bytes 0x01 0x2C give 0x012C,
                            // which is 300.
                            short deltaResult = PathUtils.swapShortBytes((short) (buffer[0] & 0xff | (buffer[1] & 0xff) << 8));

                            var unpacked = deltaResult - delta;

                            var negative = unpacked < 0;

                            var integerValue = negative ? 0 - unpacked : unpacked;
                            // code counts the whole multiples of 238 in the magnitude.
                            var code = integerValue / 238;

                            // Magnitudes up to 8 * 238 + 237 = 2141 fit in two bytes or fewer. A
                            // positive value under 238 takes one byte, and a positive 300 has code
                            // 1, written as 248 then 62. A negative -5 is written as 239 then 5,
                            // and -2000 as 247 then 96.
                            if (code <= 8 && unpacked != -32768) {
                                if (negative) {
                                    write.writeByte((byte) (code + 239));
                                    write.writeByte((byte) (integerValue - 238 * code));
                                } else {
                                    if (code > 0) {
                                        write.writeByte((byte) (code + 248 - 1));
                                        integerValue -= 238 * code;
                                    }
                                    write.writeByte((byte) integerValue);
                                }
                            } else {
                                // Larger differences and -32768 use the escape byte 238, followed
                                // by the full difference as an int.
                                write.writeByte((byte) -18);
                                write.writeInt(unpacked);
                            }
                            i++;
                            // The next difference is measured from this word itself, not from what
                            // was encoded.
                            delta = deltaResult;
                            break;
                        }
                    }
                }

                return sink.toByteArray();
            } finally {
                sink.close();
            }
        } catch (Throwable thrown) {
            // Any failure, EOFException included, leaves unchanged and without a throws
            // declaration.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns null when the offset table does not load. Otherwise the returned Writer's first
     * field holds the built font.
     */
    public static final Writer decodeFont(final byte[] data) {
        Writer result = null;

        final ByteSink source = new ByteSink(data, true);
        try {
            final Writer reader = new Writer(source, 1);

            if (!reader.tryLoadOffsetTable()) {
                return null;
            }

            reader.seekTable("head");
            // head supplies indexToLocFormat and the long-loca flag used when tables are
            // transformed below.
            HeadTable head = HeadTable.read((FontReader) reader.data);

            short glyphCount = 0;

            reader.seekTable("maxp");
            FontReader maxp = (FontReader) reader.data;

            // maxp is read as a version int, then the glyph count. Version 0x00010000 is followed
            // by 13 more 16-bit fields, which are skipped, and any version other than the two
            // listed is rejected.
            int maxpVersion = maxp.readInt();
            glyphCount = maxp.readShort();

            if (maxpVersion == 0x00005000) {
                /* no further fields to skip */
            } else if (maxpVersion == 0x00010000) {
                /* skip the remaining maximum profile fields */
                maxp.readShort();
                maxp.readShort();
                maxp.readShort();
                maxp.readShort();
                maxp.readShort();
                maxp.readShort();
                maxp.readShort();
                maxp.readShort();
                maxp.readShort();
                maxp.readShort();
                maxp.readShort();
                maxp.readShort();
                maxp.readShort();
            } else {
                throw new UnsupportedOperationException("Unsupported maximum profile version.");
            }

            reader.seekTable("hhea");
            FontReader hhea = (FontReader) reader.data;

            // After the 4-byte version, fifteen 16-bit fields are skipped, so metricsCount is read
            // from byte 34 of hhea.
            int headVersion = hhea.readInt();
            if (headVersion != 0x00010000) {
                throw new UnsupportedOperationException("Unsupported font head version.");
            }

            /* skip the header fields before the metrics count */
            hhea.readUInt16();
            hhea.readUInt16();
            hhea.readUInt16();
            hhea.readShort();
            hhea.readUInt16();
            hhea.readUInt16();
            hhea.readUInt16();
            hhea.readUInt16();
            hhea.readUInt16();
            hhea.readUInt16();
            hhea.readUInt16();
            hhea.readUInt16();
            hhea.readUInt16();
            hhea.readUInt16();
            hhea.readUInt16();
            var metricsCount = hhea.readShort();

            reader.seekTable("hmtx");
            FontReader hmtxStream = (FontReader) reader.data;

            // Both counts are masked to unsigned, so values above 32767 do not turn negative.
            var hmtx = new HorizontalMetrics(hmtxStream, metricsCount & 0xffff, 0xffff & glyphCount, 16);
            var subsetGlyphs = ((FontInfo) reader.header).numGlyphs;

            var buildFont = new FontBuilder();
            buildFont.glyphCount = subsetGlyphs;

            // result stays this Writer unless a table at index 4 replaces it with
            // rebuildGlyfTable's Writer. Either way, its first field ends up holding the built
            // font.
            result = new Writer(14);

            var tables = new ArrayList<TableRecord>(reader.tables.values());
            for (TableRecord record : tables) {
                var tag = record.tag;
                switch (transformedTags.indexOf(tag)) {
                    case 0: {
                        // glyphCount from maxp, not the directory's numGlyphs, bounds this parse.
                        byte[] table = transformedTransform(reader.readTable(tag), glyphCount, head.indexToLocFormat, hmtx);
                        buildFont.tables.put(tag, table);
                        break;
                    }
                    case 1: {
                        byte[] table = transformLocaTable(reader.readTable(tag));
                        buildFont.tables.put(tag, table);
                        break;
                    }
                    case 4: {
                        result = DataLabel.rebuildGlyfTable(reader, !head.isLongLoca());
                        byte[] table = (byte[]) result.first;
                        buildFont.tables.put(tag, table);
                        break;
                    }
                    case 3: {
                        // This tag is kept in the output, but with empty contents.
                        byte[] table = new byte[]{};
                        buildFont.tables.put(tag, table);
                        break;
                    }
                    case 2: {
                        byte[] table = encodeDeltas(reader.readTable(tag));
                        buildFont.tables.put(tag, table);
                        break;
                    }
                    default: {
                        // Tags whose index is none of 0 to 4 are copied unchanged.
                        byte[] table = reader.readTable(tag);
                        buildFont.tables.put(tag, table);
                        break;
                    }
                }
            }
            // build runs only after every table has been put, and it replaces whatever first held
            // before.
            result.first = buildFont.build();
        } finally {
            // The source is also closed on the early null return.
            source.close();
        }

        return result;
    }

    /* rethrows a checked exception without declaring it */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so thrown propagates as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...); nothing is
        // ever returned.
        throw (T) thrown;
    }
}
