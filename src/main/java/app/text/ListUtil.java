/*
 * Gathers static helpers used across the program: Base64 decoding and encoding, raw and zlib
 * deflate and inflate over ByteStream and ByteSink, a print ticket writer for page size and
 * orientation, carry-less arithmetic on binary polynomials held in arrays of longs, argument
 * checks, list and StringBuilder utilities, and a composite string formatter. The compression
 * methods chain: deflateBytes goes to deflateStream, then deflate, then copyStream; inflateBytes
 * goes to inflateWithRetry, then inflate, then pipeInto. Checked exceptions raised inside these
 * chains reach the caller unchanged but undeclared, through rethrowUnchecked. Two floats are
 * packed into one long, the first in the low 32 bits and the second in the high 32 bits, and
 * writeMediaSize reads a page size in that form. The polynomial helpers multiply two-word values
 * into four words and reduceGf folds them back to two.
 */
package app.text;

import android.text.Spannable;

import app.font.ErrorMessages;
import app.font.FontUtils;
import app.font.PathUtils;
import app.font.ValueFormatter;
import errors.ConversionException;
import handlers.Handler;
import logging.Logger;
import media.TimestampBuffer;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public class ListUtil {
    public static Class<? extends Handler> handlerClass;

    /**
     * Writes the standalone declaration and opens the psf:PrintTicket root element with its
     * version and namespace prefixes; the caller must then write features into it and end the
     * document, as writeMediaSize does.
     */
    public static void writePrintTicketHeader(DmlWriter dmlWriter) {
        ((XmlOutput) dmlWriter.output).writeStandalone("\"yes\"");
        dmlWriter.writeStartElement("psf:PrintTicket");
        dmlWriter.writeAttribute("version", "1");
        dmlWriter.writeAttribute("xmlns:psf", "http://schemas.microsoft.com/windows/2003/08/printing/printschemaframework");
        dmlWriter.writeAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
        dmlWriter.writeAttribute("xmlns:xsd", "http://www.w3.org/2001/XMLSchema");
        dmlWriter.writeAttribute("xmlns:ns0000", "http://schemas.microsoft.com/windows/2006/06/printing/printschemakeywords/microsoftxpsdocumentwriter");
        dmlWriter.writeAttribute("xmlns:psk", "http://schemas.microsoft.com/windows/2003/08/printing/printschemakeywords");
    }

    /**
     * Decodes standard Base64 in two passes: the first counts significant characters and padding
     * to size the result exactly, the second turns each group of four characters into three bytes
     * and handles one or two trailing '=' separately. Whitespace between characters is skipped;
     * any other character outside the alphabet throws NumberFormatException.
     */
    public static byte[] decodeBase64(String str) {
        char[] charArray = str.toCharArray();
        int length = str.length();
        char[] alphabet = Base64Codec.alphabet;
        // trailing whitespace is ignored
        while (length > 0) {
            char c = charArray[length - 1];
            if (c != ' ' && c != '\n' && c != '\r' && c != '\t') {
                break;
            }
            length--;
        }
        // First pass: characters at or below space and each '=' are removed from the significant
        // count, so only real data characters remain in it.
        int pos = 0;
        int significant = length;
        int padding = 0;
        while (pos < length) {
            long ch = charArray[pos] & 0xffffffffL;
            pos++;
            if (ch <= 32) {
                significant--;
            } else if (ch == 61) {
                significant--;
                padding++;
            }
        }
        // One '=' means the last group yields two bytes and two '=' mean one byte; three or more
        // '=' are rejected here.
        if (padding != 0) {
            if (padding == 1) {
                padding = 2;
            } else {
                if (padding != 2) {
                    throw new NumberFormatException("Format_BadBase64Char");
                }
                padding = 1;
            }
        }
        // For example "TWE=" has 3 significant characters and one '=', so 3 / 4 * 3 + 2 = 2 bytes;
        // "TWFu" gives 4 / 4 * 3 + 0 = 3 bytes.
        int resultLength = significant / 4 * 3 + padding;
        byte[] result = new byte[resultLength];
        int inPos = 0;
        int outPos = 0;
        while (true) {
            // the leading 0xff marker reaches the sign bit once four characters are collected
            long bits = 255L;
            while (true) {
                boolean reachedEnd;
                readChar: {
                    if (inPos < length) {
                        long ch = charArray[inPos] & 0xffffffffL;
                        inPos++;
                        // Maps 'A' to 'Z' onto 0 to 25; the masked subtraction wraps characters
                        // below 'A' to large values so a single unsigned comparison tests the
                        // range.
                        long value = ch - 65L & 0xffffffffL;
                        if (value > 25L) {
                            long offset;
                            // Lower case letters get 26 to 51, because 'a' (97) minus 71 is 26.
                            if ((ch - 97L & 0xffffffffL) <= 25L) {
                                offset = 71L;
                                value = ch - offset & 0xffffffffL;
                            } else if ((ch - 48L & 0xffffffffL) > 9L) {
                                if (43L == ch) {
                                    value = 62L;
                                } else {
                                    if (47L != ch) {
                                        // Whitespace inside the text is skipped by continuing the
                                        // inner loop without touching bits.
                                        if (13L != ch && 10L != ch && 32L != ch && 9L != ch) {
                                            if (61L != ch) {
                                                throw new NumberFormatException("Format_BadBase64Char");
                                            }
                                            // An '=' stops the group loop with reachedEnd false so
                                            // the padding branch below finishes the last partial
                                            // group.
                                            reachedEnd = false;
                                            break readChar;
                                        }
                                        continue;
                                    }
                                    value = 63L;
                                }
                            } else {
                                // Subtracting this offset modulo 2^32 is the same as adding 4, so
                                // '0' (48) becomes 52 and '9' becomes 61.
                                offset = 4294967292L;
                                value = ch - offset & 0xffffffffL;
                            }
                        }
                        // Each character adds six bits below the 0xff marker; after four
                        // characters the marker has moved into bit 31, which the next test
                        // detects.
                        bits = (bits << 6 | value) & 0xffffffffL;
                        if ((bits & ~0x7fffffffL & 0xffffffffL) != 0L) {
                            // Stops early, returning the bytes written so far, when fewer than
                            // three slots are left in the precomputed result.
                            if (resultLength - outPos < 3) {
                                return result;
                            }
                            result[outPos] = (byte) (int) (bits >>> 16);
                            // Adding 256 leaves the low eight bits unchanged, so each cast keeps
                            // just the intended byte of the 24-bit group.
                            result[outPos + 1] = (byte) (int) ((bits >>> 8) + 256L);
                            result[outPos + 2] = (byte) (int) (bits + 256L);
                            outPos += 3;
                            break;
                        }
                        continue;
                    }
                    reachedEnd = true;
                }
                // Reached on '='. If more characters follow, only whitespace and one more '=' in
                // the last position are accepted, giving the two-padding case.
                if (!reachedEnd) {
                    if (inPos != length) {
                        int last;
                        while (true) {
                            last = length - 1;
                            if (inPos >= last) {
                                break;
                            }
                            char c = charArray[inPos];
                            if (c != ' ' && c != '\n' && c != '\r' && c != '\t') {
                                break;
                            }
                            inPos++;
                        }
                        if (inPos != last || charArray[inPos] != '=') {
                            throw new NumberFormatException("Format_BadBase64Char");
                        }
                        // With two '=' exactly two data characters must have been read: 0xff
                        // shifted by 12 and then 12 more lands the marker in bit 31; any other
                        // count throws.
                        long shifted = bits << 12;
                        if ((shifted & ~0x7fffffffL & 0xffffffffL) == 0L) {
                            throw new NumberFormatException("Format_BadBase64CharArrayLength");
                        }
                        if (resultLength - outPos <= 0) {
                            return result;
                        }
                        result[outPos] = (byte) (int) ((shifted >>> 16) + 256L);
                    } else {
                        // The '=' was the last character, so three data characters must have been
                        // read; shifting by 6 completes the 24 bits and two bytes are written.
                        long shifted = bits << 6;
                        if ((shifted & ~0x7fffffffL & 0xffffffffL) == 0L) {
                            throw new NumberFormatException("Format_BadBase64CharArrayLength");
                        }
                        if (resultLength - outPos < 2) {
                            return result;
                        }
                        result[outPos] = (byte) (int) ((shifted >>> 16) + 256L);
                        outPos++;
                        result[outPos] = (byte) (int) ((shifted >>> 8) + 256L);
                    }
                    bits = 255L;
                }
                // After normal end of input a partly filled group (marker not back at 0xff) means
                // the character count was not a multiple of four.
                if (bits != 255L) {
                    throw new NumberFormatException("Format_BadBase64CharArrayLength");
                }
                return result;
            }
        }
    }

    /**
     * Encodes the whole array through Base64Codec.encode; a null array throws NullPointerException
     * rather than returning an empty string.
     */
    public static String encodeBase64(byte[] bytes) {
        if (bytes == null) {
            throw new NullPointerException("inArray");
        }
        char[] alphabet = Base64Codec.alphabet;
        return Base64Codec.encode(bytes, 0, bytes.length);
    }

    /** Opens the file at path for writing, replacing what it held. */
    public static FileOutput openFile(String path) throws IOException {
        return new FileOutput(path);
    }

    /**
     * Checks that offset lies in 0 to bytes.length and that length fits in what remains, so offset
     * equal to bytes.length with length 0 passes and encodes nothing.
     */
    public static String encodeBase64Range(byte[] bytes, int offset, int length) {
        if (bytes == null) {
            throw new NullPointerException("inArray");
        }
        if (offset < 0 || offset > bytes.length) {
            throw new IndexOutOfBoundsException("offset");
        }
        if (length < 0 || length > bytes.length - offset) {
            throw new IndexOutOfBoundsException("length");
        }
        return Base64Codec.encode(bytes, offset, length);
    }

    /**
     * Copies in 8192-byte chunks until readBytes returns zero or less, then flushes the target;
     * any exception, checked or not, propagates unchanged through rethrowUnchecked.
     */
    public static void copyStream(ByteStream byteStream, OutputStream outputStream) {
        try {
            int read;
            byte[] buffer = new byte[8192];
            do {
                read = byteStream.readBytes(buffer, 0, 8192);
                if (read > 0) {
                    outputStream.write(buffer, 0, read);
                }
            } while (read > 0);
            outputStream.flush();
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Copies in 4096-byte chunks until read returns -1 (or 0), then flushes the ByteStream; unlike
     * copyStream it declares IOException instead of rethrowing.
     */
    public static void pipeInto(InputStream inputStream, ByteStream byteStream) throws IOException {
        int read;
        byte[] buffer = new byte[4096];
        do {
            read = inputStream.read(buffer, 0, 4096);
            if (read > 0) {
                byteStream.write(buffer, 0, read);
            }
        } while (read > 0);
        byteStream.flush();
    }

    /**
     * Builds a SessionReader and then overwrites its line, column and offset from position, so
     * reading starts counting from that source position; the offset is stored negated.
     */
    public static SessionReader createSessionReader(SessionSource sessionSource, SessionConfig config, String str, SourcePosition position, String str2, SessionListener listener, Reader reader) {
        SessionReader sessionReader = new SessionReader(sessionSource, config, str, str2, listener, reader, true);
        int line = position.getLine();
        int column = position.column;
        int offset = -position.getOffset();
        sessionReader.line = line;
        sessionReader.column = column;
        sessionReader.offset = offset;
        return sessionReader;
    }

    /**
     * Compresses everything left in byteStream into byteSink and returns how many bytes the sink's
     * position advanced. Type 0 writes raw deflate data without a header, type 1 writes
     * zlib-wrapped data, and any other type throws; both use the default compression level (-1).
     */
    public static int deflate(ByteStream byteStream, ByteSink byteSink, int type) {
        try {
            int start = (int) byteSink.position();
            if (type == 0) {
                // finish writes the remaining compressed data without closing the sink; end then
                // frees the Deflater even if finish throws, since a stream given its own Deflater
                // does not end it.
                Deflater deflater = new Deflater(-1, true);
                DeflaterOutputStream deflaterOutputStream = new DeflaterOutputStream(new StreamAdapter(byteSink), deflater);
                try {
                    ListUtil.copyStream(byteStream, deflaterOutputStream);
                } finally {
                    try {
                        deflaterOutputStream.finish();
                    } finally {
                        deflater.end();
                    }
                }
            } else if (type == 1) {
                Deflater deflater2 = new Deflater(-1, false);
                DeflaterOutputStream deflaterOutputStream2 = new DeflaterOutputStream(new StreamAdapter(byteSink), deflater2);
                try {
                    ListUtil.copyStream(byteStream, deflaterOutputStream2);
                } finally {
                    try {
                        deflaterOutputStream2.finish();
                    } finally {
                        deflater2.end();
                    }
                }
            } else {
                throw new Exception("Unknown compression method specified.");
            }
            // Position difference, so bytes already in the sink before the call are not counted;
            // for example a sink at position 10 ending at 42 gives 32.
            return ((int) byteSink.position()) - start;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Reads a 33-bit value from a packet starting at packetPosition, or returns the sentinel
     * -9223372036854775807 (one above Long.MIN_VALUE) whenever the packet fails any check. The
     * buffer position is moved as it reads, so callers should not rely on it afterwards.
     */
    public static long readTimestamp(TimestampBuffer timestampBuffer, int packetPosition, int expectedId) {
        timestampBuffer.setPosition(packetPosition);
        // Needs the four header bytes plus the length byte read below.
        if (timestampBuffer.bytesLeft() < 5) {
            return -9223372036854775807L;
        }
        int header = timestampBuffer.readInt();
        boolean hasAdaptationField = false;
        // A set 0x800000 bit in the header rejects the packet.
        if ((header & 0x800000) != 0) {
            return -9223372036854775807L;
        }
        // Bits 8 to 20 of the header (13 bits) must equal expectedId.
        if (((0x1fff00 & header) >> 8) != expectedId) {
            return -9223372036854775807L;
        }
        // Bit 0x20 of the header must be set, otherwise there is no field to read the value from.
        if ((header & 0x20) != 0) {
            hasAdaptationField = true;
        }
        if (!hasAdaptationField) {
            return -9223372036854775807L;
        }
        // The next byte is a length that must be at least 7, and seven bytes must remain for the
        // flag byte and the six value bytes.
        if (timestampBuffer.readUnsignedByte() < 7 || timestampBuffer.bytesLeft() < 7) {
            return -9223372036854775807L;
        }
        // The flag byte must have bit 0x10 set for the value to be present.
        if (!((timestampBuffer.readUnsignedByte() & 0x10) == 16)) {
            return -9223372036854775807L;
        }
        // Six bytes are copied and skipped, but only the first 33 bits are used: four full bytes
        // shifted into bits 1 to 32 and the top bit of the fifth byte as bit 0.
        byte[] bytes = new byte[6];
        System.arraycopy(timestampBuffer.data, timestampBuffer.position, bytes, 0, 6);
        timestampBuffer.position += 6;
        return (bytes[0] & 0xffL) << 25 | (bytes[1] & 0xffL) << 17 | (bytes[2] & 0xffL) << 9 | (bytes[3] & 0xffL) << 1 | (bytes[4] & 0xffL) >> 7;
    }

    /**
     * Writes a complete print ticket: header, page media size feature, orientation feature and an
     * auto-selected input bin, then ends the document. size packs two float dimensions; the
     * smaller becomes the width and the larger the height.
     */
    public static void writeMediaSize(DmlWriter dmlWriter, long size, boolean pageLevel) {
        writePrintTicketHeader(dmlWriter);
        // Landscape when the low float is larger than the high float; the two dimensions are then
        // swapped so width is always the smaller one.
        boolean landscape = Float.intBitsToFloat((int) size) > highFloat(size);
        int width = FontUtils.toMicrons(landscape ? highFloat(size) : Float.intBitsToFloat((int) size));
        int height = FontUtils.toMicrons(landscape ? Float.intBitsToFloat((int) size) : highFloat(size));
        dmlWriter.writeStartElement("psf:Feature");
        dmlWriter.writeAttribute("name", "psk:PageMediaSize");
        String str = "psk:CustomMediaSize";
        int i = 0;
        // Uses the name of the first MediaSizeTable entry that PathUtils.matchesSize accepts for
        // this size and orientation; if none matches, the option keeps the custom media size name.
        while (true) {
            if (i >= MediaSizeTable.sizes.length) {
                break;
            }
            if (PathUtils.matchesSize(MediaSizeTable.sizes[i], size, landscape, 5.669291338582678d)) {
                str = MediaSizeTable.names[i];
                break;
            }
            i++;
        }
        dmlWriter.writeStartElement("psf:Option");
        dmlWriter.writeAttribute("name", str);
        // Nesting is Feature, Option, ScoredProperty, Value; each writeEndElement closes the
        // innermost open element, so the order of end calls below must mirror the start calls.
        dmlWriter.writeStartElement("psf:ScoredProperty");
        dmlWriter.writeAttribute("name", "psk:MediaSizeWidth");
        String string = Integer.toString(width);
        dmlWriter.writeStartElement("psf:Value");
        dmlWriter.writeAttribute("xsi:type", "xsd:integer");
        dmlWriter.writeString(string);
        dmlWriter.writeEndElement(false);
        dmlWriter.writeEndElement(false);
        dmlWriter.writeStartElement("psf:ScoredProperty");
        dmlWriter.writeAttribute("name", "psk:MediaSizeHeight");
        String string2 = Integer.toString(height);
        dmlWriter.writeStartElement("psf:Value");
        dmlWriter.writeAttribute("xsi:type", "xsd:integer");
        dmlWriter.writeString(string2);
        dmlWriter.writeEndElement(false);
        dmlWriter.writeEndElement(false);
        // These two calls close the media size Option and then its Feature.
        dmlWriter.writeEndElement(false);
        dmlWriter.writeEndElement(false);
        dmlWriter.writeStartElement("psf:Feature");
        dmlWriter.writeAttribute("name", "psk:PageOrientation");
        String str2 = landscape ? "psk:Landscape" : "psk:Portrait";
        dmlWriter.writeStartElement("psf:Option");
        dmlWriter.writeAttribute("name", str2);
        dmlWriter.writeEndElement(false);
        dmlWriter.writeEndElement(false);
        // pageLevel picks a page-level or job-level input bin feature; both get the AutoSelect
        // option.
        String str3 = pageLevel ? "psk:PageInputBin" : "psk:JobInputBin";
        dmlWriter.writeStartElement("psf:Feature");
        dmlWriter.writeAttribute("name", str3);
        dmlWriter.writeStartElement("psf:Option");
        dmlWriter.writeAttribute("name", "psk:AutoSelect");
        dmlWriter.writeEndElement(false);
        dmlWriter.writeEndElement(false);
        // Ends the document opened by writePrintTicketHeader, so the ticket is complete once this
        // returns.
        dmlWriter.writeEndDocument();
    }

    /**
     * Wraps the array in a ByteSink, compresses it with the given type and closes the wrapper even
     * when compression throws.
     */
    public static byte[] deflateBytes(byte[] bytes, int type) {
        ByteSink byteSink = new ByteSink(bytes, true);
        try {
            return ListUtil.deflateStream(byteSink, type);
        } finally {
            byteSink.close();
        }
    }

    /**
     * Compresses into a fresh growable sink and returns its contents as a new array; the sink is
     * closed in every case.
     */
    public static byte[] deflateStream(ByteStream byteStream, int type) {
        ByteSink byteSink = new ByteSink(0);
        try {
            deflate(byteStream, byteSink, type);
            return byteSink.toByteArray();
        } finally {
            byteSink.close();
        }
    }

    /**
     * Decompresses all of stream into a new array. length is only the initial capacity of the
     * output sink; 0 means use the stream's length. Type 0 expects raw deflate data, type 1
     * zlib-wrapped data, and any other type throws.
     */
    public static byte[] inflate(ByteStream stream, int length, int type) {
        try {
            if (length == 0) {
                length = (int) stream.length();
            }
            ByteSink sink = new ByteSink(length);
            if (type == 0) {
                // end in the finally frees the Inflater's native resources whether or not
                // decompression succeeds.
                Inflater inflater = new Inflater(true);
                try {
                    pipeInto(new InflaterInputStream(new InflaterSource(stream), inflater), sink);
                } finally {
                    inflater.end();
                }
            } else if (type == 1) {
                Inflater inflater2 = new Inflater(false);
                try {
                    pipeInto(new InflaterInputStream(new InflaterSource(stream), inflater2), sink);
                } finally {
                    inflater2.end();
                }
            } else {
                throw new Exception("Unknown compression method specified.");
            }
            return sink.toByteArray();
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Wraps the array in a ByteSink, decompresses it through inflateWithRetry and closes the
     * wrapper afterwards.
     */
    public static byte[] inflateBytes(byte[] bytes, int length, int type) {
        ByteSink byteSink = new ByteSink(bytes, true);
        try {
            return inflateWithRetry(byteSink, length, type);
        } finally {
            byteSink.close();
        }
    }

    /**
     * Copies count bytes from inputStream into byteStream and flushes it. count 0 does nothing,
     * not even a flush; a negative count copies everything until end of stream.
     */
    public static void readInto(InputStream inputStream, ByteStream byteStream, int count) {
        try {
            if (count == 0) {
                return;
            }
            if (count < 0) {
                pipeInto(inputStream, byteStream);
                return;
            }
            // For a ByteSink the target length is raised to min(length, position) + count first;
            // for example position 2, length 4, count 5 gives 7, so the backing array can take the
            // bytes directly.
            if (byteStream instanceof ByteSink) {
                int position = (int) byteStream.position();
                int length = (int) byteStream.length();
                int required = Math.min(length, position) + count;
                if (required > length) {
                    byteStream.setLength(required);
                }
                // read straight into the sink's backing array
                byte[] buffer = ((ByteSink) byteStream).getBuffer();
                while (true) {
                    // Keeps reading until count bytes arrived or read returns -1; the seek then
                    // leaves the sink positioned just after the last byte written.
                    int read = inputStream.read(buffer, position, count);
                    if (read >= 0) {
                        count -= read;
                        position += read;
                        if (count > 0) {
                            continue;
                        }
                    }
                    byteStream.seek(position);
                    break;
                }
            } else {
                // Other streams are filled through a 4096-byte buffer, asking for at most the
                // bytes still wanted so nothing past count is consumed.
                byte[] buffer = new byte[4096];
                do {
                    int read = inputStream.read(buffer, 0, Math.min(4096, count));
                    if (read <= 0) {
                        break;
                    }
                    count -= read;
                    byteStream.write(buffer, 0, read);
                } while (count > 0);
            }
            byteStream.flush();
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Decompresses once and, if the input runs out before the compressed data ends, tries again on
     * a copy with one zero byte appended, which gives the inflater input beyond the end of the
     * compressed data.
     */
    public static byte[] inflateWithRetry(ByteStream byteStream, int length, int type) {
        try {
            // lets the EOFException that inflate rethrows unchecked be caught below
            if (false) {
                throw (EOFException) null;
            }
            return inflate(byteStream, length, type);
        } catch (EOFException e) {
            // retry on a copy of the input with a zero byte appended
            ByteSink byteSink = new ByteSink((int) byteStream.length() + 1);
            // The copy starts from the beginning of byteStream, whatever its position was when the
            // first attempt failed.
            byteStream.seek(0L);
            PathUtils.copyTo(byteStream, byteSink);
            byteSink.writeByte((byte) 0);
            byteSink.seek(0L);
            return inflate(byteSink, length, type);
        }
    }

    /**
     * Reverses count elements in place starting at index by swapping from both ends inward; for
     * example [a, b, c, d, e, f] with index 1 and count 4 becomes [a, e, d, c, b, f]. Negative
     * arguments or a range past the end throw.
     */
    public static void reverseRange(ArrayList list, int index, int count) {
        if (index < 0 || count < 0) {
            throw new IndexOutOfBoundsException(index < 0 ? "index" : "length");
        }
        if (list.size() - index < count) {
            throw new IndexOutOfBoundsException("length");
        }
        int last = (index + count) - 1;
        while (index < last) {
            Object obj = list.get(index);
            list.set(index, list.get(last));
            list.set(last, obj);
            index++;
            last--;
        }
    }

    /**
     * Carry-less multiplication of two polynomials of up to 114 bits, each given as two longs,
     * into a four-word product. Each operand is regrouped into a low and a high 57-bit limb so the
     * three limb products fit the two-word output of carrylessMultiply.
     */
    public static void gfMultiply(long[] x, long[] y, long[] product) {
        long x0 = x[0];
        // The high limb takes bits 57 to 63 of the first word and the low 50 bits of the second;
        // the mask keeps 57 bits.
        long xHigh = ((x[1] << 7) ^ (x0 >>> 57)) & 144115188075855871L;
        long xLow = x0 & 144115188075855871L;
        long y0 = y[0];
        long yHigh = ((y[1] << 7) ^ (y0 >>> 57)) & 144115188075855871L;
        long yLow = y0 & 144115188075855871L;
        long[] partial = new long[6];
        // Karatsuba over 57-bit halves
        carrylessMultiply(xLow, yLow, partial, 0);
        carrylessMultiply(xHigh, yHigh, partial, 2);
        carrylessMultiply(xLow ^ xHigh, yLow ^ yHigh, partial, 4);
        // partial holds three two-word products: low times low at 0, high times high at 2, and the
        // product of the XOR sums at 4; XORing out the first two leaves the middle term.
        long p2 = partial[2];
        long mid = partial[1] ^ p2;
        long p3 = partial[3];
        long p4 = partial[4];
        long p0 = partial[0];
        long t0 = p4 ^ (mid ^ p0);
        long t1 = mid ^ (partial[5] ^ p3);
        // The limbs sit at bit offsets 0, 57, 114 and 171, which is why the shifts are 57, 50 (114
        // - 64), 43 (171 - 128) and 21 (192 - 171).
        product[0] = (t0 << 57) ^ p0;
        product[1] = (t1 << 50) ^ (t0 >>> 7);
        product[2] = (p3 << 43) ^ (t1 >>> 14);
        product[3] = p3 >>> 21;
    }

    /**
     * Adds x times y into accumulator without reduction; addition of these polynomials is XOR, and
     * accumulator is also the output array of xorLongs.
     */
    public static void gfMultiplyAdd(long[] x, long[] y, long[] accumulator) {
        long[] product = new long[4];
        gfMultiply(x, y, product);
        xorLongs(accumulator, product, accumulator);
    }

    /**
     * Multiplies and then reduces the four-word product into the two-word result.
     */
    public static void gfMultiplyReduce(long[] x, long[] y, long[] result) {
        long[] product = new long[4];
        gfMultiply(x, y, product);
        reduceGf(product, result);
    }

    /**
     * Creates a FormatPattern from str with the fixed arguments 2 and 3.
     */
    public static FormatPattern newFormat2(String str) {
        return new FormatPattern(str, 2, 3);
    }

    /**
     * Creates a FormatPattern from str with the fixed arguments 3 and 1.
     */
    public static FormatPattern newFormat3(String str) {
        return new FormatPattern(str, 3, 1);
    }

    /**
     * Folds a four-word product back into 113 bits: 64 in result[0] and 49 in result[1]. Words 3
     * and 2 are folded down first, then the bits of t1 above 49.
     */
    public static void reduceGf(long[] value, long[] result) {
        long z0 = value[0];
        long z1 = value[1];
        long z2 = value[2];
        long z3 = value[3];
        long t2 = z2 ^ ((z3 >>> 40) ^ (z3 >>> 49));
        long t1 = (z1 ^ ((z3 << 15) ^ (z3 << 24))) ^ ((t2 >>> 40) ^ (t2 >>> 49));
        // The final fold, carry ^ carry << 9, replaces each bit at degree 113 and above with bits
        // at degrees 9 and 0, that is x^113 becomes x^9 + 1.
        long carry = t1 >>> 49;
        result[0] = z0 ^ ((t2 << 15) ^ (t2 << 24)) ^ carry ^ (carry << 9);
        result[1] = 0x1ffffffffffffL & t1;
    }

    /**
     * Fills four words of result, two from each input word via PathUtils.expandBits; reduceGf
     * brings the result back to two words.
     */
    public static void squareGf(long[] value, long[] result) {
        PathUtils.expandBits(value[0], result, 0);
        PathUtils.expandBits(value[1], result, 2);
    }

    /**
     * Squares value, reduces, and repeats until times reaches zero; the first squaring always
     * happens, so times of 0 or 1 both give one squaring, and times 3 gives value to the eighth
     * power.
     */
    public static void squareRepeatedly(long[] value, int times, long[] result) {
        long[] square = new long[4];
        squareGf(value, square);
        while (true) {
            reduceGf(square, result);
            times--;
            if (times <= 0) {
                return;
            } else {
                squareGf(result, square);
            }
        }
    }

    /**
     * One squaring followed by reduction into result.
     */
    public static void squareReduce(long[] value, long[] result) {
        long[] square = new long[4];
        squareGf(value, square);
        reduceGf(square, result);
    }

    /**
     * XORs four words; result may be the same array as x or y because each slot is read before it
     * is written.
     */
    public static void xorLongs(long[] x, long[] y, long[] result) {
        result[0] = x[0] ^ y[0];
        result[1] = x[1] ^ y[1];
        result[2] = x[2] ^ y[2];
        result[3] = x[3] ^ y[3];
    }

    /**
     * Throws when the caller's claim about approval differs from ThreadApproval.isApprovedThread
     * for the current thread, with a message naming which way it differs. Only after that check
     * passes does a recorded thread failure get rethrown as ThreadStateException.
     */
    public static void checkThreadApproval(boolean approved, String str) {
        if (approved != ThreadApproval.isApprovedThread()) {
            if (approved) {
                throw new ApprovalException(ErrorMessages.concat("Attempt to use approved implementation in unapproved thread: ", str));
            }
            throw new ApprovalException(ErrorMessages.concat("Attempt to use unapproved implementation in approved thread: ", str));
        }
        if (ThreadState.isFailed()) {
            throw new ThreadStateException(ThreadState.getFailure());
        }
    }

    public static void checkArgument(boolean z) {
        if (!z) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Zero is accepted; only negative values throw.
     */
    public static void checkNonNegative(int i, String str) {
        if (i < 0) {
            throw new IllegalArgumentException(ErrorMessages.concat("Expected a non-negative value.\r\nParameter name: ", str));
        }
    }

    /** Throws when index lies outside min to max, both included. */
    public static void checkIndexRange(int index, int min, int max, String str) {
        // Throws IndexOutOfBoundsException, unlike the other checks here, which throw
        // IllegalArgumentException.
        if (index < min || index > max) {
            throw new IndexOutOfBoundsException(ErrorMessages.concat("Index was out of range.\r\nParameter name: ", str));
        }
    }

    public static void checkNotNull(Object value, String str) {
        if (value == null) {
            throw new IllegalArgumentException(ErrorMessages.concat("Value cannot be null.\r\nParameter name: ", str));
        }
    }

    public static void checkNotEmpty(String str, String str2) {
        if (StringFormatter.isNullOrEmpty(str)) {
            throw new IllegalArgumentException(ErrorMessages.concat("The argument cannot be null or empty string.\r\nParameter name: ", str2));
        }
    }

    /**
     * Zero is rejected as well as negative values.
     */
    public static void checkPositive(int i, String str) {
        if (i <= 0) {
            throw new IllegalArgumentException(ErrorMessages.concat("Expected a positive value.\r\nParameter name: ", str));
        }
    }

    /**
     * Both bounds are allowed; for example min 1, max 12 accepts 1 and 12 and rejects 0 and 13.
     */
    public static void checkRange(int value, int min, int max, String str) {
        if (value < min || value > max) {
            throw new IllegalArgumentException(StringFormatter.format("Expected a value between {0} and {1}.", Integer.valueOf(min), Integer.valueOf(max)) + "\r\nParameter name: " + str);
        }
    }

    /**
     * True when both are non-null, of exactly the same class and have equal hashCode values;
     * equals is never called.
     */
    public static boolean isEquivalent(Object obj, Object obj2) {
        return bothNonNull(obj, obj2) && obj.getClass() == obj2.getClass() && obj.hashCode() == obj2.hashCode();
    }

    /**
     * True when both are non-null and of exactly the same class; a subclass doesn't count.
     */
    public static boolean sameClass(Object obj, Object obj2) {
        return bothNonNull(obj, obj2) && obj.getClass() == obj2.getClass();
    }

    public static boolean bothNonNull(Object obj, Object obj2) {
        return (obj == null || obj2 == null) ? false : true;
    }

    public static boolean bothNull(Object obj, Object obj2) {
        return obj == null && obj2 == null;
    }

    /**
     * True when exactly one of the two is null; false when both are null or both are set.
     */
    public static boolean eitherNull(Object obj, Object obj2) {
        return (obj == null) ^ (obj2 == null);
    }

    /**
     * Removes every "0x" in str when it starts with one, trims it and parses base 16, so "0x1F"
     * gives 31 and "ff" gives 255. Non-hex text throws NumberFormatException.
     */
    public static int parseHexInt(String str) {
        if (str.startsWith("0x")) {
            str = str.replace("0x", "");
        }
        return Integer.parseInt(str.trim(), 16);
    }

    /**
     * Accepts 0 to 65535, the full range of char, and throws for anything else.
     */
    public static char toChar16(int obj) {
        if (obj < 0 || obj > 65535) {
            throw new IllegalArgumentException(ValueFormatter.concat("Integer value: ", obj, " can not be converted to 16-bit char!"));
        }
        return (char) obj;
    }

    /**
     * Accepts the signed range -32768 to 32767 and throws outside it.
     */
    public static short toShortChecked(int obj) {
        if (obj < -32768 || obj > 32767) {
            throw new IllegalArgumentException(ValueFormatter.concat("Integer value: ", obj, " can not be converted to 16-bit short!"));
        }
        return (short) obj;
    }

    public static int compareInts(int value, int other) {
        if (value < other) {
            return -1;
        }
        return value > other ? 1 : 0;
    }

    /**
     * Accepts 0 to 65535, so values above 32767 come back as negative shorts; 65535 becomes -1.
     */
    public static short toShort16(int obj) {
        if (obj < 0 || obj > 65535) {
            throw new IllegalArgumentException(ValueFormatter.concat("Integer value: ", obj, " can not be converted to 16-bit short!"));
        }
        return (short) obj;
    }

    /**
     * Decodes %XX escapes and '+' as UTF-8 text; the checked exception for an unknown encoding is
     * wrapped in a RuntimeException.
     */
    public static String urlDecode(String str) {
        try {
            return URLDecoder.decode(str, "utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Error decoding url", e);
        }
    }

    /**
     * Throws th itself, checked or not; the unchecked cast lets callers rethrow checked exceptions
     * without declaring them, and the RuntimeException return type lets them write throw
     * rethrowUnchecked(th).
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Values below d2 become d3 and values above d4 become d5, unless z is set, in which case
     * either case throws. For example d 12 with range 0 to 10 and d5 10 returns 10. NaN fails both
     * comparisons and is returned unchanged.
     */
    public static double clampValue(double d, double d2, double d3, double d4, double d5, boolean z, String str) {
        if (d < d2) {
            if (z) {
                throw new IllegalArgumentException(ErrorMessages.concat("Specified argument was out of the range of valid values.\r\nParameter name: ", str));
            }
            d = d3;
        } else if (d > d4) {
            if (z) {
                throw new IllegalArgumentException(ErrorMessages.concat("Specified argument was out of the range of valid values.\r\nParameter name: ", str));
            }
            d = d5;
        }
        return d;
    }

    public static boolean isZero(long j) {
        return j == 0;
    }

    /**
     * Reads the upper 32 bits of a packed pair as a float, the second value given to packFloats.
     */
    public static float highFloat(long j) {
        return Float.intBitsToFloat((int) (j >>> 32));
    }

    /**
     * Masking the low int stops a negative bit pattern from sign-extending into the upper half;
     * packFloats(1f, 2f) gives high bits 0x40000000 and low bits 0x3F800000.
     */
    public static long packFloats(float f, float f2) {
        return (Float.floatToRawIntBits(f) & 4294967295L) | ((long) Float.floatToRawIntBits(f2) << 32);
    }

    // The names the chart and shape layouts call the packed-point helpers by.
    public static float toFloat(long j) {
        return Float.intBitsToFloat((int) j);
    }

    public static float getY(long j) {
        return highFloat(j);
    }

    public static long point(float f, float f2) {
        return packFloats(f, f2);
    }

    public static long packPoint(float f, float f2) {
        return packFloats(f, f2);
    }

    public static long pack(float f, float f2) {
        return packFloats(f, f2);
    }

    /**
     * Adds the two low floats and the two high floats separately and passes both sums to
     * UnitConverter.pack.
     */
    public static long addFloatBits(long j, long j2) {
        return UnitConverter.pack(Float.intBitsToFloat((int) j) + Float.intBitsToFloat((int) j2), highFloat(j) + highFloat(j2));
    }

    /**
     * Compares raw bits, so packed pairs that differ only in the sign of zero count as different.
     */
    public static boolean isEqual(long j, long j2) {
        return j == j2;
    }

    /**
     * Carry-less product of x and y, both expected to fit in 57 bits, written as two 57-bit limbs
     * at result[offset] and result[offset + 1]. x is consumed three bits at a time through the
     * table of small multiples of y.
     */
    public static void carrylessMultiply(long x, long y, long[] result, int offset) {
        // multiples of y by every 3-bit value
        long[] table = new long[8];
        table[1] = y;
        table[2] = table[1] << 1;
        table[3] = table[2] ^ y;
        table[4] = table[2] << 1;
        table[5] = table[4] ^ y;
        table[6] = table[3] << 1;
        table[7] = table[6] ^ y;
        // The low three bits of x are handled first; the loop covers bits 3 to 56 in nine-bit
        // steps at shifts 48, 39, 30, 21, 12 and 3.
        long low = table[((int) x) & 7];
        long high = 0;
        for (int shift = 48; shift > 0; shift -= 9) {
            int bits = (int) (x >>> shift);
            // Combines the products for the three 3-bit groups of these nine bits, each placed
            // three bits above the previous one.
            long part = table[bits & 7] ^ (table[(bits >>> 3) & 7] << 3);
            long term = (table[(bits >>> 6) & 7] << 6) ^ part;
            low ^= term << shift;
            // Java masks shift counts to six bits, so >>> -shift is >>> (64 - shift) and keeps the
            // bits that << shift pushed out of the low word.
            high ^= term >>> (-shift);
        }
        // The low limb keeps 57 bits; the next line builds the high limb from the overflow word,
        // shifted up by 7, plus the rest of low above bit 57.
        result[offset] = low & 144115188075855871L;
        result[offset + 1] = ((x & 0x100804020100800L & y << 7 >> 63) >>> 8 ^ high) << 7 ^ low >>> 57;
    }

    /**
     * False for null, an empty path, a missing path or a directory.
     */
    public static boolean isExistingFile(String str) {
        if (str != null && !"".equals(str)) {
            File file = new File(str);
            if (file.exists() && !file.isDirectory()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Boxes each value into a new list sized to the number of values.
     */
    public static ArrayList toLongList(long... values) {
        ArrayList<Long> arrayList = new ArrayList<>(values.length);
        for (int i = 0; i < values.length; i++) {
            arrayList.add(Long.valueOf(values[i]));
        }
        return arrayList;
    }

    public static <T> ArrayList<T> toList(Iterable<T> iterable) {
        ArrayList<T> arrayList = new ArrayList<>();
        Iterator<T> it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }

    public static <T> void add(ArrayList<T> arrayList, T t) {
        arrayList.add(t);
    }

    public static <T> void addTo(ArrayList<T> arrayList, T t) {
        arrayList.add(t);
    }

    public static <T> void addItem(ArrayList<T> arrayList, T t) {
        arrayList.add(t);
    }

    /**
     * Returns the position the item landed at, which is the list's last index after the add.
     */
    public static <T> int addAndGetIndex(ArrayList<T> arrayList, T t) {
        arrayList.add(t);
        return arrayList.size() - 1;
    }

    public static <T> void addAllFrom(ArrayList<T> arrayList, Iterable<T> iterable) {
        Iterator<T> it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
    }

    /**
     * Appends all items in array order.
     */
    public static void addAllArray(ArrayList arrayList, Object[] items) {
        arrayList.addAll(Arrays.asList(items));
    }

    /**
     * Copies into a new ArrayList because Arrays.asList alone gives a fixed-size list backed by
     * the array.
     */
    public static <T> ArrayList<T> toArrayList(T[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /**
     * Copies elements index to index + count - 1 into a new list that does not track later changes
     * to the source; bad bounds throw from subList.
     */
    public static ArrayList copyRange(ArrayList arrayList, int index, int count) {
        return new ArrayList<>(arrayList.subList(index, count + index));
    }

    /**
     * Copies count elements starting at index in the list into target starting at slot 0.
     */
    public static void copyToArray(ArrayList arrayList, int index, Object[] target, int count) {
        if (count < 0) {
            throw new IllegalArgumentException("negative count");
        }
        for (int i = 0; i < count; i++) {
            target[i + 0] = arrayList.get(index + i);
        }
    }

    /**
     * Removes count elements starting at index by removing at index repeatedly, since each removal
     * shifts the following elements left; for example [a, b, c, d] with index 1 and count 2 leaves
     * [a, d].
     */
    public static void removeRange(ArrayList arrayList, int index, int count) {
        if (count < 0) {
            throw new IllegalArgumentException("negative count");
        }
        for (int i = 0; i < count; i++) {
            arrayList.remove(index);
        }
    }

    /**
     * Adds a leading zero only for 0 to 9: 7 gives "07", while 123 gives "123" and -3 gives "-3".
     */
    public static String padTwoDigits(long value) {
        StringBuilder builder;
        String prefix;
        if (value >= 0 && value < 10) {
            builder = new StringBuilder();
            prefix = "0";
        } else {
            builder = new StringBuilder();
            prefix = "";
        }
        return builder.append(prefix).append(value).toString();
    }

    /**
     * Formats a millisecond count as "MM:SS", or "HH:MM:SS" from one hour up, with hours not
     * capped; zero or negative gives "00:00". For example 59999 gives "00:59" and 3725000 gives
     * "01:02:05".
     */
    public static String formatDuration(long time) {
        if (time <= 0) {
            return "00:00";
        }
        long totalSeconds = time / 1000;
        long minutes = totalSeconds / 60;
        long millis = time % 1000;
        String strA;
        if (totalSeconds < 60) {
            strA = new StringBuilder("00:").append(padTwoDigits(totalSeconds)).toString();
        } else {
            long seconds;
            StringBuilder sb;
            if (minutes < 60) {
                seconds = totalSeconds % 60;
                sb = new StringBuilder();
            } else {
                long hours = minutes / 60;
                minutes %= 60;
                // Seconds left after whole hours and minutes: for 3725 seconds, 3725 - 3600 - 120
                // = 5.
                seconds = totalSeconds - 3600 * hours - 60 * minutes;
                sb = new StringBuilder();
                sb.append(padTwoDigits(hours));
                sb.append(":");
            }
            strA = sb.append(padTwoDigits(minutes)).append(":").append(padTwoDigits(seconds)).toString();
        }
        return strA;
    }

    /**
     * Sets obj over start to end after removing spans of the same class with exactly the same
     * start, end and flags, so repeated calls do not stack identical spans; overlapping spans with
     * other bounds are kept.
     */
    public static void replaceSpan(Spannable spannable, Object obj, int start, int end, int flags) {
        Object[] spans = spannable.getSpans(start, end, obj.getClass());
        int length = spans.length;
        for (int i = 0; i < length; i++) {
            Object span = spans[i];
            if (spannable.getSpanStart(span) == start && spannable.getSpanEnd(span) == end && spannable.getSpanFlags(span) == flags) {
                spannable.removeSpan(span);
            }
        }
        spannable.setSpan(obj, start, end, flags);
    }

    /**
     * Inserts text count times at index. A null or empty text or a count of 0 returns str before
     * any check, so index is not validated then. For example "abef" at index 2 with "cd" once
     * gives "abcdef".
     */
    public static StringBuilder insertRepeated(StringBuilder str, int index, String text, int count) {
        if (text == null || text.length() == 0 || count == 0) {
            return str;
        }
        if (count < 0) {
            throw new IllegalArgumentException("count is negative!");
        }
        int length = str.length();
        if (index < 0 || index > length) {
            throw new IllegalArgumentException("index is out of bounds!");
        }
        str.ensureCapacity((text.length() * count) + length);
        String tail = null;
        // The part after index is cut off, the copies are appended, then the cut part is appended
        // back.
        if (index < length) {
            tail = str.substring(index);
            str.setLength(index);
        }
        for (int i = 0; i < count; i++) {
            str.append(text);
        }
        if (tail != null) {
            str.append(tail);
        }
        return str;
    }

    /**
     * Replaces every occurrence of oldStr in place; a null newStr deletes the occurrences, and a
     * null or empty oldStr throws.
     */
    public static StringBuilder replaceAllOccurrences(StringBuilder str, String oldStr, String newStr) {
        if (oldStr == null) {
            throw new NullPointerException("oldStr");
        }
        if ("".equals(oldStr)) {
            throw new IllegalArgumentException("oldStr");
        }
        if (newStr == null) {
            newStr = "";
        }
        int length = oldStr.length();
        int length2 = newStr.length();
        int index = str.indexOf(oldStr, 0);
        while (index >= 0) {
            str.replace(index, length + index, newStr);
            // The search resumes after the inserted text, so a replacement that contains oldStr is
            // not replaced again; "a" replaced by "aa" in "a" gives "aa".
            index = str.indexOf(oldStr, index + length2);
        }
        return str;
    }

    /**
     * Appends c count times; a count of 0 returns at once and a negative count throws.
     */
    public static StringBuilder appendRepeatedChar(StringBuilder deltaStr, char c, int count) {
        if (count == 0) {
            return deltaStr;
        }
        if (count < 0) {
            throw new IllegalArgumentException("repeatCount is negative!");
        }
        char[] chars = new char[count];
        for (int i = 0; i < count; i++) {
            chars[i] = c;
        }
        deltaStr.append(chars);
        return deltaStr;
    }

    /**
     * Maps each of the nine primitive class objects, void included, to its wrapper class; any
     * other class comes back unchanged.
     */
    public static <T> Class<T> toWrapperClass(Class<T> cls) {
        if (cls == Integer.TYPE) {
            return (Class<T>) Integer.class;
        }
        if (cls == Float.TYPE) {
            return (Class<T>) Float.class;
        }
        if (cls == Byte.TYPE) {
            return (Class<T>) Byte.class;
        }
        if (cls == Double.TYPE) {
            return (Class<T>) Double.class;
        }
        if (cls == Long.TYPE) {
            return (Class<T>) Long.class;
        }
        if (cls == Character.TYPE) {
            return (Class<T>) Character.class;
        }
        if (cls == Boolean.TYPE) {
            return (Class<T>) Boolean.class;
        }
        if (cls == Short.TYPE) {
            return (Class<T>) Short.class;
        }
        return cls == Void.TYPE ? (Class<T>) Void.class : cls;
    }

    public static StringBuilder replaceChars(StringBuilder str, char c, char c2) {
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == c) {
                str.setCharAt(i, c2);
            }
        }
        return str;
    }

    /**
     * Prepends number '0' characters: "42" with 3 gives "00042". A negative number throws.
     */
    public static StringBuilder zeros(StringBuilder strBuilder, int number) {
        if (number == 0) {
            return strBuilder;
        }
        if (number < 0) {
            throw new IllegalArgumentException("repeatCount is negative!");
        }
        char[] chars = new char[number];
        for (int i = 0; i < number; i++) {
            chars[i] = '0';
        }
        strBuilder.insert(0, chars);
        return strBuilder;
    }

    /**
     * True for tab, line feed, vertical tab, form feed, carriage return, space, code points 133
     * (next line) and 160 (no-break space), and for any character whose Unicode category is a
     * space, line or paragraph separator.
     */
    public static boolean isWhitespace(char c) {
        switch (c) {
            case '\t':
            case '\n':
            case 11:
            case '\f':
            case '\r':
            case ' ':
            case 133:
            case 160:
                return true;
            default:
                // Categories 12, 13 and 14 are Character.SPACE_SEPARATOR, LINE_SEPARATOR and
                // PARAGRAPH_SEPARATOR.
                switch (Character.getType(c)) {
                    case 12:
                    case 13:
                    case 14:
                        return true;
                    default:
                        return false;
                }
        }
    }

    /**
     * Converts a boxed number or similar value to int. null gives 0, Byte and Short convert
     * directly, and Long, Float, Double and BigInteger throw when out of int range. Strings are
     * trimmed and parsed, Boolean gives 1 or 0, Character its numeric value and Enum its ordinal;
     * any other type throws ConversionException.
     */
    public static int toInt(Object objectOrNumber) {
        if (objectOrNumber == null) {
            return 0;
        }
        if (objectOrNumber instanceof Integer) {
            return ((Integer) objectOrNumber).intValue();
        }
        if (!(objectOrNumber instanceof Byte) && !(objectOrNumber instanceof Short)) {
            if (objectOrNumber instanceof Long) {
                Long l = (Long) objectOrNumber;
                if (l.longValue() > 2147483647L || l.longValue() < -2147483648L) {
                    throw new ConversionException("Overflow in long to int conversion. long value: " + objectOrNumber + ".");
                }
                return (int) l.longValue();
            }
            if (objectOrNumber instanceof Float) {
                Float f = (Float) objectOrNumber;
                // Values inside the bounds are cast, which drops the fraction toward zero, so 3.9f
                // gives 3 and -3.9f gives -3.
                if (f.floatValue() > 2.14748365E9f || f.floatValue() < -2.14748365E9f) {
                    throw new ConversionException("Overflow in Float to int conversion. Float value: " + objectOrNumber + ".");
                }
                return (int) f.floatValue();
            }
            if (objectOrNumber instanceof Double) {
                Double d = (Double) objectOrNumber;
                if (d.doubleValue() > 2.147483647E9d || d.doubleValue() < -2.147483648E9d) {
                    throw new ConversionException("Overflow in Double to int conversion. Double value: " + objectOrNumber + ".");
                }
                return (int) d.doubleValue();
            }
            if (objectOrNumber instanceof BigInteger) {
                BigInteger bigInteger = (BigInteger) objectOrNumber;
                if (bigInteger.compareTo(BigInteger.valueOf(2147483647L)) == 1 || bigInteger.compareTo(BigInteger.valueOf(-2147483648L)) == -1) {
                    // Out-of-range BigInteger values throw ClassCastException, not
                    // ConversionException as the other number types do.
                    throw new ClassCastException("Overflow in BigInteger to int conversion. BigInteger value: " + objectOrNumber + ".");
                }
                return bigInteger.intValue();
            }
            if (objectOrNumber instanceof String) {
                return Integer.parseInt(((String) objectOrNumber).trim());
            }
            if (objectOrNumber instanceof Boolean) {
                return ((Boolean) objectOrNumber).booleanValue() ? 1 : 0;
            }
            if (objectOrNumber instanceof Character) {
                // Character.getNumericValue gives 7 for '7' and 10 for 'a', and -1 when the
                // character has no numeric value.
                return Character.getNumericValue(((Character) objectOrNumber).charValue());
            }
            if (objectOrNumber instanceof Enum) {
                return ((Enum) objectOrNumber).ordinal();
            }
            throw new ConversionException("Can't convert to Integer value of type '" + objectOrNumber.getClass().getName() + "'.");
        }
        return ((Number) objectOrNumber).intValue();
    }

    /**
     * Code point 181 is returned as is instead of being passed to Character.toUpperCase; every
     * other character is upper-cased.
     */
    public static char toUpperChar(char c) {
        return c == 181 ? c : Character.toUpperCase(c);
    }

    /**
     * Code point 181 is kept as is, as in toUpperChar; other characters are lower-cased.
     */
    public static char toLowerChar(char c) {
        return c == 181 ? c : Character.toLowerCase(c);
    }

    /**
     * Appends format to str, replacing each placeholder {index[,width][:format]} with the matching
     * argument, and returns str. Doubled braces stand for literal braces; a lone '}' in text, an
     * index at or beyond the argument count, or an unclosed placeholder throws with the position
     * reached.
     */
    public static StringBuilder formatString(StringBuilder str, String format, Object... argsArray) {
        char[] charArray = format.toCharArray();
        int length = charArray.length;
        int start = 0;
        while (true) {
            int pos = start;
            int end = pos;
            // copy literal text, unescaping doubled braces, up to the next placeholder
            while (pos < length) {
                char c = charArray[pos];
                pos++;
                if (c == '}') {
                    if (pos >= length || charArray[pos] != '}') {
                        throw new IllegalArgumentException(FormatMessages.concat("Invalid Format String at position: ", pos));
                    }
                    pos++;
                }
                if (c == '{') {
                    if (pos >= length || charArray[pos] != '{') {
                        pos--;
                        break;
                    }
                    pos++;
                }
                // Literal text is compacted in place inside charArray, a copy of format, so
                // unescaped braces take one slot and the span start to end can be appended at
                // once.
                charArray[end] = c;
                end++;
            }
            if (end > start) {
                str.append(charArray, start, end - start);
            }
            // The whole format has been consumed without another placeholder.
            if (pos == length) {
                return str;
            }
            // Skips the '{'; a brace at the very end, or one not followed by a digit, falls
            // through to the throw at the bottom.
            if (++pos != length) {
                char c = charArray[pos];
                if (c >= '0' && c <= '9') {
                    int argIndex = 0;
                    // Parses the argument index; the 1000000 limit stops digit accumulation so
                    // huge numbers cannot overflow int.
                    do {
                        argIndex = argIndex * 10 + c - 48;
                        if (++pos == length) {
                            throw new IllegalArgumentException(FormatMessages.concat("Invalid Format String at position: ", pos));
                        }
                        c = charArray[pos];
                    } while (c >= '0' && c <= '9' && argIndex < 1000000);
                    if (argIndex >= argsArray.length) {
                        throw new IllegalArgumentException(FormatMessages.concat("Invalid Format String at position: ", pos));
                    }
                    for (; pos < length; pos++) {
                        c = charArray[pos];
                        if (c != ' ') {
                            break;
                        }
                    }
                    boolean leftAlign;
                    int width;
                    // An optional comma gives the field width; a '-' before it pads on the right
                    // (left-aligned), otherwise the value is right-aligned.
                    if (c == ',') {
                        while (++pos < length && charArray[pos] == ' ') {
                        }
                        if (pos == length) {
                            throw new IllegalArgumentException(FormatMessages.concat("Invalid Format String at position: ", pos));
                        }
                        c = charArray[pos];
                        if (c == '-') {
                            if (++pos == length) {
                                throw new IllegalArgumentException(FormatMessages.concat("Invalid Format String at position: ", pos));
                            }
                            c = charArray[pos];
                            leftAlign = true;
                        } else {
                            leftAlign = false;
                        }
                        if (c < '0' || c > '9') {
                            throw new IllegalArgumentException(FormatMessages.concat("Invalid Format String at position: ", pos));
                        }
                        width = 0;
                        do {
                            width = width * 10 + c - 48;
                            if (++pos == length) {
                                throw new IllegalArgumentException(FormatMessages.concat("Invalid Format String at position: ", pos));
                            }
                            c = charArray[pos];
                        } while (c >= '0' && c <= '9' && width < 1000000);
                    } else {
                        width = 0;
                        leftAlign = false;
                    }
                    for (; pos < length; pos++) {
                        c = charArray[pos];
                        if (c != ' ') {
                            break;
                        }
                    }
                    Object obj = argsArray[argIndex];
                    int closePos;
                    String itemFormat;
                    parsed: {
                        noFormat: {
                            // After ':' the item format runs to the next lone '}'; doubled braces
                            // inside it are unescaped in place, and a lone '{' throws. An empty
                            // format after ':' is treated as no format.
                            if (c == ':') {
                                pos++;
                                int scan = pos;
                                int formatEnd = scan;
                                while (scan != length) {
                                    c = charArray[scan];
                                    scan++;
                                    if (c == '{') {
                                        if (scan >= length || charArray[scan] != '{') {
                                            throw new IllegalArgumentException(FormatMessages.concat("Invalid Format String at position: ", scan));
                                        }
                                        scan++;
                                    } else if (c == '}') {
                                        if (scan >= length || charArray[scan] != '}') {
                                            closePos = scan - 1;
                                            if (formatEnd > pos) {
                                                itemFormat = new String(charArray, pos, formatEnd - pos);
                                                break parsed;
                                            }
                                            pos = closePos;
                                            break noFormat;
                                        }
                                        scan++;
                                    }
                                    charArray[formatEnd] = c;
                                    formatEnd++;
                                }
                                throw new IllegalArgumentException(FormatMessages.concat("Invalid Format String at position: ", scan));
                            }
                        }
                        itemFormat = null;
                        closePos = pos;
                    }
                    // Without a format, the next non-space character must close the placeholder.
                    if (c != '}') {
                        throw new IllegalArgumentException(FormatMessages.concat("Invalid Format String at position: ", closePos));
                    }
                    start = closePos + 1;
                    // null arguments print as empty text; numbers, Guid and Field values get the
                    // item format, anything else uses toString and ignores it.
                    String strA = obj == null ? "" : !(obj instanceof String) ? obj instanceof Number ? NumberFormatter.format(obj, itemFormat) : obj instanceof Guid ? ((Guid) obj).format(itemFormat) : obj instanceof Field ? ((Field) obj).format(itemFormat) : obj.toString() : obj.toString();
                    if (strA == null) {
                        strA = "";
                    }
                    // Pads with spaces up to width; for example "{0,-4}|" with "ab" gives "ab  |",
                    // and "{0,4}" gives "  ab". A value longer than width is never cut.
                    int padding = width - strA.length();
                    if (!leftAlign && padding > 0) {
                        appendRepeatedChar(str, ' ', padding);
                    }
                    str.append(strA);
                    if (leftAlign && padding > 0) {
                        appendRepeatedChar(str, ' ', padding);
                    }
                    continue;
                }
            }
            throw new IllegalArgumentException(FormatMessages.concat("Invalid Format String at position: ", pos));
        }
    }

    public static boolean isOne(int i) {
        return i == 1;
    }

    /**
     * Rounds to the nearest int, with exact halves going to the even neighbour: 2.5 gives 2, 3.5
     * gives 4, -2.5 gives -2 and -3.5 gives -4. Values that would round outside the int range, and
     * NaN, throw ConversionException.
     */
    public static int roundHalfToEven(double value) {
        if (value >= 0.0) {
            if (value < 2.1474836475E09) {
                int truncated = (int) value;
                double fraction = value - truncated;
                // The fraction lies in 0 to 1; truncated + 1 is chosen above one half, or at
                // exactly one half when truncated is odd.
                return fraction > 0.5 || fraction == 0.5 && (truncated & 1) != 0 ? truncated + 1 : truncated;
            }
        } else if (value >= -2.1474836485E09) {
            int truncated = (int) value;
            double fraction = value - truncated;
            // For negatives the fraction lies in -1 to 0, so rounding goes down, mirroring the
            // positive branch.
            return fraction < -0.5 || fraction == -0.5 && (truncated & 1) != 0 ? truncated - 1 : truncated;
        }
        throw new ConversionException("Overflow_Int32");
    }

    /**
     * Does nothing for null and logs an IOException from close instead of rethrowing it; other
     * exceptions still propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Logger.error("Error closing resource", e);
            }
        }
    }

    /** The place of a Latin letter in the alphabet, either case (A is 0); -1 for any other character (a TOC field's \f entry type letter, CellUtils.letterIndex). */
    public static int indexOfLetter(char ch) {
        char upper = Character.toUpperCase(ch);
        return upper >= 'A' && upper <= 'Z' ? upper - 'A' : -1;
    }

    /** Adds item to list unless the list already holds it. */
    public static <T> void addIfAbsent(java.util.List<T> list, T item) {
        // Duplicates are judged by equals through contains, which scans the whole list on every
        // call.
        if (!list.contains(item)) {
            list.add(item);
        }
    }
}
