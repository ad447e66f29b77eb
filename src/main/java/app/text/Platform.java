package app.text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * A text encoding: turns strings into bytes and bytes back into text.
 */
public class Platform {
    private static final Platform UNICODE = new Platform(StandardCharsets.UTF_16LE);
    private static final Platform UTF8 = new Platform(StandardCharsets.UTF_8);

    public final Charset charset;
    /** The canonical name of the encoding. */
    public final String name;

    public Platform(Charset charset) {
        this.charset = charset;
        this.name = charset.name();
    }

    // An encoding this runtime has no charset for: it can be named and compared, but encode and
    // decode throw NullPointerException.
    private Platform(String name) {
        this.charset = null;
        this.name = name;
    }

    /** A Platform keeps no decoding state between uses, so there is nothing to reset. */
    public void reset() {
    }

    /** Little-endian UTF-16, the encoding of structured storage names and passwords. */
    public static Platform getInstance() {
        return UNICODE;
    }

    /** UTF-8, the encoding binary writers use for text unless told otherwise. */
    public static Platform getWriterEncoding() {
        return UTF8;
    }

    /** UTF-8, the encoding used to decode names read from binary records. */
    public static Platform getStringDecoder() {
        return UTF8;
    }

    /** Big-endian UTF-16. */
    public static Platform bigEndianUnicode() {
        return new Platform(StandardCharsets.UTF_16BE);
    }

    /**
     * The encoding of a Windows code page number: 1200 and 1201 are UTF-16 little and big endian,
     * 12000 and 12001 UTF-32, 65000 UTF-7, 65001 UTF-8, 20127 US-ASCII, 28591 to 28599
     * ISO-8859-1 to -9, 874 and 1250 to 1258 the Windows code pages; any other number is looked
     * up as "cp" plus the number. A code page the runtime has no charset for (UTF-7 on most
     * runtimes) can still be named and compared.
     */
    public static Platform fromCodePage(int codePage) {
        String name;
        switch (codePage) {
            case 1200: name = "UTF-16LE"; break;
            case 1201: name = "UTF-16BE"; break;
            case 12000: name = "UTF-32LE"; break;
            case 12001: name = "UTF-32BE"; break;
            case 65000: name = "UTF-7"; break;
            case 65001: name = "UTF-8"; break;
            case 20127: name = "US-ASCII"; break;
            case 874: name = "x-windows-874"; break;
            default:
                if (codePage >= 1250 && codePage <= 1258) {
                    name = "windows-" + codePage;
                } else if (codePage >= 28591 && codePage <= 28599) {
                    name = "ISO-8859-" + (codePage - 28590);
                } else {
                    name = "cp" + codePage;
                }
                break;
        }
        if (Charset.isSupported(name)) {
            return new Platform(Charset.forName(name));
        }
        return new Platform(name);
    }

    /**
     * The Windows code page of the encoding, among those of the font charsets
     * (CodePages.codePageNames); -1 for another encoding.
     */
    public int getCodePage() {
        Registry<Integer> pages = CodePages.codePageNames;
        for (int i = 0; i < pages.count; i++) {
            if (fromCodePage(pages.valueAt(i)).equals(this)) {
                return pages.valueAt(i);
            }
        }
        return -1;
    }

    /** Encodings are equal when they have the same canonical name. */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Platform && this.name.equalsIgnoreCase(((Platform) obj).name);
    }

    @Override
    public int hashCode() {
        return this.name.toLowerCase(java.util.Locale.ROOT).hashCode();
    }

    /** The platform's default encoding. */
    public static Platform current() {
        return new Platform(Charset.defaultCharset());
    }

    /**
     * Looks an encoding up by name. An unknown or malformed name throws IllegalArgumentException.
     */
    public static Platform forName(String name) {
        return new Platform(Charset.forName(name));
    }

    /** True when the program runs on Linux, Android included. */
    public static boolean isLinux() {
        return System.getProperty("os.name", "").toLowerCase(java.util.Locale.ROOT).contains("linux");
    }

    /** True when the program runs on Android's runtime. */
    public static boolean isAndroid() {
        return System.getProperty("java.vendor", "").toLowerCase(java.util.Locale.ROOT).contains("android");
    }

    public byte[] encode(String text) {
        return text.getBytes(this.charset);
    }

    /**
     * Encodes the first count characters of text into buffer from offset and returns the number
     * of bytes written.
     */
    public int encodeInto(String text, int count, byte[] buffer, int offset) {
        byte[] bytes = encode(text.substring(0, count));
        System.arraycopy(bytes, 0, buffer, offset, bytes.length);
        return bytes.length;
    }

    public String decode(byte[] bytes) {
        return new String(bytes, this.charset);
    }

    public char[] decode(byte[] bytes, int offset, int count) {
        return new String(bytes, offset, count, this.charset).toCharArray();
    }

    /** The most characters that decoding byteCount bytes in this encoding can give. */
    public int maxCharsFor(int byteCount) {
        return (int) Math.ceil(this.charset.newDecoder().maxCharsPerByte() * (double) byteCount);
    }

    /**
     * The byte order mark that starts text in this encoding: the marker of CodePages for UTF-8,
     * UTF-16 and UTF-32 in either byte order, and UTF-7; empty for every other encoding.
     */
    public byte[] getBytes() {
        switch (this.name.toUpperCase(java.util.Locale.ROOT)) {
            case "UTF-8":
                return CodePages.utf8Marker.clone();
            case "UTF-16LE":
                return CodePages.utf16LeMarker.clone();
            case "UTF-16BE":
            case "UTF-16":
                return CodePages.utf16BeMarker.clone();
            case "UTF-32LE":
                return CodePages.utf32LeMarker.clone();
            case "UTF-32BE":
            case "UTF-32":
                return CodePages.utf32BeMarker.clone();
            case "UTF-7":
                return CodePages.utf7Marker.clone();
            default:
                return new byte[0];
        }
    }

    /** The bytes from the buffer's position to its limit, in a new array; the position is left as it is. */
    public static byte[] toByteArray(java.nio.ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.remaining()];
        buffer.duplicate().get(bytes);
        return bytes;
    }
}
