package app.text;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names of the resources an export writes, by kind: 0 image, 1 font, 2 font class, 3 graphic,
 * 4 clip path, 5 pattern, 6 gradient.
 */
public final class GlyphNames {
    public static final int KIND_COUNT = 7;

    private static final String[] PREFIXES = {"image", "font", "f", "graphic", "clip", "pattern", "gradient"};
    private static final AtomicInteger counter = new AtomicInteger();

    private GlyphNames() {
    }

    public static String prefix(int kind) {
        return PREFIXES[kind];
    }

    /**
     * A name for a resource of the kind that no other name given here repeats, in any document:
     * the numbers run on across all kinds.
     */
    public static String nameOf(int kind) {
        return PREFIXES[kind] + counter.incrementAndGet();
    }
}
