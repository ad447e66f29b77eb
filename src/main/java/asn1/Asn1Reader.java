/*
 * Decodes one tag-length-contents value into the value classes by recursive descent. readObject
 * reads the identifier and length, then gathers a constructed value's elements in one of two ways:
 * with a child reader confined to the contents (definite length), or with itself up to the
 * end-of-contents marker (indefinite length). It then builds the value by tag class. All readers
 * share one array; pos only moves forward, and each readObject leaves it just past the value it
 * read.
 */
package asn1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads BER and DER encodings (tag, length, contents) into the ASN.1 value classes. Definite
 * lengths give the Der classes, indefinite ones the Ber classes.
 */
final class Asn1Reader {
    /**
     * Values of the top two identifier bits (first & 0xC0); context-specific (0x80) and private
     * (0xC0) classes have no constant and both go to tagged.
     */
    private static final int CLASS_UNIVERSAL = 0x00;
    private static final int CLASS_APPLICATION = 0x40;

    private final byte[] data;
    /**
     * Exclusive end of this reader's window; next, hasMore and the length check all stop here, so
     * a child reader can not read past its parent's contents.
     */
    private final int end;
    private int pos;

    Asn1Reader(byte[] data) {
        this(data, 0, data.length);
    }

    private Asn1Reader(byte[] data, int start, int end) {
        this.data = data;
        this.pos = start;
        this.end = end;
    }

    // Writes a definite length: one byte below 128, else 0x80 plus the count of big-endian bytes
    // that follow.
    static void writeLength(ByteArrayOutputStream out, int length) {
        // For example 300 (0x012C) counts two bytes and writes 0x82, 0x01, 0x2C; write keeps only
        // the low 8 bits of each shifted value.
        if (length < 0x80) {
            out.write(length);
            return;
        }
        int count = 0;
        for (int rest = length; rest != 0; rest >>>= 8) {
            count++;
        }
        out.write(0x80 | count);
        for (int shift = 8 * (count - 1); shift >= 0; shift -= 8) {
            out.write(length >>> shift);
        }
    }

    boolean hasMore() {
        return this.pos < this.end;
    }

    /**
     * Reads the whole value at pos, nested elements included; an indefinite-length value also
     * consumes its end-of-contents marker.
     */
    Asn1Primitive readObject() throws IOException {
        int first = next();
        // Bits 7-6 hold the class, bit 5 the constructed flag and bits 4-0 the tag number, so 0x30
        // is a universal constructed sequence (16).
        int tagClass = first & 0xC0;
        boolean constructed = (first & 0x20) != 0;
        int tagNo = first & 0x1F;
        // Tag numbers from 31 up follow in base 128, high bit set on all but the last byte.
        if (tagNo == 0x1F) {
            tagNo = 0;
            int b;
            do {
                b = next();
                // Checked before shifting, which would otherwise overflow the int; 0x1F 0x81 0x01
                // gives tag (1 << 7) | 1 = 129.
                if (tagNo > (Integer.MAX_VALUE >>> 7)) {
                    throw new IOException("Tag number is too large.");
                }
                tagNo = (tagNo << 7) | (b & 0x7F);
            } while ((b & 0x80) != 0);
        }
        // A lone 0x80 means indefinite length; any other byte with the high bit set counts the
        // length bytes that follow.
        int length = next();
        boolean indefinite = length == 0x80;
        int contentStart = this.pos;
        List<Asn1Encodable> elements = null;
        byte[] contents;
        if (indefinite) {
            if (!constructed) {
                throw new IOException("A primitive encoding can not have an indefinite length.");
            }
            elements = new ArrayList<>();
            // The elements are read by this same reader, so each nested value moves pos forward
            // before the marker is looked for again.
            while (!atEndOfContents()) {
                elements.add(readObject());
            }
            // The contents keep the element encodings but leave out the marker; atEndOfContents
            // has checked that both marker bytes lie inside the window, so skipping them stays in
            // range.
            contents = Arrays.copyOfRange(this.data, contentStart, this.pos);
            this.pos += 2;
        } else {
            if ((length & 0x80) != 0) {
                int count = length & 0x7F;
                // More than four bytes can not fit an int; four bytes with the top bit set give a
                // negative length, which the check below rejects.
                if (count > 4) {
                    throw new IOException("Length of " + count + " bytes is too large.");
                }
                length = 0;
                for (int i = 0; i < count; i++) {
                    length = (length << 8) | next();
                }
            }
            // Moves past any long-form length bytes just read.
            contentStart = this.pos;
            // Comparing with the bytes left, not with pos + length, keeps a large length from
            // overflowing the sum.
            if (length < 0 || length > this.end - this.pos) {
                throw new IOException("Encoding is truncated.");
            }
            this.pos += length;
            // Constructed contents are copied too, because the application-specific classes keep
            // the raw octets.
            contents = Arrays.copyOfRange(this.data, contentStart, this.pos);
            if (constructed) {
                // The child's window ends where these contents end, so its elements must fill the
                // contents exactly or reading fails as truncated.
                elements = new Asn1Reader(this.data, contentStart, this.pos).readAll();
            }
        }
        if (tagClass == CLASS_UNIVERSAL) {
            return universal(tagNo, constructed, indefinite, contents, elements);
        }
        if (tagClass == CLASS_APPLICATION) {
            return indefinite ? new BerApplicationSpecific(tagNo, contents) : new DerApplicationSpecific(constructed, tagNo, contents);
        }
        return tagged(tagNo, indefinite, contents, elements);
    }

