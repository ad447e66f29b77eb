package app.font;

import app.text.DataReader;
import java.util.Map;

/**
 * Small bit, number and stream helpers shared by the font and layout code.
 */
public final class PathUtils {
    private PathUtils() {
    }

    /** True when the two 16-bit values have a set bit in common. */
    public static boolean bitwiseAndNonZeroShort(short value, short mask) {
        return (value & mask) != 0;
    }

    /** Throws when fewer than count bytes are left to read. */
    public static void ensureAvailable(DataReader reader, int count) {
        if (count < 0 || reader.stream.length() - reader.stream.position() < count) {
            throw new IllegalStateException("Unexpected end of stream.");
        }
    }

    /** True when at least count bytes are left to read. */
    public static boolean canRead(DataReader reader, int count) {
        return reader.stream.length() - reader.stream.position() >= count;
    }

    /** The value under key, or null when map has no such key. */
    public static <K, V> V getIfKeyExists(Map<K, V> map, Object key) {
        return map.containsKey(key) ? map.get(key) : null;
    }

    /** The number of set bits in value. */
    public static int bitCount(int value) {
        return Integer.bitCount(value);
    }

    /** True for a Unicode scalar value: 0 to 0x10FFFF and not a surrogate. */
    public static boolean isValidCodePoint(int codePoint) {
        return codePoint >= 0 && codePoint <= 0x10FFFF && (codePoint < 0xD800 || codePoint > 0xDFFF);
    }

    /** True for a code point above the Basic Multilingual Plane, which takes two UTF-16 chars. */
    public static boolean isSupplementaryCodePoint(int codePoint) {
        return codePoint >= 0x10000 && codePoint <= 0x10FFFF;
    }
}
