/*
 * Static helpers for several separate jobs: unpacking EOT containers and MTX blocks and packing
 * MTX data, re-encoding glyph and loca tables into split streams, carry-less multiplication,
 * squaring and reduction of bit polynomials held in long arrays, intersecting and trimming
 * quadratic segments to join paths, reading media durations with MediaExtractor, writing package
 * relationship parts, and building colour matrices and unit conversions. The class has no instance
 * state, and its one static field caches the grayscale matrix. Calls chain within each group:
 * decompressEot may run xorWithKey and then decodeMtx, and rebuildGlyfTable hands each glyph to
 * writeGlyph, which uses writeSimpleGlyph and writeCoordinates. mergeSegments and clipPath cut
 * segments through intersectCurves, copySegment and copySegmentReverse, which rely on
 * solveEdgeParameter. Several polynomial routines accumulate with XOR, so their output arrays must
 * start zeroed unless the routine overwrites every word.
 */
package app.font;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import app.layout.IntersectResult;
import app.layout.RelationshipStore;
import app.layout.RelationshipStore.Relationship;

import app.text.BatchEvent;
import app.text.BinaryWriter;
import app.text.BitWriter;
import app.text.Bounds;
import app.text.ByteCompressor;
import app.text.ByteSink;
import app.text.ByteStream;
import app.text.CharsetNames;
import app.text.ChartSeries;
import app.text.ColorValue;
import app.text.ContourPoint;
import app.text.CurveSegments;
import app.text.DataReader;
import app.text.DataWriter;
import app.text.DirectoryLister;
import app.text.DmlWriter;
import app.text.DrawItem;
import app.text.DrawOptions;
import app.text.Drawer;
import app.text.EdgeResult;
import app.text.EdgeSampler;
import app.text.EmuRect;
import app.text.FloatList;
import app.text.FontContext;
import app.text.FontDecoder;
import app.text.FontReader;
import app.text.GlowGeometry;
import app.text.GlyphEntry;
import app.text.GlyphLocaBuilder;
import app.layout.IntPair;
import app.text.LineDrawer;
import app.text.LineEnd;
import app.text.LineEnds;
import app.text.LineStyle;
import app.text.ListUtil;
import app.text.LockedContentPart;
import app.text.MtxCombiner;
import app.text.NumberRounder;
import app.text.NumberUtil;
import app.text.PackageWriter;
import app.text.PackedPoint;
import app.text.PartMap;
import app.text.Range;
import app.text.RelsPart;
import app.text.Segment2;
import app.text.SegmentHit;
import app.text.SimpleGlyph;
import app.text.SimpleDrawer;
import app.text.StringFormatter;
import app.text.StringUtils;
import app.text.TableDirectory;
import app.text.TableRecord;
import app.text.UnitConverter;
import app.text.Writer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Every member is static, so callers use it without an instance; helpers are grouped by the data
 * layouts they share, such as word arrays, packed coordinate pairs and font streams.
 */
public class DataLabel {


    /**
     * Multiplies two 4-word bit polynomials without carries into out[0..7]. Both inputs are first
     * cut into 49-bit limbs so that each limb product from multiplyStep fits in two 49-bit slots.
     * The limbs are then combined Karatsuba-style, with XOR serving as both addition and
     * subtraction, and finally the 49-bit slots are packed back into 64-bit words. multiplyStep
     * XORs into out, so out must be all zero on entry; the callers here pass a fresh array.
     */
    public static void carrylessMultiply(long[] a, long[] b, long[] out) {
        long[] tmp1 = new long[4];
        long[] tmp2 = new long[4];
        reduceBits51(a, tmp1);
        reduceBits51(b, tmp2);
        // Diagonal products: limb i of a times limb i of b lands in slots i and i+1.
        multiplyStep(tmp1[0], tmp2[0], out, 0);
        multiplyStep(tmp1[1], tmp2[1], out, 1);
        multiplyStep(tmp1[2], tmp2[2], out, 2);
        multiplyStep(tmp1[3], tmp2[3], out, 3);
        // Walking down from slot 5 means each slot picks up its lower neighbour's old value before
        // that neighbour itself changes; the resulting sums are what the pairwise cross products
        // below are added onto.
        for (int i = 5; i > 0; i--) {
            out[i] ^= out[i - 1];
        }
        // Karatsuba middle terms for the limb pairs (0,1) and (2,3), added at offsets 1 and 3; the
        // folding above has already put the diagonal products there, so these sums leave the cross
        // products.
        multiplyStep(tmp1[0] ^ tmp1[1], tmp2[0] ^ tmp2[1], out, 1);
        multiplyStep(tmp1[2] ^ tmp1[3], tmp2[2] ^ tmp2[3], out, 3);
        // Same folding at a distance of two slots, preparing the top-level Karatsuba step between
        // the lower limb pair and the upper limb pair.
        for (int i = 7; i > 1; i--) {
            out[i] ^= out[i - 2];
        }
        // a0, a1, b0 and b1 are the limbs of (lower pair XOR upper pair) of each input, not the
        // original limbs.
        long a0 = tmp1[0] ^ tmp1[2];
        long a1 = tmp1[1] ^ tmp1[3];
        long b0 = tmp2[0] ^ tmp2[2];
        long b1 = tmp2[1] ^ tmp2[3];
        // The middle product of the top level is itself split Karatsuba-style: (a0^a1)(b0^b1) goes
        // in at offset 3 here, and a0·b0 and a1·b1 go into the scratch array below.
        multiplyStep(a0 ^ a1, b0 ^ b1, out, 3);
        // middle receives a0·b0 in slots 0-1 and a1·b1 in slots 1-2, so middle[1] holds the high
        // half of the first and the low half of the second together.
        long[] middle = new long[3];
        multiplyStep(a0, b0, middle, 0);
        multiplyStep(a1, b1, middle, 1);
        long u0 = middle[0];
        long u1 = middle[1];
        long u2 = middle[2];
        // Adds the scratch products at offset 2 and again at offset 3 at once: placing u0, u1, u2
        // at slots 2-4 and at slots 3-5 gives exactly u0, u0^u1, u1^u2, u2.
        out[2] ^= u0;
        out[3] ^= u0 ^ u1;
        out[4] ^= u2 ^ u1;
        out[5] ^= u2;
        // Slot k starts at bit 49k, so packing is fixed shifts: slot 1 starts at bit 49, so out[1]
        // takes c1 >>> 15 (64 = 49 + 15) and c2, starting at bit 98, shifted left by 34 (98 - 64).
        // Slot 7 starts at bit 343, so its bits reach out[6] at most, and out[7] is cleared.
        long c0 = out[0], c1 = out[1], c2 = out[2], c3 = out[3];
        long t0 = out[4], t1 = out[5], t2 = out[6], t3 = out[7];
        out[0] = c0 ^ (c1 << 49);
        out[1] = (c1 >>> 15) ^ (c2 << 34);
        out[2] = (c2 >>> 30) ^ (c3 << 19);
        out[3] = (c3 >>> 45) ^ (t0 << 4) ^ (t1 << 53);
        out[4] = (t0 >>> 60) ^ (t2 << 38) ^ (t1 >>> 11);
        out[5] = (t2 >>> 26) ^ (t3 << 23);
        out[6] = (t3 >>> 41);
        out[7] = 0L;
    }

    /**
     * Splits one glyph's byte block into three output streams held by writer. The value count and
     * the instruction length go to writer.first as 16-bit values, the values decoded by
     * PathUtils.readOpcodes go run-encoded to writer.second through writeCoordinates, and the
     * bytes left after those values are copied unchanged to writer.third. The decode must come
     * first because the remaining length is measured from the position it leaves. The input stream
     * is closed in every case.
     */
    public static void writeSimpleGlyph(byte[] gd, Writer writer) {
        ByteSink stream = new ByteSink(gd, true);
        try {
            FontReader reader = new FontReader(stream, 0);

            GlowGeometry compactedGlyph = PathUtils.readOpcodes(reader);

            Crypto.writeU16((short) compactedGlyph.count & 65535, (DataWriter) writer.first);

            // The remainder is cut to its low 16 bits, and that same cut value is both written and
            // used for the copy below; a remainder of 65540 would be recorded and copied as 4
            // bytes.
            int instructionsLength = (short) (stream.length() - stream.position()) & 65535;

            Crypto.writeU16(instructionsLength, (DataWriter) writer.first);
            writeCoordinates(compactedGlyph, (DataWriter) writer.second);


            byte[] instructions = reader.readBytes(instructionsLength);
            DataWriter third = (DataWriter) writer.third;
            ((ByteStream) third.sink.stream).writeBytes(instructions, 0, instructions.length);
        }
        finally {
            stream.close();
        }
    }

    /**
     * A null cursor or code point 0 never matches. A code point with no range in cursor.entries
     * matches; otherwise it matches only when its range has the same value as the range in
     * cursor.entries.current, which the cast requires to be a Range.
     */
    public static boolean matchesCursor(int codePoint, FontContext cursor) {
        if (cursor == null) {
            return false;
        }
        if (codePoint == 0) {
            return false;
        }


        Range keyRange = cursor.entries.find(codePoint);

        if (keyRange == null) {
            return true;
        }

        Range currentRange = (Range) cursor.entries.current;

        return keyRange.value == currentRange.value;
    }


    /**
     * Decodes s one code point at a time, keeping unpaired surrogates as single chars, and returns
     * true at the first code point that matchesCursor accepts. An empty string, or one where
     * nothing matches, returns false. A NUL character never matches because matchesCursor rejects
     * 0.
     */
    public static boolean containsCodePoint(String s, FontContext cursor) {

        int codePoint = 0;
        int readIndex = 0;

        while (true) {
            int readChar;
            if (readIndex >= s.length()) {
                // readChar 0 marks the end of the string and leads straight to the false return
                // below.
                readChar = 0;
            } else {
                codePoint = s.charAt(readIndex++);

                // Combine a surrogate pair into one code point
                if (PathUtils.isHighSurrogate((char) codePoint) && readIndex < s.length() && PathUtils.isLowSurrogate(s.charAt(readIndex))) {
                    codePoint = PathUtils.toCodePoint((char) codePoint, s.charAt(readIndex));
                    readIndex++;
                }
                readChar = 1;
            }

            if (readChar == 0) {
                return false;
            }

            if (readIndex == 0) {
                break;
            }
            if (matchesCursor(codePoint, cursor)) {
                return true;
            }
        }
        throw new IllegalStateException("Enumerator has not been started.");
    }

    /**
     * XORs the 14-word product of a and b into out. Only 13 words are added because multiplyBits
     * always clears word 13. temp must start zeroed since multiplyBits accumulates into it, and
     * out needs at least 13 words.
     */
    public static void accumulateProduct(long[] a, long[] b, long[] out) {
        long[] temp = new long[14];
        multiplyBits(a, b, temp);
        for (int i = 0; i < 13; i++) out[i] ^= temp[i];
    }


    /**
     * Extracts the font bytes from an EOT container. The header is walked field by field, skipping
     * the fields not needed, and two length checks reject data whose declared sizes don't match
     * its real size. Returns null for null or empty input and throws IllegalStateException for a
     * bad size, version or magic value. The payload is then unwrapped in order: the XOR layer
     * first, then MTX decoding, each only when its flag bit is set.
     */
    public static byte[] decompressEot(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }

        DataReader reader = new DataReader(new ByteSink(data, true));
        try {
            // The first 32-bit field, read as unsigned, must equal the whole input length; a
            // 5,120-byte array must start with 5120.
            if ((reader.readInt() & 0xFFFFFFFFL) != reader.stream.length()) {
                throw new IllegalStateException("The EOT file is not valid.");
            }

            int fontDataSize = reader.readInt();
            int version = reader.readInt();
            int version2;
            // Only these three versions are accepted; they decide below how many trailing name and
            // data fields the header carries.
            switch (version) {
                case 0x20001: version2 = 0x20001; break;
                case 0x20002: version2 = 0x20002; break;
                case 0x10000: version2 = 0x10000; break;
                default: version2 = 0; break;
            }
            if (version2 == 0) {
                throw new IllegalStateException("Unsupported EOT version.");
            }
            int flags = reader.readInt();
            // Skip to the magic number
            reader.stream.seek(reader.stream.position() + 18L);


            if (reader.readShort() != 20556) {
                throw new IllegalStateException("The EOT file is not valid.");
            }
            reader.stream.seek(reader.stream.position() + 46L);

            // Skip the length-prefixed name fields
            short namesLength = reader.readShort();
            reader.stream.seek(reader.stream.position() + ((namesLength & 0xFFFF) + 2));
            namesLength = reader.readShort();
            reader.stream.seek(reader.stream.position() + ((namesLength & 0xFFFF) + 2));
            namesLength = reader.readShort();
            reader.stream.seek(reader.stream.position() + ((namesLength & 0xFFFF) + 2));
            namesLength = reader.readShort();
            reader.stream.seek(reader.stream.position() + (namesLength & 0xFFFF));
            // Version 0x20001 adds a 2-byte gap and one more length-prefixed field. 0x20002 adds
            // those plus a 10-byte gap, another length-prefixed field, 4 bytes and a block
            // prefixed by a 32-bit length. A 0x10000 header ends right after the four fields
            // above.
            if (version2 == 0x20001 || version2 == 0x20002) {

                reader.stream.seek(reader.stream.position() + 2L);

                namesLength = reader.readShort();
                reader.stream.seek(reader.stream.position() + (namesLength & 0xFFFF));
                if (version2 == 0x20002) {
                    reader.stream.seek(reader.stream.position() + 10L);


                    namesLength = reader.readShort();
                    reader.stream.seek(reader.stream.position() + (namesLength & 0xFFFF));
                    reader.stream.seek(reader.stream.position() + 4L);


                    int skipSize = reader.readInt();
                    reader.stream.seek(reader.stream.position() + (skipSize & 0xFFFFFFFFL));
                }
            }
            // After the header exactly fontDataSize bytes must remain: at position 120 with
            // fontDataSize 5000 the input must be 5,120 bytes long.
            if ((reader.stream.position() + (fontDataSize & 0xFFFFFFFFL)) != reader.stream.length()) {
                throw new IllegalStateException("The EOT file is not valid.");
            }

            byte[] buffer = reader.readBytes((int) (fontDataSize & 0xFFFFFFFFL));
            // The XOR layer is removed before MTX decoding; swapping the two steps would hand
            // scrambled bytes to decodeMtx.
            if (PathUtils.hasFlag(flags, 0x10000000)) {
                xorWithKey(buffer);
            }
            if (PathUtils.hasFlag(flags, 4)) {
                return decodeMtx(buffer);
            }
            return buffer;
        }
        finally {
            reader.stream.close();
        }
    }

    /**
     * Recursive mode adds the normalized listing of root and of every directory below it, depth
     * first, through collectDirectories; otherwise only root's own normalized listing is returned.
     */
    public static ArrayList<String> listPaths(String root, boolean recursive) {
        ArrayList<String> result = new ArrayList<String>();
        if (recursive) {
            collectDirectories(result, root);
        }
        else {
            result.addAll(Arrays.asList(DirectoryLister.normalize(root)));
        }
        return result;
    }


    /**
     * Scans forward from the reader's position for the 8BIM marker followed by resource id 0x03ED,
     * moves past the next zero byte, lets reader.skipHeader skip a header, and reads two
     * fixed-point values that it packs as x and y. Each failed step returns defaultLocation, so a
     * stream without the marker, with another id, or without a zero byte afterwards yields the
     * caller's fallback. The reader is left wherever the scan stopped.
     */
    public static long findHeadEntry(FontReader reader, long defaultLocation) {
        int index = -1;
        byte[] headTagBytes = new byte[4];
        boolean mAtByteFound = false;

        while (!reader.isAtEnd()) {
            byte currentByte = reader.readByte();

            // index cycles 0, 1, 2, 3, 0, so headTagBytes is a ring of the last four bytes read;
            // its slots start at zero, so nothing can match until four marker bytes have actually
            // been read.
            if (index < 3) {
                index++;
            } else {
                index = 0;
            }

            // Add the current byte to the head tag buffer
            headTagBytes[index] = currentByte;

            if (currentByte == 0x4D) // M
            {
                // Convert the head tag buffer to a 4-byte value so we can check
                // whether we found the tag
                int nameTagMat = 0;
                // Walking the ring backward from the newest byte puts it in bits 0-7 and the
                // oldest in bits 24-31, so the four bytes are read big-endian in stream order.
                // Assembling only when the newest byte is 0x4D skips the work for every other
                // byte.
                int j = index;

                for (int i = 0; i < 32; i += 8) {
                    nameTagMat |= ((headTagBytes[j] & 0xFF) << i);

                    if (j == 0) {
                        j = 3;
                    } else {
                        j--;
                    }
                }

                if (nameTagMat == 0x3842494D) // 8BIM
                {
                    mAtByteFound = true;
                    break;
                }
            }
        }
        if (!mAtByteFound) {
            return defaultLocation;
        }

        // Check the resource id that follows the tag
        if ((reader.readUInt16() & 0xFFFF) != 0x03ED) {
            return defaultLocation;
        }
        reader.readByte();

        boolean afterEmptyByteFound = false;

        // Next, search for an empty byte.
        while (!reader.isAtEnd()) {
            byte currentByte = reader.readByte();

            // Check if the current byte is the empty byte we're looking for.
            if (currentByte == 0x00) {
                afterEmptyByteFound = true;
                break;
            }
        }

        if (!afterEmptyByteFound) {
            return defaultLocation;
        }

        reader.skipHeader();
        // Two 16.16 fixed-point values, each followed by two unused shorts
        short xInteger = reader.readInt16();
        // Each value is an integer part plus a 16-bit fraction divided by 65536: integer 72 with
        // fraction 16384 gives 72.25.
        float x = reader.readInt16() / 65536.0F + xInteger;
        reader.readInt16();
        reader.readInt16();
        short yInteger = reader.readInt16();
        float y = reader.readInt16() / 65536.0F + yInteger;
        reader.readInt16();
        reader.readInt16();
        return UnitConverter.pack(x, y);
    }

    /**
     * Divides each edge by 1000; a left edge of 25400 becomes 25.4.
     */
    public static Bounds scaleRect(EmuRect input) {
        return new Bounds(
                (float) input.left / 1000f,
                (float) input.top / 1000f,
                (float) input.right / 1000f,
                (float) input.bottom / 1000f
        );
    }

    /**
     * Writes into destination the part of the quadratic segment from param to its end, keeping the
     * original end point. For param strictly inside (0, 1) the new start is the curve point at
     * param and the new control point lies param of the way from the old control point to the end,
     * which is the de Casteljau split. At 0 or 1 the segment is copied unchanged, and values
     * outside [0, 1] make isFractional throw.
     */
    public static void copySegment(CurveSegments source, int sourceIndex, CurveSegments destination, int destinationIndex, float param) {
        long end;
        long endPoint = source.component(sourceIndex, 2);

        long start;
        if (isFractional(param)) {
            // Start the segment at the curve point for param
            EdgeSampler edge = new EdgeSampler(source, sourceIndex);
            start = edge.pointAt(param);

            // Move the control point along the tangent line through the end point
            long controlPoint = source.component(sourceIndex, 1);
            Segment2 bisection = new Segment2(controlPoint, endPoint);

            // clockwise false makes solveEdgeParameter start from component 1 and step toward
            // component 2, the leg whose length is passed here.
            end = solveEdgeParameter(bisection, source, sourceIndex, param, PathUtils.distance(controlPoint, endPoint), false);
        }
        else {
            // Copy the edge as it is
            start = source.component(sourceIndex, 0);
            end = source.component(sourceIndex, 1);
        }
        destination.set(destinationIndex, start, end, endPoint);
    }

    /**
     * Adds dir's normalized listing to dest and then recurses into each subdirectory, so a
     * parent's entries precede its children's. listFiles returns null when dir isn't a directory
     * or can't be read; treating that as an empty array ends the recursion there instead of
     * throwing.
     */
    public static void collectDirectories(ArrayList<String> dest, String dir) {
        dest.addAll(Arrays.asList(DirectoryLister.normalize(dir)));
        File d = new File(dir);
        File[] dirs = d.listFiles();
        if (dirs == null) {
            dirs = new File[0];
        }
        ArrayList<String> directories = new ArrayList<String>();
        int length = dirs.length;
        for (int i = 0; i < length; i++) {
            File item = dirs[i];
            if (item.isDirectory()) {
                directories.add(item.getAbsolutePath());
            }
        }
        String[] aDirectories = directories.toArray(new String[0]);
        for (String s : aDirectories) {
            collectDirectories(dest, s);
        }
    }


    /**
     * Splits an MTX block into its three compressed parts and hands them to MtxCombiner. The
     * 10-byte header is a version byte that must be 3 plus three 24-bit fields; the second and
     * third give the absolute offsets where blocks 2 and 3 begin. Block 1 therefore runs from byte
     * 10 to the first offset, and block 3 to the end of the data. Each block goes through
     * PathUtils.decompressBytes before combining.
     */
    public static byte[] decodeMtx(byte[] data) {
        ByteSink stream = new ByteSink(data, true);
        try {
            DataReader reader = new DataReader(stream);


            // ********************************************************
            // *** MTX Header
            // ********************************************************

            short version;

            // Read the version byte that is stored at the beginning of the
            // MTX data block.
            version = (short) (reader.readByte() & 0xFF);


            // Get the version
            if (version != 3) {
                throw new IllegalStateException("Unsupported MTX version.");
            }

            // The first 24-bit field is read but not used
            byte[] buffer = reader.readBytes(3);
            for (int i = 2; i >= 0; i--) {
                byte unused = buffer[i];
            }

            // Read the offsets of the second and third blocks
            buffer = reader.readBytes(3);
            // Big-endian 24-bit value, with buffer[2] as the lowest byte: bytes 00 01 02 give 2 +
            // 1·256 = 258.
            int start = 0;
            int shift = 1;
            for (int i = 2; i >= 0; i--) {
                start += shift * (buffer[i] & 0xFF);
                shift <<= 8;
            }

            buffer = reader.readBytes(3);
            int end = 0;
            shift = 1;
            for (int i = 2; i >= 0; i--) {
                end += shift * (buffer[i] & 0xFF);
                shift <<= 8;
            }

            if (start > end || end >= data.length) {
                throw new IllegalStateException("The MTX data is not valid.");
            }

            // ********************************************************
            // *** MTX Data Blocks
            // ********************************************************

            // Read the three blocks
            byte[] block1 = reader.readBytes(start - (int) stream.position());
            byte[] block2 = reader.readBytes(end - (int) stream.position());
            byte[] block3 = reader.readBytes(data.length - (int) stream.position());

            // Decompress the blocks
            block1 = PathUtils.decompressBytes(block1);
            block2 = PathUtils.decompressBytes(block2);
            block3 = PathUtils.decompressBytes(block3);

            // Decode the MTX data
            return MtxCombiner.combine(block1, block2, block3);

        } finally {
            stream.close();
        }
    }

    /**
     * Builds the MTX layout that decodeMtx reads: version byte 3, an unused 24-bit field, the
     * offsets of blocks 2 and 3, then the three blocks from FontDecoder.decodeFont passed through
     * ByteCompressor.normalizeBytes. Returns null when the font can't be decoded; the stream is
     * closed in every case, including that one.
     */
    public static byte[] packEotData(byte[] ttfData) {
        ByteSink stream = null;
        try {
            stream = new ByteSink(0);

            DataWriter writer = new DataWriter(stream, 1);

            writer.writeByte((byte) 3); // Version (3)
            writer.writeInt24(0x00FF_FFFF); // first 24-bit field, not read back


            Writer font = FontDecoder.decodeFont(ttfData);
            if (font == null) {
                return null;
            }

            byte[] block1 = ByteCompressor.normalizeBytes((byte[]) font.first);
            byte[] block2 = ByteCompressor.normalizeBytes((byte[]) font.second);
            byte[] block3 = ByteCompressor.normalizeBytes((byte[]) font.third);

            // Write the offsets of the second and third blocks
            int start = 10 + block1.length;
            int end = start + block2.length;

            writer.writeInt24(start);
            writer.writeInt24(end);

            // Write the blocks
            writer.writeBytes(block1);
            writer.writeBytes(block2);
            writer.writeBytes(block3);

            return stream.toByteArray();

        } finally {
           if (stream != null) {
               stream.close();
           }

        }

    }

    /**
     * Reads a media file's track formats with MediaExtractor. The track PathUtils.findVideoTrack
     * picks supplies the height and a duration, audio presence is recorded, and durationUs becomes
     * the longer of the video and audio durations. Keys a format lacks leave 0 in place. Any
     * exception releases the extractor and returns null; on success it is released before
     * returning.
     */
    public static MediaInfo2 readVideoInfo(String filePath) {
        MediaExtractor extractor = null;
        try {
            extractor = new MediaExtractor();
            extractor.setDataSource(filePath);

            MediaInfo2 result = new MediaInfo2();

            int videoTrack = PathUtils.findVideoTrack(extractor);
            if (videoTrack != -1) {
                MediaFormat format = extractor.getTrackFormat(videoTrack);
                long duration = 0;
                int width = 0, height = 0;

                if (format.containsKey(MediaFormat.KEY_WIDTH)) {
                    width = format.getInteger(MediaFormat.KEY_WIDTH);
                }
                if (format.containsKey(MediaFormat.KEY_HEIGHT)) {
                    height = format.getInteger(MediaFormat.KEY_HEIGHT);
                }
                if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    duration = format.getLong(MediaFormat.KEY_DURATION);
                }

                result.height = height;
                result.durationUs = duration;
            }


            // 识别音频流
            int audioTrack = PathUtils.findAudioTrack(extractor);
            result.hasAudio = (audioTrack != -1);

            if (audioTrack != -1) {
                MediaFormat format = extractor.getTrackFormat(audioTrack);
                long duration = 0L;


                if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    duration = format.getLong(MediaFormat.KEY_DURATION);
                }

                // Math.max keeps the longer stream: video 10,000,000 µs and audio 10,200,000 µs
                // give 10,200,000.
                result.durationUs = Math.max(result.durationUs, duration);
            }

            extractor.release();
            return result;
        } catch (Exception e) {
            if (extractor != null) {
                extractor.release();
            }
            return null;
        }
    }


    /**
     * Divides value by 1000, treats it as points at 72 per inch, snaps it to whole pixels at dpi
     * and converts back. For 10000 at 96 dpi: 10/72·96 ≈ 13.33 rounds to 13 pixels, and
     * 13/96·72000 gives 9750.
     */
    public static int scaleToPixels(int value, float scale) {
        double dpi = scale;
        int rounded = NumberUtil.roundToInt((float) (value / 1000.0) / 72.0 * dpi);
        return NumberUtil.roundToInt(rounded / dpi * 72000.0);
    }





    /**
     * Steps from a point of the segment along line by param·distance. With distance being the
     * length of that control leg, this yields the de Casteljau control point. clockwise picks the
     * start leg, based at component 0; otherwise the end leg is used, based at component 1. The
     * sign is chosen so the step points toward the far end of the leg: on horizontal lines the
     * low-word values are compared, otherwise ListUtil.highFloat.
     */
    public static long solveEdgeParameter(Segment2 line, CurveSegments curve, int index, float param, float distance, boolean clockwise) {
        long start = curve.component(index, 0);
        long end = curve.component(index, 1);
        long constrol = curve.component(index, 2);


        boolean horizontal = line.slope == 0.0F && !line.vertical;
        boolean forward;
        if (horizontal) {
            if (clockwise) {
                forward = Float.intBitsToFloat((int) end) > Float.intBitsToFloat((int) start);
            } else {
                forward = Float.intBitsToFloat((int) constrol) > Float.intBitsToFloat((int) end);
            }
        } else {
            if (clockwise) {
                forward = ListUtil.highFloat(end) > ListUtil.highFloat(start);
            } else {
                forward = ListUtil.highFloat(constrol) > ListUtil.highFloat(end);
            }
        }
        // param 0.25 on a leg of length 8 gives a step of 2, or -2 when the leg runs toward lower
        // values in the compared coordinate, so the step heads toward the leg's far end.
        float proximityDistance = (forward ? 1.0F : -1.0F) * param * distance;
        long start2;
        if (!clockwise) {
            start2 = end;
        } else {
            start2 = start;
        }
        // findPoint reports its result through this one-element array.
        long[] point = {0L};
        line.findPoint(start2, proximityDistance, point);
        return point[0];
    }

    /**
     * Splits value into groups of 1, 3 or 4 decimal digits, least significant first. The do-while
     * adds one group even for 0, so 0 yields [0]; 1234567 with group size 3 yields [567, 234, 1].
     * Only sizes 1, 3 and 4 map to a nonzero divisor.
     */
    public static ArrayList<Integer> splitDigits(long value, int numberFormatInfoNumberGroupSizesLength) {
        ArrayList<Integer> result = new ArrayList<Integer>(10);

        /* Determine the divisor to use */
        int divisor;
        switch (numberFormatInfoNumberGroupSizesLength) {
            case 1: divisor = 10; break;
            case 3: divisor = 1000; break;
            case 4: divisor = 10000; break;
            default: divisor = 0; break;
        }

        /* Split the value into groups, least significant first */
        do {
            result.add((int)(value % divisor));
            value /= divisor;
        } while (value > 0);

        return result;
    }

    /**
     * Intersects two quadratic segments. EdgeSampler's start, control and end are used here as the
     * coefficients of t², t and 1, so x(t) = start·t² + control·t + end in the low-word
     * coordinate, and likewise for ListUtil.highFloat. Eliminating one parameter gives a quartic.
     * Each root r in [0, 1] is kept only if the x and y equations local(s) = external(r) both have
     * roots in [0, 1] within 0.0001 of each other.
     */
    public static IntersectResult intersectCurves(CurveSegments localCurve, int localCurveIndex, CurveSegments externalCurve, int externalCurveIndex) {
        FloatList localCurveParams = new FloatList((byte) 0);
        FloatList externalCurveParams = new FloatList((byte) 0);

        EdgeSampler localEdge = new EdgeSampler(localCurve, localCurveIndex);
        EdgeSampler externalEdge = new EdgeSampler(externalCurve, externalCurveIndex);


        long local0 = localEdge.start;
        long local1 = localEdge.control;
        long local2 = localEdge.end;

        long external0 = externalEdge.start;
        long external1 = externalEdge.control;
        long external2 = externalEdge.end;


        // Perform a *very* long winded algebraic manipulation...
        float local0X = Float.intBitsToFloat((int) local0);
        float local1X = Float.intBitsToFloat((int) local1);
        double p1 = CurveMath.scaledDifference(local0, local1X, ListUtil.highFloat(local1) * local0X);
        double p2 = CurveMath.scaledDifference(external0, local1X, Float.intBitsToFloat((int) external0) * ListUtil.highFloat(local1));
        double p3 = CurveMath.scaledDifference(external1, local1X, Float.intBitsToFloat((int) external1) * ListUtil.highFloat(local1));
        double p4 = (Float.intBitsToFloat((int) external2) - Float.intBitsToFloat((int) local2)) * ListUtil.highFloat(local1)
                + (ListUtil.highFloat(local2) - ListUtil.highFloat(external2)) * local1X;
        double q1 = CurveMath.scaledDifference(external0, local0X, ListUtil.highFloat(local0) * Float.intBitsToFloat((int) external0));
        double q2 = CurveMath.scaledDifference(external1, local0X, ListUtil.highFloat(local0) * Float.intBitsToFloat((int) external1));
        double q3 = (Float.intBitsToFloat((int) external2) - Float.intBitsToFloat((int) local2)) * ListUtil.highFloat(local0)
                + (ListUtil.highFloat(local2) - ListUtil.highFloat(external2)) * local0X;
        BinaryWriter polynomial = new BinaryWriter(-q1 * q1, -2.0 * q1 * q2, p2 * p1 - q2 * q2 - q1 * 2.0 * q3,
                p1 * p3 - q2 * 2.0 * q3, p4 * p1 - q3 * q3);
        double[] rootsTemp = polynomial.solveRoots();


        long l0 = localEdge.start;
        long l1 = localEdge.control;
        long l2 = localEdge.end;

        long e0 = externalEdge.start;
        long e1 = externalEdge.control;
        long e2 = externalEdge.end;

        for (int i = 0; i < rootsTemp.length; i++) {
            double root = rootsTemp[i];

            // Quartic roots outside [0, 1] fall outside the segment's parameter range and are
            // dropped.
            if (root < 0.0 || root > 1.0) {
                continue;
            }

            // Solve the x equation of the local curve for the external point at root
            float negL0X = -Float.intBitsToFloat((int) l0);
            float negL1X = -Float.intBitsToFloat((int) l1);
            double constX = Float.intBitsToFloat((int) e2) - Float.intBitsToFloat((int) l2);
            double rootSquared = root * root;
            double cx = Float.intBitsToFloat((int) e0) * rootSquared + (Float.intBitsToFloat((int) e1) * root + constX);
            BinaryWriter polynomialRoot1 = new BinaryWriter(negL0X, negL1X, cx);
            double[] cRootsA = polynomialRoot1.solveRoots();

            // Same for the y equation
            double negL0Y = -ListUtil.highFloat(l0);
            double negL1Y = -ListUtil.highFloat(l1);
            double constY = ListUtil.highFloat(e2) - ListUtil.highFloat(l2);
            double cy = rootSquared * ListUtil.highFloat(e0) + (ListUtil.highFloat(e1) * root + constY);
            BinaryWriter polynomialRoot2 = new BinaryWriter(negL0Y, negL1Y, cy);
            double[] cRootsB = polynomialRoot2.solveRoots();

            if (cRootsA.length > 0 && cRootsB.length > 0) {
                for (int u = 0; u < cRootsA.length; u++) {
                    double cRoot = cRootsA[u];
                    boolean rootFound = false;
                    if (!(0.0 > cRoot) && !(cRoot > 1.0)) {
                        for (int v = 0; v < cRootsB.length; v++) {
                            // The x and y solutions must agree within 0.0001, so 0.50003 and 0.5
                            // pass. The two breaks add at most one entry per quartic root.
                            if (!(Math.abs(cRoot - cRootsB[v]) >= 0.0001)) {
                                localCurveParams.add((float) root);
                                rootFound = true;
                                break;
                            }
                        }
                    }
                    if (rootFound) {
                        break;
                    }
                }
            }
        }

        l0 = localEdge.start;
        l1 = localEdge.control;
        l2 = localEdge.end;

        e0 = externalEdge.start;
        e1 = externalEdge.control;
        e2 = externalEdge.end;

        // Second pass: each kept value is substituted into the same x equation again, and the
        // first solution in [0, 1] is stored in externalCurveParams; when none lies in range
        // nothing is stored for it.
        for (int i = 0; i < localCurveParams.size; i++) {
            float localParam = localCurveParams.get(i);

            float negL0X = -Float.intBitsToFloat((int) l0);
            float negL1X = -Float.intBitsToFloat((int) l1);
            float constX = Float.intBitsToFloat((int) e2) - Float.intBitsToFloat((int) l2);
            float linear = Float.intBitsToFloat((int) e1) * localParam + constX;
            double locRoot = Float.intBitsToFloat((int) e0) * localParam * localParam + linear;
            BinaryWriter polynomialRoot1 = new BinaryWriter(negL0X, negL1X, locRoot);
            double[] eRoots = polynomialRoot1.solveRoots();
            for (int v = 0; v < eRoots.length; v++) {
                float root = (float) eRoots[v];
                if (root < 0 || root > 1) {
                    continue;
                }
                externalCurveParams.add(root);
                break;
            }
        }

        // No root survived the checks, so the result is marked invalid and carries no parameter
        // lists.
        if (localCurveParams.size == 0) {
            return new IntersectResult(false, 0, null, null);
        }
        return new IntersectResult(true, localCurveParams.size, externalCurveParams, localCurveParams);
    }

    /**
     * Joins two segment lists at their first crossing. It walks localCurve from its start, or from
     * its end when reverseOrder is set, and for each of its segments walks externalCurve from the
     * opposite end, calling intersectCurves on each pair. Segments passed over are appended
     * unchanged, local ones to pathA and external ones to pathB; pathB is cleared for each new
     * local segment, so it holds only the external segments seen on the last pass. At a crossing
     * both segments are cut and the walk stops.
     */
    public static EdgeResult mergeSegments(CurveSegments localCurve, CurveSegments externalCurve, boolean reverseOrder) {
        int localCurveIndex;
        int externalCurveIndex;
        EdgeResult result = new EdgeResult();
        result.pathA = new CurveSegments();
        result.pathB = new CurveSegments();

        CurveSegments local = result.pathA;
        CurveSegments external = result.pathB;

        localCurveIndex = reverseOrder ? (localCurve.size() - 1) : 0;

        boolean found = false;

        while (reverseOrder ? localCurveIndex >= 0 : localCurveIndex < localCurve.size()) {
            external.clear();

            externalCurveIndex = reverseOrder ? 0 : (externalCurve.size() - 1);

            while (reverseOrder ? externalCurveIndex < externalCurve.size() : externalCurveIndex >= 0) {
                IntersectResult intersectResult = intersectCurves(localCurve, localCurveIndex, externalCurve, externalCurveIndex);

                // A pair with no crossing keeps the external segment whole and moves one step
                // along externalCurve.
                if (!intersectResult.valid) {
                    external.append(externalCurve, externalCurveIndex);
                    externalCurveIndex += reverseOrder ? 1 : -1;
                    continue;
                }

                float param = -Float.MAX_VALUE;
                int index = 0;
                FloatList localParams = (FloatList) intersectResult.first;
                for (int u = 0; u < localParams.size; u++) {
                    // When reverseOrder is set, this keeps the index of the largest local
                    // parameter, the crossing nearest the local segment's end.
                    if (reverseOrder && (localParams.get(u) > param) || (!reverseOrder && localParams.get(u) <= param)) {
                        param = localParams.get(u);
                        index = u;
                    }
                }
                float localParam = localParams.get(index);
                float externalParam = ((FloatList) intersectResult.second).get(index);

                // Forward mode keeps the local segment up to its parameter and the external
                // segment from its parameter on; reverse mode keeps the opposite halves.
                if (!reverseOrder) {
                    copySegmentReverse(localCurve, localCurveIndex, local, local.size(), localParam);
                    copySegment(externalCurve, externalCurveIndex, external, external.size(), externalParam);
                }
                else {
                    copySegment(localCurve, localCurveIndex, local, local.size(), localParam);
                    copySegmentReverse(externalCurve, externalCurveIndex, external, external.size(), externalParam);
                }
                found = true;
                break;
            }
            if (found) {
                break;
            }
            local.append(localCurve, localCurveIndex);

            localCurveIndex += reverseOrder ? -1 : 1;
        }
        // With no crossing, when the facing ends of the two lists are apart, the lines through the
        // end coordinates from endpointsOf are intersected and a nonzero value written by
        // Segment2.intersect is stored as extraLength with hasExtra set. If the ends coincide,
        // distance stays 0 and nothing is recorded.
        if (!found) {
            long[] distance = {0L};

            if ((!PathUtils.almostEqual(PathUtils.distance(reverseOrder ? localCurve.coordB(0) : localCurve.coordA(localCurve.size() - 1), !reverseOrder ? externalCurve.coordB(0) : externalCurve.coordA(externalCurve.size() - 1)), 0.0f))) {
                long[] localEndpoints = endpointsOf(localCurve, reverseOrder);
                Segment2 localEndpointsSegment = new Segment2(localEndpoints[0], localEndpoints[1]);
                long[] externalEndpoints = endpointsOf(externalCurve, !reverseOrder);
                Segment2 externalEndpointsSegment = new Segment2(externalEndpoints[0], externalEndpoints[1]);
                Segment2.intersect(localEndpointsSegment, externalEndpointsSegment, distance, false);
            }
            if (!PackedPoint.isSameValue(distance[0], 0L)) {
                result.hasExtra = true;
                result.extraLength = distance[0];
            }
        }
        return result;
    }

    /**
     * Trims referenceCurve where the end segment of path crosses it and moves that end of path
     * onto the crossing. With reverseOrder it uses path's first two points and scans the curve
     * from its first segment; otherwise it uses the last two points and scans from the last
     * segment. Scanned segments without a hit are appended unchanged, and the first segment hit is
     * cut at the crossing and appended before the scan stops. path.points is changed in place;
     * fewer than two points returns referenceCurve itself, not a copy.
     */
    public static CurveSegments clipPath(BatchEvent path, CurveSegments referenceCurve, boolean reverseOrder) {

        // Determine the endpoints of the linear clipping path.
        if (path.points.size < 2) {
            return referenceCurve;
        }
        CurveSegments clippedCurve = new CurveSegments();

        long pathEndpoint2;
        long pathEndpoint1;
        if (reverseOrder) {
            pathEndpoint1 = path.points.get(0);
            pathEndpoint2 = path.points.get(1);
        }
        else {
            pathEndpoint1 = path.points.get(path.points.size - 2);
            pathEndpoint2 = path.points.get(path.points.size - 1);
        }
        long[] pathEndpoints = new long[] { pathEndpoint1, pathEndpoint2 };

        // Scan through the segments in the curve belonging to the reference curve.
        int referenceIndex;
        boolean found = false;

        if (reverseOrder) {
            referenceIndex = 0;
        } else {
            referenceIndex = referenceCurve.size() - 1;
        }
        while (reverseOrder ? referenceIndex < referenceCurve.size() : referenceIndex >= 0) {
            // Determine the roots of the line and segment
            pathEndpoint1 = pathEndpoints[0];
            pathEndpoint2 = pathEndpoints[1];
            EdgeSampler res = new EdgeSampler(referenceCurve, referenceIndex);

            // When both endpoints share the ListUtil.highFloat coordinate, the curve is solved
            // directly for that value. Otherwise the line is expressed through the ratio of its
            // coordinate differences.
            boolean vertical = PathUtils.almostEqual(ListUtil.highFloat(pathEndpoint2), ListUtil.highFloat(pathEndpoint1));

            BinaryWriter polynomial;
            if (vertical) {
                double rootT0 = ListUtil.highFloat(res.start);
                double controlT = ListUtil.highFloat(res.control);
                double curveT0 = ListUtil.highFloat(res.end) - ListUtil.highFloat(pathEndpoint1);
                polynomial = new BinaryWriter(rootT0, controlT, curveT0);
            }
            else {
                // Map the points in the clipping path to the reference curve
                float proportion = (Float.intBitsToFloat((int) pathEndpoint2) - Float.intBitsToFloat((int) pathEndpoint1)) / (ListUtil.highFloat(pathEndpoint2) - ListUtil.highFloat(pathEndpoint1));

                double rootT0 = ListUtil.highFloat(res.start) * proportion - Float.intBitsToFloat((int) res.start);
                double controlT = ListUtil.highFloat(res.control) * proportion - Float.intBitsToFloat((int) res.control);
                float offset = CurveMath.scaledDifference(pathEndpoint1, proportion, ListUtil.highFloat(res.end) * proportion);
                double curveT0 = Float.intBitsToFloat((int) pathEndpoint1) + offset - Float.intBitsToFloat((int) res.end);
                polynomial = new BinaryWriter(rootT0, controlT, curveT0);
            }
            double[] roots = polynomial.solveRoots();

            // Determine the intersection point between the curve and the line.
            SegmentHit clipResult;

            int length = roots.length;

            if (length == 0) {
                clipResult = new SegmentHit(false, false, false, 0, null, null);
            }

            else {

                long[] hitPoints = {0L, 0L};
                float[] hitParams = new float[2];

                int points = 0;

                boolean clockwise0 = false;
                boolean clockwise1 = false;

                // A quadratic has at most two real roots, matching the two slots; only roots in
                // [0, 1] are kept, in the order solveRoots returned them.
                for (int u = 0; u < length; u++) {
                    float root = (float) roots[u];

                    if (!(root < 0.0F) && !(root > 1.0F)) {
                        points++;
                        int slot = points - 1;
                        hitParams[slot] = root;

                        float a0;
                        float b0;
                        if (vertical) {
                            a0 = Float.intBitsToFloat((int) pathEndpoint2);
                        }
                        else {
                            a0 = ListUtil.highFloat(pathEndpoint2);
                        }
                        if (vertical) {
                            b0 = Float.intBitsToFloat((int) pathEndpoint1);
                        } else {
                            b0 = ListUtil.highFloat(pathEndpoint1);
                        }
                        long l1 = res.pointAt(root);

                        float interpX = (vertical ? Float.intBitsToFloat((int) l1) : ListUtil.highFloat(l1) - b0) / (a0 - b0);
                        boolean inside;
                        if (!(interpX > 0.0F) && !(interpX < 1.0F)) {
                            inside = false;
                        } else {
                            inside = true;
                        }
                        if (points == 1) {
                            clockwise0 = inside;
                        }
                        else {
                            clockwise1 = inside;
                        }

                        hitPoints[slot] = res.pointAt(root);
                    }
                }
                if (points == 0) {
                    clipResult = new SegmentHit(false, false, false, 0, null, null);
                }
                else {
                    clipResult = new SegmentHit(true, clockwise0, clockwise1, points, hitPoints, hitParams);
                }
            }


            // Check whether there was an intersection
            if (!(clipResult.hit)) {
                // A segment the line doesn't cross is kept whole and the scan moves one segment
                // toward the other end of the curve.
                clippedCurve.append(referenceCurve, referenceIndex);
                referenceIndex += reverseOrder ? 1 : -1;
                continue;
            }

            // Only the first kept root is used, both to cut the segment and to move the path's
            // end.
            long point = ((long[]) clipResult.times)[0];
            float linearParam = ((float[]) clipResult.values)[0];


            // Reverse mode moves the path's first point and keeps the segment's part before the
            // crossing; forward mode moves the last point and keeps the part after it.
            if (reverseOrder) {
                path.points.set(0, point);
                copySegmentReverse(referenceCurve, referenceIndex, clippedCurve, clippedCurve.size(), linearParam);
            }
            else {
                path.points.set(path.points.size - 1, point);
                copySegment(referenceCurve, referenceIndex, clippedCurve, clippedCurve.size(), linearParam);
            }
            found = true;
            break;
        }
        // No segment was crossed: the path's end segment is intersected with the line through
        // coordC and coordA of the curve's last segment in reverse mode, or coordC and coordB of
        // its first segment otherwise, and that point becomes the path's new end.
        if (!found) {
            Segment2 pathSegment = new Segment2(pathEndpoints[0], pathEndpoints[1]);
            Segment2 pathSegment2;

            if (reverseOrder) {
                long control = referenceCurve.coordC(referenceCurve.size() - 1);
                long end = referenceCurve.coordA(referenceCurve.size() - 1);
                pathSegment2 = new Segment2(control, end);
            }
            else {
                long control = referenceCurve.coordC(0);
                long start = referenceCurve.coordB(0);
                pathSegment2 = new Segment2(control, start);
            }

            long[] result = {0L};
            Segment2.intersect(pathSegment, pathSegment2, result, false);

            long referencePoint = result[0];

            float tolerance = referenceCurve.threshold();
            // Too far from the curve's end: move from the path endpoint by the tolerance instead
            if (!(PathUtils.distance(referencePoint, reverseOrder ? referenceCurve.coordA(referenceCurve.size() - 1) : referenceCurve.coordB(0)) <= tolerance)) {
                Segment2 clippingSegment = new Segment2(pathEndpoints[0], pathEndpoints[1]);
                // hit is true when the intersection's low-word value is below the path end's; with
                // tolerance 2, values 10 and 12 give a step of -2 from the path end.
                boolean hit = Float.intBitsToFloat((int) referencePoint) < Float.intBitsToFloat((int) (reverseOrder ? pathEndpoints[0] : pathEndpoints[1]));
                float threshold = hit ? tolerance * -1.0F : tolerance;
                long[] clippedOffsets = {0L};
                clippingSegment.findPoint(reverseOrder ? pathEndpoints[0] : pathEndpoints[1], threshold, clippedOffsets);
                referencePoint = clippedOffsets[0];
            }
            result[0] = referencePoint;

            if (reverseOrder) {
                path.points.set(0, result[0]);
            }
            else {
                path.points.set(path.points.size - 1, result[0]);
            }
        }
        return clippedCurve;
    }


    /**
     * Re-encodes the glyphs of a font into three byte arrays. A GlyphLocaBuilder reads the loca
     * offsets, then each glyph is read from the glyf table at its offset and written by writeGlyph
     * into the sinks bundled in state, whose bytes end up in output.first, second and third. loca
     * must be selected before the builder reads it, and glyf selected before its start position is
     * taken.
     */
    public static Writer rebuildGlyfTable(Writer writer, boolean useShortIndexFormat) {
        writer.selectTable("loca");
        GlyphLocaBuilder locaBuilder =
                GlyphLocaBuilder.create((FontReader) writer.first, ((TableRecord) ((TableDirectory) writer.third).get("loca")).offset, useShortIndexFormat);
        Writer output = new Writer(14);

        ByteSink glyf = new ByteSink(0);
        ByteSink loca = new ByteSink(0);
        ByteSink head = new ByteSink(0);
        try {
            Writer state = new Writer(glyf, head, loca, 12);
            writer.selectTable("glyf");

            int start = (int) writer.currentStream().position();

            FontReader reader = (FontReader) writer.first;

            GlowGeometry offsets = locaBuilder.offsets;
            // loca holds one more offset than there are glyphs, so glyph i spans offsets i to i+1;
            // equal neighbours mean glyph i has no data, and only a zero contour count is written
            // for it.
            for (int i = 0; (i < offsets.count - 1); i++) {
                int j = i + 1;
                if (j < (offsets.count)) {
                    // Empty glyph
                    if (offsets.get(i) == offsets.get(j)) {
                        ((DataWriter) state.first).writeShort(0);
                        continue;
                    }
                }

                // loca offsets are relative to the glyf table, so the table's start position is
                // added before seeking.
                reader.input.stream.seek(locaBuilder.offsets.get(i) + start);

                GlyphEntry entry = GlyphEntry.read(reader);
                writeGlyph(entry, state);
            }

            // The bytes are copied out before the finally block closes the sinks.
            output.first = glyf.toByteArray();
            output.second = head.toByteArray();
            output.third = loca.toByteArray();

            return output;
        } finally {
            glyf.close();
            loca.close();
            head.close();
        }
    }

    /**
     * Picks the drawer for a request. Without a line style, or with options.ignoreLine, the result
     * is SimpleDrawer mode 0. A dashed style whose mode isn't 1 gets SimpleDrawer mode 1 unless
     * lineCap and joinType are both 2; otherwise a nonzero lineCap gets LineDrawer and anything
     * else SimpleDrawer mode 0. A dashed style with lineCap 2 and joinType 0 uses mode 1, while
     * lineCap 2 with joinType 2 falls through to LineDrawer.
     */
    public static Drawer createDrawer(DrawItem request, DrawOptions options) {
        LineStyle style = request.lineStyle;
        if (style != null && !options.ignoreLine) {
            boolean useDefaultRenderer;
            if (style.mode != 1 && PathUtils.isDashed(style.dashStyle)) {
                LineStyle line = request.lineStyle;
                useDefaultRenderer = line.lineCap != 2 || line.joinType != 2;
            } else {
                useDefaultRenderer = false;
            }
            if (useDefaultRenderer) {
                return new SimpleDrawer(request, options, 1);
            }

            if (request.lineStyle.lineCap != 0) {
                return new LineDrawer(request, options);
            }
        }

        return new SimpleDrawer(request, options, 0);
    }

    /**
     * Serializes one relationship set as a .rels part inside a _rels folder beside partName and
     * stores it in writer.parts.map under its name. Each relationship becomes a Relationship
     * element with Id, Type and Target, and TargetMode="External" is added only for external
     * targets.
     */
    public static void writeRelsPart(PackageWriter writer, RelationshipStore relations, String partName, boolean writeXmlDeclaration) {
        // For "/word/document.xml", text is "/word/" and text2 is "document.xml", so the name is
        // built as "/word/_rels/document.xml.rels", with one more "/" in front whenever
        // StringUtils.hasSeparatorAt returns false. An empty partName gives "_rels/.rels" after
        // that prefix.
        int lastSlash = partName.lastIndexOf('/');
        String text = partName.substring(0, lastSlash + 1);
        String text2 = partName.substring(lastSlash + 1);

        partName = StringFormatter.format("{0}{1}_rels/{2}.rels", StringUtils.hasSeparatorAt(text, "/", 5) ? "" : "/",
                text, text2);
        RelsPart part = new RelsPart(partName, "application/vnd.openxmlformats-package.relationships+xml");
        DmlWriter xml = new DmlWriter(part.stream, writeXmlDeclaration);

        xml.output.writeStandalone("\"yes\"");

        xml.writeStartElement("Relationships");
        xml.writeAttribute("xmlns", "http://schemas.openxmlformats.org/package/2006/relationships");

        for (Relationship relation : relations) {
            xml.writeStartElement("Relationship");
            xml.writeAttribute("Id", relation.id);
            xml.writeAttribute("Type", relation.type);
            xml.writeAttribute("Target", relation.target);

            if (relation.external) {
                xml.writeAttribute("TargetMode", "External");
            }

            xml.writeEndElement(false);

        }
        xml.writeEndDocument();

        ((PartMap) writer.parts.map).put(part.name, part);
    }

    /**
     * Writes the package-level relationships under the empty part name, then one .rels part for
     * each part that has relationships. The candidates are gathered into a list first and written
     * afterwards, so the loop over writer.parts has finished before writeRelsPart starts adding
     * parts to writer.parts.map.
     */
    public static void writeAllRelations(PackageWriter writer, boolean writeXmlDeclaration) {
        // Write the top-level relations part
        writeRelsPart(writer, writer.rootRelations, "", writeXmlDeclaration);

        ArrayList<RelsPart> relParts = new ArrayList<RelsPart>();

        for (RelsPart part : (Iterable<RelsPart>) (Iterable) writer.parts) {
            if (part.relationships.items.size() > 0) {
                relParts.add(part);
            }
        }
        for (RelsPart relPart : relParts) {
            writeRelsPart(writer, relPart.relationships, relPart.name, writeXmlDeclaration);
        }
    }

    /**
     * Divides by 12700, the number of EMUs in a point; an x of 127000 becomes 10.
     */
    public static Bounds rectFromEmu(Bounds input) {
        return new Bounds(
                (float) (input.x / 12700.0),
                (float) (input.y / 12700.0),
                (float) (input.width / 12700.0),
                (float) (input.height / 12700.0)
        );
    }

    /**
     * Writes glyph's values as 16-bit numbers, replacing repeats with marker bytes: a value equal
     * to those two positions before and after is dropped and -5 written in its place, or -4 when
     * the repetition continues, in which case one more value follows and two positions are
     * skipped. For [7, 1, 7, 2, 7, 3] the output is 7, 1, -5, 2, 3, the marker covering the 7s at
     * positions 2 and 4. Each value is cut to its low 16 bits.
     */
    public static void writeCoordinates(GlowGeometry glyph, DataWriter writer) {

        int i = 0;

        // Runs of repeated values are written with the marker bytes -5 and -4
        while (i < glyph.count) {
            int currentCode = glyph.get(i);
            int diff = -5;

            if (i - 2 >= 0 && i + 2 < glyph.count && glyph.get(i - 2) == currentCode && glyph.get(i + 2) == currentCode) {
                if (i + 4 < glyph.count && glyph.get(i + 4) == currentCode) {
                    diff = -4;
                }
                writer.writeByte((byte) diff);
                Crypto.writeI16((short) glyph.get(i + 1), writer);
                i += 3;

                if (diff != -4) {
                    continue;
                }
            } else {
                if (i + 4 >= glyph.count || glyph.get(i + 2) != currentCode || glyph.get(i + 4) != currentCode) {
                    Crypto.writeI16((short) glyph.get(i), writer);
                    i++;
                    continue;
                }
                Crypto.writeI16((short) currentCode, writer);
                Crypto.writeI16((short) glyph.get(i + 1), writer);
                if (i + 6 < glyph.count && glyph.get(i + 6) == currentCode) {
                    diff = -4;
                }
                writer.writeByte((byte) diff);
                Crypto.writeI16((short) glyph.get(i + 3), writer);
                i += 5;

                if (diff != -4) {
                    continue;
                }
            }

            Crypto.writeI16((short) glyph.get(i), writer);
            i += 2;
        }
    }

    /**
     * Writes one glyph in the split form used by rebuildGlyfTable. A simple glyph (contourCount of
     * 0 or more) gets its contour count, its contour end positions, one flag byte per point, the
     * point deltas packed as bit fields, and then its remaining data through writeSimpleGlyph. A
     * composite entry gets its component records and data bytes, plus instructions only when it
     * has them. The end positions, flags and bit fields all go to writer.first's sink, in that
     * order.
     */
    public static void writeGlyph(GlyphEntry entry, Writer writer) {
        if (entry.contourCount >= 0) {
            SimpleGlyph glyph = (SimpleGlyph) entry;
            ((DataWriter) writer.first).writeShort(glyph.contourCount);
            if (!(glyph.isComposite())) {
                // The first contour writes its last point's index and later contours write their
                // point counts, which are the differences between successive end indices: contours
                // of 3 and 4 points write 2 and then 4 (end indices 2 and 6).
                int index = -1;
                for (ContourPoint point : glyph.glyphs) {
                    index++;
                    if (point.endsContour) {
                        Crypto.writeU16((short) index & 65535, (DataWriter) writer.first);
                        index = 0;
                    }
                }
                int length = glyph.glyphs.length;
                byte[] flags = new byte[length];
                for (index = 0; index < length; index++) {
                    ContourPoint point = glyph.glyphs[index];
                    int deltaX = point.deltaX;
                    int deltaY = point.deltaY;
                    int absDeltaX = Math.abs(deltaX);
                    int absDeltaY = Math.abs(deltaY);
                    // The flag's low 7 bits are chosen by delta size and sign, staying 127 when a
                    // delta exceeds 4095, and index ChartSeries.table below. Deltas (0, 300) give
                    // 1·2 + 1 = 3, (600, 0) give 2·2 + 11 = 15, and (10, 20) give (9 >> 4)·16 + 23
                    // + (19 >> 4)·4 = 27.
                    int result = 127;
                    if (absDeltaX == 0 && absDeltaY < 1280) {
                        result = ((absDeltaY & 65280) >> 8) * 2 + 1;
                        if (deltaY < 0) {
                            result++;
                        }
                    } else if (absDeltaX < 1280 && absDeltaY == 0) {
                        result = ((absDeltaX & 65280) >> 8) * 2 + 11;
                    } else if (absDeltaX <= 4095 && absDeltaY <= 4095) {
                        if (absDeltaX <= 768 && absDeltaY <= 768) {
                            int low;
                            int high;
                            if (absDeltaX <= 64 && absDeltaY <= 64) {
                                absDeltaX--;
                                absDeltaY--;
                                low = (absDeltaY & 240) >> 4;
                                high = ((absDeltaX & 240) >> 4) * 16 + 23;
                            } else {
                                absDeltaX--;
                                absDeltaY--;
                                low = (absDeltaY & 3840) >> 8;
                                high = ((absDeltaX & 3840) >> 8) * 12 + 87;
                            }
                            result = high + low * 4;
                        } else {
                            result = 123;
                        }
                    }
                    if (deltaX < 0) {
                        result--;
                    }
                    if (deltaY < 0) {
                        result -= 2;
                    }

                    flags[index] = (byte) result;
                    // The high bit marks off-curve points and is masked off again before the table
                    // lookup.
                    if (!(point.onCurve)) {
                        flags[index] |= (0x80);
                    }

                    ((DataWriter) writer.first).writeByte(flags[index]);
                }
                BitWriter bitWriter = new BitWriter(((DataWriter) writer.first).sink.stream, true);
                for (index = 0; index < glyph.glyphs.length; index++) {
                    byte flag = flags[index];
                    ContourPoint point = glyph.glyphs[index];
                    // The table entry gives the offset subtracted from each absolute delta and the
                    // number of bits written for it; flush is called before writeSimpleGlyph
                    // appends further data.
                    ChartSeries tuple = ChartSeries.table[flag & 0xFF & 0x7F];
                    bitWriter.writeBits(Math.abs(point.deltaX) - tuple.xOffset, tuple.xBits);
                    bitWriter.writeBits(Math.abs(point.deltaY) - tuple.yOffset, tuple.yBits);
                }
                bitWriter.flush();

                writeSimpleGlyph(glyph.glyphData, writer);
            }
        } else {
            LockedContentPart glyph = (LockedContentPart) entry;
            glyph.writeComponents((DataWriter) writer.first);
            ((DataWriter) writer.first).writeBytes(glyph.data);

            if (glyph.hasInstructions) {
                writeSimpleGlyph(glyph.instructions, writer);
            }
        }
    }

    /**
     * Writes into destination the part of the quadratic segment from its start up to param. For
     * param strictly inside (0, 1) the start stays, the control point moves param of the way from
     * start to the old control point, and the end becomes the curve point at param; at 0 or 1 the
     * segment is copied unchanged. Start (0, 0), control (10, 0) and param 0.3 give control point
     * (3, 0).
     */
    public static void copySegmentReverse(CurveSegments source, int sourceIndex, CurveSegments destination, int destinationIndex, float param) {
        long controlPoint2;
        long controlPoint1;
        long startPoint = source.component(sourceIndex, 0);

        if (isFractional(param)) {
            // Move the control point along the tangent line through the start point
            long controlPoint = source.component(sourceIndex, 1);

            Segment2 bisection = new Segment2(startPoint, controlPoint);
            controlPoint1 = solveEdgeParameter(bisection, source, sourceIndex, param, PathUtils.distance(startPoint, controlPoint), true);
            // End the segment at the curve point for param
            EdgeSampler edge = new EdgeSampler(source, sourceIndex);
            controlPoint2 = edge.pointAt(param);
        }
        else {
            // Copy the edge as it is
            controlPoint1 = source.component(sourceIndex, 1);
            controlPoint2 = source.component(sourceIndex, 2);
        }
        destination.set(destinationIndex, startPoint, controlPoint1, controlPoint2);
    }

    /**
     * Carry-less product of two 7-word bit polynomials into out[0..13]. Inputs are cut into 59-bit
     * limbs by reduceWide, each limb pair is multiplied with a table of the 3-bit multiples of one
     * limb, and the 59-bit result slots are packed back into 64-bit words. out is accumulated with
     * XOR and must be zero on entry; the callers here pass a fresh array.
     */
    public static void multiplyBits(long[] a, long[] b, long[] out) {
        long[] t0 = new long[7];
        long[] t1 = new long[7];

        reduceWide(a, t0);
        reduceWide(b, t1);

        for (int k = 0; k < 7; k++) {
            long bv = t1[k];
            long[] prod = new long[8];
            // prod[m] is the carry-less product m·bv for m in 0..7, e.g. prod[3] = (bv << 1) ^ bv;
            // a 59-bit limb times a 3-bit index fits in 61 bits.
            prod[1] = bv;
            prod[2] = prod[1] << 1;
            prod[3] = prod[2] ^ bv;
            prod[4] = prod[2] << 1;
            prod[5] = prod[4] ^ bv;
            prod[6] = prod[3] << 1;
            prod[7] = prod[6] ^ bv;

            for (int j = 0; j < 7; j++) {
                long av = t0[j];
                // The limb of a is consumed six bits at a time with two table lookups per step; lo
                // collects product bits 0-63 and hi the bits pushed past bit 63.
                long lo = prod[(int)av & 7] ^ (prod[(int)(av >>> 3) & 7] << 3);
                long hi = 0;
                int shift = 54;
                do {
                    long x = prod[(int)(av >>> shift) & 7];
                    x ^= prod[(int)(av >>> (shift + 3)) & 7] << 3;
                    lo ^= x << shift;
                    if (shift != 0) {
                        hi ^= x >>> (64 - shift);
                    }
                    shift -= 6;
                } while (shift > 0);
                int idx = k + j;
                // Slot idx keeps the low 59 bits and the next slot the rest; hi is shifted left by
                // 5 because its bits start at 64, which is 5 above the slot width.
                out[idx] ^= lo & 0x7ffffffffffffffL;
                out[idx + 1] ^= (lo >>> 59) ^ (hi << 5);
            }
        }


        // Slot k starts at bit 59k: out[1] takes a1 >>> 5 (59 + 5 = 64) and a2 << 54 (118 = 64 +
        // 54), and word 12 gathers a12 >>> 60 and a13 >>> 1, both starting at bit 768. Slot 13
        // ends below bit 832, so word 13 is cleared.
        long a0 = out[0], a1 = out[1], a2 = out[2], a3 = out[3], a4 = out[4], a5 = out[5], a6 = out[6], a7 = out[7], a8 = out[8], a9 = out[9], a10 = out[10], a11 = out[11], a12 = out[12], a13 = out[13];
        out[0] = a0 ^ (a1 << 59);
        out[1] = (a1 >>> 5) ^ (a2 << 54);
        out[2] = (a2 >>> 10) ^ (a3 << 49);
        out[3] = (a3 >>> 15) ^ (a4 << 44);
        out[4] = (a4 >>> 20) ^ (a5 << 39);
        out[5] = (a5 >>> 25) ^ (a6 << 34);
        out[6] = (a6 >>> 30) ^ (a7 << 29);
        out[7] = (a7 >>> 35) ^ (a8 << 24);
        out[8] = (a8 >>> 40) ^ (a9 << 19);
        out[9] = (a9 >>> 45) ^ (a10 << 14);
        out[10] = (a10 >>> 50) ^ (a11 << 9);
        out[11] = (a11 >>> 55) ^ (a12 << 4) ^ (a13 << 63);
        out[12] = (a12 >>> 60) ^ (a13 >>> 1);
        out[13] = 0L;
    }

    /**
     * Maps a charset alias to a name from a fixed list, comparing through CharsetNames. Names
     * shorter than 3 characters come back unchanged. A leading "cs" in any case is stripped and
     * remembered, since some aliases match only with it, and an unmapped name is returned without
     * it, so "csFoo" becomes "Foo". "csUnicode" gives "UTF-16", while plain "Unicode" is returned
     * as it is.
     */
    public static String normalizeCharset(String charset) {
        if (charset == null || charset.length() < 3) return charset;
        boolean csPrefix = false;
        char c0 = charset.charAt(0);

        if ((c0 == 'c' || c0 == 'C') && (charset.charAt(1) == 's' || charset.charAt(1) == 'S')) {
            charset = charset.substring(2);
            c0 = charset.charAt(0);
            csPrefix = true;
        }

        switch (c0) {
            case 'A':
            case 'a':
                if (CharsetNames.equalsName(charset, "ASCII")) {
                    return "US-ASCII";
                }
                break;

            case 'U':
            case 'u':
                if (charset.length() >= 2) {
                    char c1 = charset.charAt(1);
                    if (c1 == 'C' || c1 == 'c') {
                        if (CharsetNames.equalsName(charset, "UCS-2")) {
                            return "UTF-16";
                        } else if (CharsetNames.equalsName(charset, "UCS-4")) {
                            return "UTF-32";
                        }
                    } else if (c1 == 'N' || c1 == 'n') {
                        if (csPrefix) {
                            if (CharsetNames.equalsName(charset, "Unicode")) {
                                return "UTF-16";
                            } else if (CharsetNames.equalsName(charset, "UnicodeAscii")) {
                                return "ISO-8859-1";
                            } else if (CharsetNames.equalsName(charset, "UnicodeAscii")) {
                                return "US-ASCII";
                            }
                        }
                    } else if (c1 == 'S' || c1 == 's') {
                        if (CharsetNames.equalsName(charset, "US-ASCII")) {
                            return "US-ASCII";
                        }
                    } else if (c1 == 'T' || c1 == 't') {
                        if (CharsetNames.equalsName(charset, "UTF-8")) {
                            return "UTF-8";
                        } else if (CharsetNames.equalsName(charset, "UTF-16BE")) {
                            return "UTF-16BE";
                        } else if (CharsetNames.equalsName(charset, "UTF-16LE")) {
                            return "UTF-16LE";
                        } else if (CharsetNames.equalsName(charset, "UTF-16")) {
                            return "UTF-16";
                        } else if (CharsetNames.equalsName(charset, "UTF-32BE")) {
                            return "UTF-32BE";
                        } else if (CharsetNames.equalsName(charset, "UTF-32LE")) {
                            return "UTF-32LE";
                        } else if (CharsetNames.equalsName(charset, "UTF-32")) {
                            return "UTF-32";
                        } else if (CharsetNames.equalsName(charset, "UTF")) {
                            return "UTF-16";
                        }
                    }
                }
                break;

            case 'E':
            case 'e':
                // The prefix test is case-sensitive, so only an all-capital or all-lowercase
                // prefix matches. The text after the 10-character prefix is compared in upper
                // case: "ebcdic-cp-fi" gives IBM278, and an unknown code gives IBM037.
                if (charset.startsWith("EBCDIC-CP-") || charset.startsWith("ebcdic-cp-")) {
                    String lang = CharsetNames.upperCase(charset).substring(10);
                    if (lang.equals("US") || lang.equals("CA") || lang.equals("WT") || lang.equals("NL")) {
                        return "IBM037";
                    } else if (lang.equals("DK") || lang.equals("NO")) {
                        return "IBM277";
                    } else if (lang.equals("FI") || lang.equals("SE")) {
                        return "IBM278";
                    } else if (lang.equals("IT")) {
                        return "IBM280";
                    } else if (lang.equals("ES")) {
                        return "IBM284";
                    } else if (lang.equals("GB")) {
                        return "IBM285";
                    } else if (lang.equals("FR")) {
                        return "IBM297";
                    } else if (lang.equals("ROECE") || lang.equals("YU")) {
                        return "IBM870";
                    } else if (lang.equals("AR1")) {
                        return "IBM420";
                    } else if (lang.equals("AR2")) {
                        return "IBM918";
                    } else if (lang.equals("HE")) {
                        return "IBM424";
                    } else if (lang.equals("CH")) {
                        return "IBM500";
                    } else if (lang.equals("IS")) {
                        return "IBM871";
                    }

                    return "IBM037";
                }
                break;

            case 'C':
            case 'c':
                // A name CharsetNames.containsName accepts for "cp" has its first two characters
                // replaced by "IBM" after upper-casing.
                if (CharsetNames.containsName(charset, "cp")) {
                    return "IBM" + CharsetNames.upperCase(charset).substring(2);
                } else if (CharsetNames.containsName(charset, "cs") && CharsetNames.containsName(charset, "csIBM")) {
                    return CharsetNames.upperCase(charset).substring(2);
                }
                break;

            case 'I':
            case 'i':
                if (CharsetNames.equalsName(charset, "ISO-8859-1") || CharsetNames.equalsName(charset, "ISO-Latin1")) {
                    return "ISO-8859-1";
                }
                if (CharsetNames.containsName(charset, "ISO-10646")) {
                    // The subset is the text after "10646" with one leading "-" removed, so
                    // "ISO-10646-UCS-2" gives "UCS-2" and thus UTF-16; an unknown subset returns
                    // the name unchanged.
                    String subset = charset.substring(charset.indexOf("10646") + 5);
                    if (subset.startsWith("-")) {
                        subset = subset.substring(1);
                    }
                    if (CharsetNames.equalsName(subset, "UCS-Basic")) {
                        return "US-ASCII";
                    } else if (CharsetNames.equalsName(subset, "Unicode-Latin1")) {
                        return "ISO-8859-1";
                    } else if (CharsetNames.equalsName(subset, "UCS-2")) {
                        return "UTF-16";
                    } else if (CharsetNames.equalsName(subset, "UCS-4")) {
                        return "UTF-32";
                    } else if (CharsetNames.equalsName(subset, "UTF-1")) {
                        return "US-ASCII";
                    } else if (CharsetNames.equalsName(subset, "J-1")) {
                        return "US-ASCII";
                    } else if (CharsetNames.equalsName(subset, "US-ASCII")) {
                        return "US-ASCII";
                    }
                    return charset;
                }
                CharsetNames.containsName(charset, "IBM");
                break;

            case 'j':
            case 'J':
                if (CharsetNames.equalsName(charset, "JIS_Encoding")) {
                    return "Shift_JIS";
                }
                break;

            case 'S':
            case 's':
                if (CharsetNames.equalsName(charset, "Shift_JIS")) {
                    return "Shift_JIS";
                }
                break;
        }

        return charset;
    }


    /**
     * Applies spreadBits and then reduceGf n times, feeding each result back in, and leaves the
     * last result in out. Because the loop is a do-while, n of 0 or less still runs once. tmp has
     * the 13 words reduceGf reads.
     */
    public static void squareRepeatedly(long[] a, int n, long[] out) {
        long[] tmp = new long[13];
        spreadBits(a, tmp);
        do {
            reduceGf(tmp, out);
            n--;
            if (n <= 0) {
                return;
            }
            spreadBits(out, tmp);
        } while (true);
    }

    /**
     * Inverse of offsetFromIndex: in short format 2048 gives 2048/512 - 1 = 3, otherwise 192 gives
     * 192/64 = 3.
     */
    public static int toGlyphIndex(long offset, boolean shortFormat) {
        int result = (int) (shortFormat ? (offset / 512L) - 1 : (offset / 64L));
        return (result);
    }

    /**
     * Folds a 13-word value into 7 words, leaving 25 bits in out[6]. Each word above 6 is shifted
     * back into the low words at fixed offsets; u12 and u11 are first folded into v7 and w6, and
     * the bits of w6 above bit 24 (carry) are folded once more into out[0] and out[1]. Every input
     * word is read before out is written, so in and out may be the same array.
     */
    public static void reduceGf(long[] in, long[] out) {
        long u0 = in[0];
        long u1 = in[1];
        long u2 = in[2];
        long u3 = in[3];
        long u4 = in[4];
        long u5 = in[5];
        long u6 = in[6];
        long u7 = in[7];
        long u12 = in[12];
        long v7 = u7 ^ (u12 >>> 2);
        long u11 = in[11];
        long w6 = u6 ^ (u12 >>> 25 ^ u12 << 62) ^ (u11 >>> 2);
        long u10 = in[10];
        long u9 = in[9];
        long u8 = in[8];
        long carry = w6 >>> 25;
        out[0] = u0 ^ v7 << 39 ^ carry;
        out[1] = carry << 23 ^ (u1 ^ u8 << 39 ^ (v7 >>> 25 ^ v7 << 62));
        out[2] = u2 ^ u9 << 39 ^ (u8 >>> 25 ^ u8 << 62) ^ v7 >>> 2;
        out[3] = u3 ^ u10 << 39 ^ (u9 >>> 25 ^ u9 << 62) ^ u8 >>> 2;
        out[4] = u4 ^ u11 << 39 ^ (u10 >>> 25 ^ u10 << 62) ^ u9 >>> 2;
        out[5] = u5 ^ u12 << 39 ^ (u11 >>> 25 ^ u11 << 62) ^ u10 >>> 2;
        out[6] = w6 & 0x1ffffffL;
    }

    /**
     * Same loop as squareRepeatedly for 4-word values, using spreadBits8 and reduceGf64; n of 0 or
     * less still runs once.
     */
    public static void repeatedSquare8(long[] a, int n, long[] out) {
        long[] tmp = new long[8];
        spreadBits8(a, tmp);
        do {
            reduceGf64(tmp, out);
            n--;
            if (n <= 0) {
                return;
            }
            spreadBits8(out, tmp);
        } while (true);
    }

    /**
     * Folds 7 input words into 4, leaving one bit in out[3]. a6 and a5 are folded first into t1
     * and t2, and t2's bits above bit 0 (t3) are folded again into out[0] and out[1]. Every input
     * word is read before out is written, so in and out may be the same array.
     */
    public static void reduceGf64(long[] in, long[] out) {
        long a0 = in[0], a1 = in[1], a2 = in[2], a3 = in[3], a4 = in[4], a5 = in[5], a6 = in[6];

        long t1 = a4 ^ (a6 >>> 50);
        long t2 = a3 ^ (a6 >>> 1 ^ a6 << 14) ^ (a5 >>> 50);
        long t3 = t2 >>> 1;

        out[0] = a0 ^ (t1 << 63) ^ t3 ^ (t3 << 15);
        out[1] = (t3 >>> 49) ^ (a1 ^ (a5 << 63) ^ ((t1 >>> 1) ^ (t1 << 14)));
        out[2] = a2 ^ (a6 << 63) ^ ((a5 >>> 1) ^ (a5 << 14)) ^ (t1 >>> 50);
        out[3] = 1L & t2;
    }

    /**
     * True when the low 8 bits agree, so 0x1FF and 0x2FF match.
     */
    public static boolean sameLowByte(int x, int y) {
        return (x & 0xFF) == (y & 0xFF);
    }


    /**
     * XORs the product of a and b into out rather than replacing it. add covers words 0 to 6, and
     * carrylessMultiply always clears word 7, so no product bits are lost. out is both an operand
     * and the target of add, which works because add reads each word before writing it.
     */
    public static void multiplyAndReduce(long[] a, long[] b, long[] out) {
        long[] prod = new long[8];
        carrylessMultiply(a, b, prod);
        add(out, prod, out);
    }


    /**
     * Maps binary raster-operation codes 1 to 16 to their R2_ names; any other code is returned as
     * its number formatted through StringFormatter.
     */
    public static String binaryRopName(int rop2) {
        switch (rop2) {
            case 6:
                return "R2_NOT";
            case 4:
                return "R2_NOTCOPYPEN";
            case 9:
                return "R2_MASKPEN";
            case 2:
                return "R2_NOTMERGEPEN";
            case 11:
                return "R2_NOP";
            case 1:
                return "R2_BLACK";
            case 16:
                return "R2_WHITE";
            case 5:
                return "R2_MASKPENNOT";
            case 8:
                return "R2_NOTMASKPEN";
            case 7:
                return "R2_XORPEN";
            case 10:
                return "R2_NOTXORPEN";
            case 12:
                return "R2_MERGENOTPEN";
            case 3:
                return "R2_MASKNOTPEN";
            case 13:
                return "R2_COPYPEN";
            case 14:
                return "R2_MERGEPENNOT";
            case 15:
                return "R2_MERGEPEN";
            default:
                return StringFormatter.format("{0}", rop2);
        }
    }

    /**
     * NaN becomes Integer.MIN_VALUE; other values use Java's cast, which drops the fraction toward
     * zero and clamps to the int range, so 2.9 gives 2, -2.9 gives -2 and 1e20 gives
     * Integer.MAX_VALUE.
     */
    public static int toIntSafe(double d) {
        if (Double.isNaN(d)) {
            return Integer.MIN_VALUE;
        }
        return (int) d;
    }

    /**
     * Maps ternary raster-operation codes to names; the cases are full 32-bit ints, so 0x80000000
     * matches the negative int with that bit pattern. Unknown codes come back formatted through
     * StringFormatter.
     */
    public static String ternaryRopName(int p3) {
        switch (p3) {
            case 0x80000000:
                return "NoMirrorBitmap";
            case 0x00000042:
                return "Blackness";
            case 0x001100A6:
                return "NotSrcErase";
            case 0x00330008:
                return "NotSrcCopy";
            case 0x00440328:
                return "SrcErase";
            case 0x00550009:
                return "DstInvert";
            case 0x005A0049:
                return "PatInvert";
            case 0x00660046:
                return "SrcInvert";
            case 0x008800C6:
                return "SrcAnd";
            case 0x00AA0029:
                return "D";
            case 0x00BB0226:
                return "MergePaint";
            case 0x00C000CA:
                return "MergeCopy";
            case 0x00CC0020:
                return "SrcCopy";
            case 0x00EE0086:
                return "SrcPaint";
            case 0x00F00021:
                return "PatCopy";
            case 0x00FB0A09:
                return "PatPaint";
            case 0x00FF0062:
                return "Whiteness";
            case 0x40000000:
                return "CaptureBlt";

            default:
                return StringFormatter.format("{0}", p3);
        }
    }

    /**
     * Throws IllegalStateException outside [0, 1]; returns false at the two ends, where
     * copySegment and copySegmentReverse copy the segment unchanged.
     */
    public static boolean isFractional(float f) {
        if (f < 0.0f || f > 1.0f) {
            throw new IllegalStateException();
        }
        return (f != 0f) && (f != 1f);
    }


    /**
     * Scales by 1440 per unit of scale; 96 at scale 96 gives 1440.
     */
    public static int toTwipsRatio(double value, double scale) {
        return (int) NumberUtil.roundToInt(value / scale * 1440.0);
    }

    /**
     * 72 gives 2.54.
     */
    public static double pointsToCm(double pt) {
        return pt * 2.54 / 72.0;
    }

    /**
     * Converts radians to degrees (the factor is 180/π) and then to sixty-thousandths of a degree;
     * π/2 gives 5,400,000.
     */
    public static double radToArcMinutes(double rad) {
        return rad * 57.29577951308232 * 60000.0;
    }

    /**
     * Multiplies two 7-word values into a fresh 14-word array with multiplyBits and reduces the
     * result into 7 words of out.
     */
    public static void multiplyAndCompress(long[] a, long[] b, long[] out) {
        long[] prod = new long[14];
        multiplyBits(a, b, prod);
        reduceGf(prod, out);
    }

    /**
     * Inverse of radToArcMinutes: 5,400,000 gives π/2, the factor being π/180.
     */
    public static double arcMinutesToRad(double value) {
        return value / 60000.0 * 0.017453292519943295;
    }


    /**
     * Multiplies two 4-word values into a fresh 8-word product and reduces it into 4 words with
     * reduceGf64.
     */
    public static void multiplyGf8(long[] a, long[] b, long[] out) {
        long[] prod = new long[8];
        carrylessMultiply(a, b, prod);
        reduceGf64(prod, out);
    }

    /**
     * Clamps to the 16.16 range and scales by 65536: 1.5 gives 98304, and anything above the upper
     * limit gives 32767.99998474121·65536 = 2147483647.
     */
    public static int toFixed16Dot16(double val) {
        if (val > 32767.99998474121) {
            val = 32767.99998474121;
        } else if (val < -32768.99998474121) {
            val = -32768.99998474121;
        }
        return (int) NumberUtil.roundToInt(val * 65536.0);
    }

    /**
     * Computes a/72·b rounded up, at least 1: a of 0.1 with b of 96 gives 1, and a of 10 with b of
     * 96 gives 14.
     */
    public static int pixelsCeil(double a, double b) {
        double v = a / 72.0 * b;
        int result = Math.max((int) Math.ceil(v), 1);
        return (result);
    }

    /**
     * Scales by 500 and rounds; 0.5 gives 250.
     */
    public static int toSmallUnits(double px) {
        return (int) NumberUtil.roundToInt(px * 500.0);
    }


    /**
     * Scales by 1000 and rounds; 1.5 gives 1500.
     */
    public static int toThousandths(double px) {
        return (int) NumberUtil.roundToInt(px * 1000.0);
    }

    /**
     * Builds a 5×5 colour matrix scaling red, green and blue by a factor a, with the constant b in
     * the fifth row. Below 0.5, a is 2·contrast (0.25 gives 0.5); up to 0.99 it is tan((contrast -
     * 0.5)·π)·1.1 + 1 capped at 500 (0.75 gives 2.1); above 0.99 it is 500. Alpha passes through
     * unchanged.
     */
    public static BinaryWriter buildContrastMatrix(float contrast, float alpha) {
        float a;
        if (contrast < 0.5f) {
            a = 2.0f * contrast;
        } else if (!(contrast > 0.99f)) {
            float tangent = (float) Math.tan((contrast - 0.5f) * 3.141592653589793);
            a = (tangent * 1.1f) + 1.0f;
            float clamp = Math.min(a, 500.0f);
            a = clamp;
        } else {
            a = 500.0f;
        }
        float b = (float) ColorMath.interpolate(alpha, 1.0f, a, alpha);
        float[][] result =
                {
                        {a, 0, 0, 0, 0},
                        {0, a, 0, 0, 0},
                        {0, 0, a, 0, 0},
                        {0, 0, 0, 1, 0},
                        {b, b, b, 0, 1},
                };
        return new BinaryWriter(result);
    }


    public static int toAngle36000(double radians) {
        return (int) NumberUtil.roundToInt(radians * 36000.00000000001);
    }

    /**
     * Maps each colour channel c in [0, 1] to start + c·(end - start): with red running from 50 to
     * 250 the scale is 200/255 and the fifth-row offset 50/255, so c = 1 yields 250/255. Alpha
     * passes through.
     */
    public static BinaryWriter buildRangeMatrix(ColorValue start, ColorValue end) {

        float[][] result =
                {
                        {(end.getRed() - start.getRed()) / 255f, 0, 0, 0, 0},
                        {0, (end.getGreen() - start.getGreen()) / 255f, 0, 0, 0},
                        {0, 0, (end.getBlue() - start.getBlue()) / 255f, 0, 0},
                        {0, 0, 0, 1, 0},
                        {(start.getRed()) / 255f, (start.getGreen()) / 255f, (start.getBlue()) / 255f, 0, 1}
                };
        return new BinaryWriter(result);
    }

    /**
     * 1 point gives 12700 EMUs.
     */
    public static int toEmu(double pt) {
        return (int) NumberUtil.roundToInt(pt * 12700.0);
    }

    /**
     * XOR of two 7-word values; each output word depends only on the same word of a and b, so out
     * may be either input array.
     */
    public static void add(long[] a, long[] b, long[] out) {
        out[0] = a[0] ^ b[0];
        out[1] = a[1] ^ b[1];
        out[2] = a[2] ^ b[2];
        out[3] = a[3] ^ b[3];
        out[4] = a[4] ^ b[4];
        out[5] = a[5] ^ b[5];
        long last = a[6];
        out[6] = b[6] ^ last;
    }


    /**
     * Scales by 1440 and rounds; 0.5 gives 720.
     */
    public static int toTwips(double px) {
        return (int) NumberUtil.roundToInt(px * 1440.0);
    }

    /**
     * point/72·value rounded; 36 with 96 gives 48.
     */
    public static int toDeviceUnits(double point, double value) {
        return (int) NumberUtil.roundToInt(point / 72.0 * value);
    }



    /**
     * Scales by 20 and rounds; 1.5 gives 30.
     */
    public static int toTwentieths(double px) {
        return (int) NumberUtil.roundToInt(px * 20.0);
    }

    /**
     * Treats a as a packed pair, the low word as a float and the high word through
     * ListUtil.highFloat, sizes each half with computeSize using mode as the scale and its own dpi
     * with a minimum of 1, and packs the two ints with IntPair.pack. computeSize throws when mode
     * or a dpi isn't positive.
     */
    public static long interpolateColor(long a, float mode, double dpiX, double dpiY) {
        int x = computeSize(Float.intBitsToFloat((int) a), mode, dpiX, 1);
        int y = computeSize(ListUtil.highFloat(a), mode, dpiY, 1);
        return IntPair.pack(x, y);
    }


    /**
     * Math.round rounds halves up: 1.25 doubles to 2.5 and gives 3, while -1.25 gives -2.
     */
    public static int toHalfUnits(double in) {
        return (int) Math.round(in * 2.0);
    }

    /**
     * Never returns normally; as the signature is void, callers still need their own return or
     * throw after it to satisfy the compiler.
     */
    public static void throwInternalError(String message) {
        if (message == null) {
            message = "[no description]";
        }
        throw new RuntimeException(ErrorMessages.concat("Internal error: ", message));
    }


    /**
     * Carry-less product of a and b, XORed into out at outOfs (low 49 bits) and outOfs + 1 (the
     * rest); table[m] holds m·b for 3-bit m. The lowest 6 bits of a are handled first, then 15-bit
     * chunks starting at bits 36, 21 and 6, so bits 0 to 50 of a are used. cold collects product
     * bits 0-63 and hot the bits above; hot moves left by 15 because bit 64 is 15 above the 49-bit
     * slot.
     */
    public static void multiplyStep(long a, long b, long[] out, int outOfs) {
        long[] table = new long[8];

        table[1] = b;

        table[2] = table[1] << 1;
        table[3] = table[2] ^ b;

        table[4] = table[2] << 1;

        table[5] = table[4] ^ b;
        table[6] = table[3] << 1;

        table[7] = table[6] ^ b;


        int low = (int) a;
        long cold = table[low >>> 3 & 7] << 3 ^ table[low & 7];
        long hot = 0;

        int i = 36;
        do {
            int bits = (int) (a >>> i);
            long temp = table[bits & 7] ^
                    (table[bits >>> 3 & 7] << 3) ^
                    (table[bits >>> 6 & 7] << 6) ^
                    (table[bits >>> 9 & 7] << 9);
            temp = (table[bits >>> 12 & 7] << 12) ^ temp;

            cold ^= temp << i;
            // a shift by -i is a shift by 64 - i
            hot ^= temp >>> -i;

            i -= 15;
        }
        while (i > 0);

        out[outOfs] ^= cold & 0x1ffffffffffffL;
        out[outOfs + 1] ^= ((cold >>> 49) ^ (hot << 15));
    }

    /**
     * Scales by 566.929… and rounds; 1 gives 567.
     */
    public static int toTwipsMm(double mm) {
        return (int) NumberUtil.roundToInt(mm * 566.9291338582677);
    }


    /**
     * Keeps writing fill until the current stream's position is a multiple of 512; an already
     * aligned stream gets nothing written.
     */
    public static void padToSector(Writer writer) {
        while (writer.currentStream().position() % 512L != 0L) {
            writer.writeFill(-1);
        }
    }

    /**
     * Returns two coordinates of the list's end: coordC and coordB of the first segment when
     * reverse is set, coordC and coordA of the last segment otherwise; mergeSegments builds a
     * Segment2 from them.
     */
    public static long[] endpointsOf(CurveSegments path, boolean reverse) {
        if (reverse) {
            return new long[]{path.coordC(0), path.coordB(0)};
        } else {
            return new long[]{path.coordC(path.size() - 1), path.coordA(path.size() - 1)};
        }
    }


    /**
     * Divides by 50 rounding up for non-negative x: 100 gives 2 and 101 gives 3.
     */
    public static int ceilDiv50(int x) {
        return (int) (x / 50) + (x % 50 == 0 ? 0 : 1);
    }

    public static int toMillisInt(int seconds) {
        return (int) NumberUtil.roundToInt(seconds * 1000);
    }



    /**
     * Returns the duration of the track PathUtils.findVideoTrack finds, or of the audio track when
     * there is no video. Returns 0 when neither exists, when the format lacks a duration key, or
     * when any exception is thrown.
     */
    public static long readDuration(String videoPath) {
        try {
            MediaExtractor extractor = new MediaExtractor();
            extractor.setDataSource(videoPath);

            int videoTrack = PathUtils.findVideoTrack(extractor);
            if (videoTrack == -1) {
                // 没有视频轨道时改用音频轨道
                videoTrack = PathUtils.findAudioTrack(extractor);
                if (videoTrack == -1) {
                    extractor.release();
                    return 0;
                }
            }

            MediaFormat format = extractor.getTrackFormat(videoTrack);
            long duration = 0L;

            if (format.containsKey(MediaFormat.KEY_DURATION)) {
                duration = format.getLong(MediaFormat.KEY_DURATION);
            }

            extractor.release();
            return duration;
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * EMUs to points (÷12700), then to 96-dpi pixels: 127000 gives 10 points and about 13.33.
     */
    public static  float unitsToFloat(int value) {
        double read = (double) value / 12700.0;
        double units = toPixels96(read);
        return (float) units;
    }


    /**
     * Scales by 12700; 2 gives 25400.
     */
    public static int toEmuInt(int twips) {
        return (int) NumberUtil.roundToInt(twips * 12700.0);
    }


    /**
     * Scales by 635; 20 gives 12700.
     */
    public static int toEmuFromFine(int val64) {
        return (int) NumberUtil.roundToInt(val64 * 635.0);
    }


    /**
     * Divides by 635 and rounds; 12700 gives 20.
     */
    public static int fromEmuSmall(int emu) {
        return (int) NumberUtil.roundToInt(emu / 635.0);
    }

    /**
     * Double.hashCode mixes the high and low 32 bits of the value's bit pattern, so 0.0 and -0.0
     * hash differently.
     */
    public static int hashDouble(double value) {
        return ((Double) value).hashCode();
    }

    /**
     * 96 gives 72.
     */
    public static double toPointsFrom96(double px) {
        return px / 96.0 * 72.0;
    }


    /**
     * 72 gives 96.
     */
    public static double toPixels96(double pt) {
        return pt / 72.0 * 96.0;
    }

    /**
     * 30 gives 1.5.
     */
    public static double fromTwentieths(int value) {
        return value / 20.0;
    }


    /**
     * XORs every byte in place with the same constant; running it twice restores the input, so one
     * routine both applies and removes the layer.
     */
    public static void xorWithKey(byte[] data) {
        for (int i = 0; i < data.length; i++) {
            short value = (short) (data[i] & 0xFF);
            value ^= 0x50;
            data[i] = (byte) value;
        }
    }

    /**
     * Identity apart from scaling alpha by alpha/255: 255 leaves alpha unchanged and 128 scales it
     * by about 0.502.
     */
    public static BinaryWriter alphaMatrix(int alpha) {

        float[][] result =
                {
                        {1, 0, 0, 0, 0},
                        {0, 1, 0, 0, 0},
                        {0, 0, 1, 0, 0},
                        {0, 0, 0, alpha / 255f, 0},
                        {0, 0, 0, 0, 1}
                };
        return new BinaryWriter(result);
    }

    public static int toPixelsMm(double mm) {
        return (int) NumberUtil.roundToInt(mm * 56.69291338582678);
    }

    /**
     * True when bit 0 or bit 1 is set and bit 2 is clear: 1 and 3 give true, 5 and 0 give false.
     */
    public static boolean needsRecompute(int flags) {
        return (flags & 3) != 0 && (flags & 4) == 0;
    }


    /**
     * Divides by 0.00283464… and rounds; 1 gives about 352.8, rounded to 353.
     */
    public static int toMillimetres(double inches) {
        return (int) NumberUtil.roundToInt(inches / 0.0028346457984298468);
    }


    /**
     * Scales by 10^digits, rounds with NumberRounder.round and scales back, so a negative digits
     * rounds to tens or hundreds.
     */
    public static double roundToDigits(double value, int digits) {
        double pow = Math.pow(10.0, digits);
        return NumberRounder.round(value * pow) / pow;
    }

    /**
     * Treats index as unsigned and scales it: short format gives (index + 1)·512 and long format
     * index·64, so 3 gives 2048 or 192. Only the low 32 bits are kept, read as unsigned.
     */
    public static long offsetFromIndex(int index, boolean shortFormat) {
        long scaled = shortFormat ? ((index & 0xffffffffL) + 1L) * 512L : (index & 0xffffffffL) * 64L;
        long result = (int) scaled & 0xffffffffL;
        return (result);
    }

    /**
     * Rounds baseUnits·scalePercent/72·dpi up and returns at least minimum: 10 at scale 1 and 96
     * dpi gives 13.33, so 14. A scale or dpi of zero or less throws IllegalArgumentException.
     */
    public static int computeSize(float baseUnits, float scalePercent, double dpi, int minimum) {
        if (scalePercent <= 0.0F) {
            throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: scale");
        }
        if (dpi <= 0.0) {
            throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: dpi");
        }
        int calculatedPixels = (int) Math.ceil(baseUnits * scalePercent / 72.0 * dpi);
        return Math.max(calculatedPixels, minimum);
    }

    /**
     * Splits the long into its low and high 32-bit ints, divides each by 1000 and packs the floats
     * with UnitConverter.pack; 2000 in the low word gives 2.0. The >>> here and the >> in
     * scaleFloatPair produce the same int after the cast, so both methods return the same value.
     */
    public static long scaleXY(long val) {
        int x = (int) val;
        float l = (float) x / 1000F;
        int y = (int) (val >>> 32);
        float r = (float) y / 1000F;
        return (UnitConverter.pack(l, r));
    }

    public static long scaleFloatPair(long val) {
        int x = (int) val;
        int y = (int) (val >> 32);
        float read1 = (float) x / 1000F;
        float read2 = (float) y / 1000F;
        return (UnitConverter.pack(read1, read2));
    }


    /**
     * Cuts a 7-word value into 59-bit limbs: limb k holds bits from 59k on, so c1 joins a0's top 5
     * bits with a1 shifted left by 5. The last limb keeps everything from bit 354 up without a
     * mask.
     */
    public static void reduceWide(long[] in, long[] out) {
        long a0, a1, a2, a3, a4, a5, a6, c0, c1, c2, c3, c4, c5, c6;

        a0 = in[0];
        a1 = in[1];
        a2 = in[2];
        a3 = in[3];
        a4 = in[4];
        a5 = in[5];
        a6 = in[6];
        c0 = a0 & 0x7ffffffffffffffL;
        c1 = ((a0 >>> 59) ^ (a1 << 5)) & 0x7ffffffffffffffL;
        c2 = ((a1 >>> 54) ^ (a2 << 10)) & 0x7ffffffffffffffL;
        c3 = ((a2 >>> 49) ^ (a3 << 15)) & 0x7ffffffffffffffL;

        c4 = ((a3 >>> 44) ^ (a4 << 20)) & 0x7ffffffffffffffL;

        c5 = ((a4 >>> 39) ^ (a5 << 25)) & 0x7ffffffffffffffL;
        c6 = (a5 >>> 34) ^ (a6 << 30);


        out[0] = c0;
        out[1] = c1;
        out[2] = c2;
        out[3] = c3;
        out[4] = c4;
        out[5] = c5;
        out[6] = c6;
    }

    /**
     * Cuts a 4-word value into limbs starting at bits 0, 49, 98 and 147; the first three are
     * masked to 49 bits and the last keeps all remaining bits, as carrylessMultiply expects.
     */
    public static void reduceBits51(long[] in, long[] out) {
        long a0 = in[0], a1 = in[1], a2 = in[2], a3 = in[3];

        long r0 = (a0 & 0x1FFFFFFFFFFFFL);
        long r1 = ((a0 >>> 49) ^ (a1 << 15)) & 0x1FFFFFFFFFFFFL;


        long r2 = ((a1 >>> 34) ^ (a2 << 30)) & 0x1FFFFFFFFFFFFL;


        long r3 = (a2 >>> 19) ^ (a3 << 45);

        out[0] = r0;
        out[1] = r1;
        out[2] = r2;
        out[3] = r3;
    }

    /**
     * Identity except that alpha is multiplied by 255.
     */
    public static BinaryWriter identityMatrix255() {
        float[][] colorMatrixElements =
                {
                        {1, 0, 0, 0, 0},
                        {0, 1, 0, 0, 0},
                        {0, 0, 1, 0, 0},
                        {0, 0, 0, 255, 0},
                        {0, 0, 0, 0, 1}
                };
        return new BinaryWriter(colorMatrixElements);
    }

    /**
     * Built on the first grayscaleMatrix call and returned to every later caller, so all of them
     * share one instance.
     */
    public static BinaryWriter cachedGrayscale;

    /**
     * Each row lists one input channel's contribution, with constants in the fifth row as in the
     * other matrices here, so red, green and blue all become 0.2125·R + 0.7154·G + 0.0721·B plus a
     * tiny constant; alpha passes through.
     */
    public static BinaryWriter grayscaleMatrix() {
        if (cachedGrayscale == null) {
            float[][] m =
                    {
                            {0.2125f, 0.2125f, 0.2125f, 0, 0},
                            {0.7154f, 0.7154f, 0.7154f, 0, 0},
                            {0.0721f, 0.0721f, 0.0721f, 0, 0},
                            {0, 0, 0, 1, 0},
                            {0.0000001f, 0.0000001f, 0.0000001f, 0, 1}
                    };
            cachedGrayscale = new BinaryWriter(m);
        }
        return cachedGrayscale;
    }

    /**
     * Zero colour rows make the output ignore the input colour: red, green and blue come only from
     * the fifth row, color's channels over 255, and alpha is then scaled by color's alpha through
     * alphaMatrix.
     */
    public static BinaryWriter colorToMatrix(ColorValue color) {
        BinaryWriter colorMatrix;
        float[][] a =
                {
                        {0, 0, 0, 0, 0},
                        {0, 0, 0, 0, 0},
                        {0, 0, 0, 0, 0},
                        {0, 0, 0, 1, 0},
                        {color.getRed() / 255f, color.getGreen() / 255f, color.getBlue() / 255f, 0, 1}
                };

        colorMatrix = new BinaryWriter(a);

        // multiply alpha as a separate step
        colorMatrix = BinaryWriter.multiplyBy(colorMatrix, alphaMatrix(color.getAlpha()));

        return colorMatrix;
    }


    /**
     * Class.isInstance is false for null, so null input returns null, and a mismatched type also
     * returns null instead of throwing.
     */
    public static <T> T castOrNull(Object obj, Class<T> type) {
        if (type.isInstance(obj)) {
            return  (T) obj;
        }

        return null;
    }

    /**
     * Feeds words 0 to 5 to PathUtils.expandBits, two output words each, and the low 32 bits of
     * word 6 to spreadBits16, filling the 13 words reduceGf reads.
     */
    public static void spreadBits(long[] in, long[] out) {
        for (int i = 0, j = 0; i < 6; i++) {
            PathUtils.expandBits(in[i], out, j);
            j += 2;
        }
        out[12] = PathUtils.spreadBits16((int) in[6]);
    }

    /**
     * Words 0 to 2 fill out[0..5] through expandBits and only bit 0 of word 3 goes to out[6],
     * matching the single bit reduceGf64 leaves in out[3]; out[7] isn't touched.
     */
    public static void spreadBits8(long[] in, long[] out) {
        PathUtils.expandBits(in[0], out, 0);
        PathUtils.expandBits(in[1], out, 2);
        PathUtils.expandBits(in[2], out, 4);
        out[6] = in[3] & 1L;

    }

    /**
     * Scales both arguments by 1440 through toTwips and packs them with IntPair.pack.
     */
    public static long distanceSquaredPacked(double distance, double scale) {
        return IntPair.pack(toTwips(distance), toTwips(scale));
    }

    /**
     * Scales both arguments by 56.69… through toPixelsMm and packs them with IntPair.pack.
     */
    public static long packIntPair(double x, double y) {
        return IntPair.pack(toPixelsMm(x), toPixelsMm(y));
    }

    /**
     * Maps a cap code to a cap and arrow style for the head or tail: 0, 1, 2, 16 and 240 pass
     * through with arrow style 0, 3 becomes cap 2, and 17, 18, 19, 20 and 255 select arrow styles
     * 3, 4, 3, 1 and 6 with cap 0. Other codes throw IllegalArgumentException.
     */
    public static void setLineCap(LineStyle style, int cap, boolean isHead) {
        switch (cap) {
            case 0:
            case 1:
            case 2:
            case 16:
            case 240:
                setPenValue(style, cap, 0, isHead);
                break;
            case 3:
                setPenValue(style, 2, 0, isHead);
                break;
            case 17:
            case 19:
                setPenValue(style, 0, 3, isHead);
                break;
            case 18:
                setPenValue(style, 0, 4, isHead);
                break;
            case 20:
                setPenValue(style, 0, 1, isHead);
                break;
            case 255:
                setPenValue(style, 0, 6, isHead);
                break;
            default:
                throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: lineCap");
        }
    }

    /**
     * Makes the end of pathB meet the start of pathA; both need at least two points. A close end
     * point is first snapped onto pathA's first point, so the segment built next already uses it;
     * then, when Segment2.intersect reports a crossing of pathB's last segment with pathA's first,
     * both points are moved onto it.
     */
    public static void joinPaths(BatchEvent pathA, BatchEvent pathB) {

        int k = pathB.points.size;

        if ((pathA.points.size > 1) && (k > 1)) {
            int last = k - 1;
            // Snap the end of pathB onto the start of pathA when they are close
            if (PathUtils.pointsClose(pathB.points.get(last), pathA.points.get(0))) {

                pathB.points.set(last, pathA.points.get(0));
            }

            // Intersect the last segment of pathB with the first segment of pathA

            Segment2 firstSegment = new Segment2(pathB.points.get(k - 2), pathB.points.get(last));
            Segment2 secondSegment = new Segment2(pathA.points.get(0), pathA.points.get(1));
            long[] intersection = {0};

            if (Segment2.intersect(firstSegment, secondSegment, intersection, true)) {
                pathB.points.set(last, intersection[0]);
                pathA.points.set(0, intersection[0]);
            }
        }
    }

    /**
     * Stores cap on the style's head or tail and arrowStyle on the matching LineEnd, and sets
     * ends.state to 1 on every call.
     */
    public static void setPenValue(LineStyle style, int cap, int arrowStyle, boolean isHead) {
        LineEnds ends = style.ends;
        LineEnd end;
        if (isHead) {
            style.headCap = cap;
            end = ends.head;
        } else {
            style.tailCap = cap;
            end = ends.tail;
        }
        end.arrowStyle = arrowStyle;
        ends.state = 1;
    }
}