    private List<Asn1Encodable> readAll() throws IOException {
        List<Asn1Encodable> elements = new ArrayList<>();
        while (hasMore()) {
            elements.add(readObject());
        }
        return elements;
    }

    // Context-specific and private tags. Primitive contents are implicitly tagged and kept as
    // octets; one element inside is taken as explicitly tagged, several as an implicit sequence.
    private static Asn1Primitive tagged(int tagNo, boolean indefinite, byte[] contents, List<Asn1Encodable> elements) {
        // elements is null only for a definite-length primitive encoding, since indefinite length
        // was already rejected for primitives.
        if (elements == null) {
            return new Asn1TaggedObject(false, tagNo, new Asn1OctetString(contents));
        }
        // Zero or several elements make an implicit sequence; [0] around one INTEGER becomes an
        // explicit tag holding that Asn1Integer.
        boolean explicit = elements.size() == 1;
        Asn1Encodable inner = explicit ? elements.get(0) : sequence(indefinite, elements);
        return indefinite ? new BerTaggedObject(explicit, tagNo, inner) : new Asn1TaggedObject(explicit, tagNo, inner);
    }

    /**
     * primitive and constructed enforce the form each type needs; text decodes string contents
     * with the type's character set.
     */
    private static Asn1Primitive universal(int tagNo, boolean constructed, boolean indefinite, byte[] contents, List<Asn1Encodable> elements) throws IOException {
        switch (tagNo) {
            case 1:
                // contents[0] is read only after the length is checked to be exactly one.
                if (primitive(constructed, tagNo, contents).length != 1) {
                    throw new IOException("A boolean must hold one byte.");
                }
                return new Asn1Boolean(contents[0] != 0);
            case 2:
                return new Asn1Integer(integer(primitive(constructed, tagNo, contents)));
            case 3:
                return constructed ? joinBitStrings(elements) : bitString(contents);
            case 4:
                // Any constructed octet string becomes a BerOctetString, whatever its length form.
                return constructed ? new BerOctetString(joinOctets(elements)) : new Asn1OctetString(contents);
            case 5:
                if (primitive(constructed, tagNo, contents).length != 0) {
                    throw new IOException("NULL must be empty.");
                }
                return DerNull.INSTANCE;
            case 6:
                return new Asn1ObjectIdentifier(objectIdentifier(primitive(constructed, tagNo, contents)));
            case 8:
                return new Asn1External(constructed(elements, tagNo));
            case 10:
                return new Asn1Enumerated(integer(primitive(constructed, tagNo, contents)));
            case 12:
                return new DerUtf8String(text(constructed, tagNo, contents, StandardCharsets.UTF_8));
            case 16:
                return sequence(indefinite, constructed(elements, tagNo));
            case 17: {
                Asn1Encodable[] members = constructed(elements, tagNo).toArray(new Asn1Encodable[0]);
                return indefinite ? new BerSet(members) : new DerSet(members);
            }
            case 19:
                // ISO-8859-1 maps each byte to one char, so these strings hold one char per
                // contents byte.
                return new DerPrintableString(text(constructed, tagNo, contents, StandardCharsets.ISO_8859_1));
            case 20:
                return new DerT61String(text(constructed, tagNo, contents, StandardCharsets.ISO_8859_1));
            case 21:
                return new DerVideotexString(text(constructed, tagNo, contents, StandardCharsets.ISO_8859_1));
            case 22:
                return new DerIa5String(text(constructed, tagNo, contents, StandardCharsets.ISO_8859_1));
            case 23:
                return new Asn1UtcTime(text(constructed, tagNo, contents, StandardCharsets.ISO_8859_1));
            case 24:
                return new Asn1GeneralizedTime(text(constructed, tagNo, contents, StandardCharsets.ISO_8859_1));
            // An ObjectDescriptor (7) is a GraphicString under its own tag.
            case 7:
            case 25:
                return new DerGraphicString(text(constructed, tagNo, contents, StandardCharsets.ISO_8859_1));
            case 26:
                return new DerVisibleString(text(constructed, tagNo, contents, StandardCharsets.ISO_8859_1));
            case 30:
                return new DerBmpString(text(constructed, tagNo, contents, StandardCharsets.UTF_16BE));
            default:
                // Tags handled nowhere above, such as 0, 9, 11 or 18, end the decoding.
                throw new IOException("Unknown universal tag " + tagNo + ".");
        }
    }

