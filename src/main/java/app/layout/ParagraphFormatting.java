package app.layout;

import java.util.HashMap;
import java.util.Objects;

/**
 * A paragraph's formatting as last worked out: its values by key, and the parts (their own
 * formattings) by key.
 */
public class ParagraphFormatting {
    public HashMap<Integer, Object> values = new HashMap<>();
    public HashMap<Integer, ParagraphFormatting> parts = new HashMap<>();

    /** The part of the key, made empty on first use. */
    public ParagraphFormatting part(int key) {
        return parts.computeIfAbsent(key, k -> new ParagraphFormatting());
    }

    /** Whether both hold the same values and parts. */
    public boolean matches(ParagraphFormatting other) {
        return Objects.equals(values, other.values) && Objects.equals(parts, other.parts);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ParagraphFormatting && matches((ParagraphFormatting) o);
    }

    @Override
    public int hashCode() {
        return Objects.hash(values, parts);
    }

    /** A copy with the same values and copies of the parts (TocField saves a paragraph's format so). */
    public ParagraphFormatting copy() {
        ParagraphFormatting copy = new ParagraphFormatting();
        copy.values.putAll(values);
        parts.forEach((key, part) -> copy.parts.put(key, part.copy()));
        return copy;
    }

    /** Drops what was worked out. */
    public void reset() {
        values.clear();
        parts.clear();
    }
}