    /**
     * Shared by tag 16 and by implicitly tagged constructed values; the length form picks the Ber
     * or Der class.
     */
    private static Asn1Sequence sequence(boolean indefinite, List<Asn1Encodable> elements) {
        Asn1Encodable[] members = elements.toArray(new Asn1Encodable[0]);
        return indefinite ? new BerSequence(members) : new DerSequence(members);
    }

    private static byte[] primitive(boolean constructed, int tagNo, byte[] contents) throws IOException {
        if (constructed) {
            throw new IOException("Universal tag " + tagNo + " must be primitive.");
        }
        return contents;
    }

    private static List<Asn1Encodable> constructed(List<Asn1Encodable> elements, int tagNo) throws IOException {
        if (elements == null) {
            throw new IOException("Universal tag " + tagNo + " must be constructed.");
        }
        return elements;
    }

    private static String text(boolean constructed, int tagNo, byte[] contents, Charset charset) throws IOException {
        return new String(primitive(constructed, tagNo, contents), charset);
    }

    private static BigInteger integer(byte[] contents) throws IOException {
        if (contents.length == 0) {
            throw new IOException("An integer must hold at least one byte.");
        }
        // Big-endian two's complement: 0xFF is -1 and 0x00 0xFF is 255. Emptiness is checked first
        // because BigInteger rejects an empty array.
        return new BigInteger(contents);
    }

    // The first byte counts the unused bits at the end, 0 to 7, and must be 0 when no bits follow.
    private static DerBitString bitString(byte[] contents) throws IOException {
        // contents[0] is signed, so the test below 0 also rejects counts from 128 up; 0x03 0xB0
        // gives the byte 0xB0 with 3 unused bits.
        if (contents.length == 0 || contents[0] < 0 || contents[0] > 7 || (contents.length == 1 && contents[0] != 0)) {
            throw new IOException("Malformed bit string.");
        }
        return new DerBitString(Arrays.copyOfRange(contents, 1, contents.length), contents[0]);
    }

    // A constructed bit string: its pieces' bits in order; only the last piece may leave bits
    // unused.
    private static DerBitString joinBitStrings(List<Asn1Encodable> elements) throws IOException {
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        int padBits = 0;
        for (Asn1Encodable element : elements) {
            // A nonzero padBits here means an earlier piece left bits unused yet was not the last;
            // nested constructed pieces pass, being DerBitString too.
            if (!(element instanceof DerBitString) || padBits != 0) {
                throw new IOException("Malformed constructed bit string.");
            }
            DerBitString piece = (DerBitString) element;
            joined.write(piece.getBytes(), 0, piece.getBytes().length);
            padBits = piece.padBits;
        }
        return new DerBitString(joined.toByteArray(), padBits);
    }

    private static byte[] joinOctets(List<Asn1Encodable> elements) throws IOException {
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        for (Asn1Encodable element : elements) {
            if (!(element instanceof Asn1OctetString)) {
                throw new IOException("Malformed constructed octet string.");
            }
            byte[] octets = ((Asn1OctetString) element).getOctets();
            joined.write(octets, 0, octets.length);
        }
        return joined.toByteArray();
    }

    // Arcs in base 128, high bit set on all but an arc's last byte. The first number holds two
    // arcs: 40 * first + second for first arcs 0 and 1, 80 + second for first arc 2, so 0x2A 0x86
    // 0x48 gives "1.2.840".
    private static String objectIdentifier(byte[] contents) throws IOException {
        if (contents.length == 0 || (contents[contents.length - 1] & 0x80) != 0) {
            throw new IOException("Malformed object identifier.");
        }
        StringBuilder identifier = new StringBuilder();
        BigInteger value = BigInteger.ZERO;
        for (byte b : contents) {
            // BigInteger lets an arc run to any number of bytes without overflow.
            value = value.shiftLeft(7).or(BigInteger.valueOf(b & 0x7F));
            if ((b & 0x80) != 0) {
                continue;
            }
            if (identifier.length() == 0) {
                // For example 0x88 0x37 gives 1079, which is at least 80, so the arcs are 2 and
                // 999.
                int firstArc = value.compareTo(BigInteger.valueOf(80)) >= 0 ? 2 : value.intValue() / 40;
                identifier.append(firstArc).append('.').append(value.subtract(BigInteger.valueOf(40L * firstArc)));
            } else {
                identifier.append('.').append(value);
            }
            value = BigInteger.ZERO;
        }
        return identifier.toString();
    }

    private boolean atEndOfContents() throws IOException {
        // With fewer than two bytes left the marker can not follow, so the value is truncated
        // rather than ended.
        if (this.pos + 1 >= this.end) {
            throw new IOException("Indefinite-length encoding has no end-of-contents marker.");
        }
        return this.data[this.pos] == 0 && this.data[this.pos + 1] == 0;
    }

    private int next() throws IOException {
        if (this.pos >= this.end) {
            throw new IOException("Encoding is truncated.");
        }
        // Masked to 0 to 255 so the byte's sign does not carry into tag and length arithmetic.
        return this.data[this.pos++] & 0xFF;
    }
}
