/*
 * Holds a CSS font family, style and weight as three strings and compares keys by those values, so
 * two keys built from the same strings act as one map key.
 */
package app.text;

import java.util.Objects;

/**
 * A font as CSS names it: family, style and weight values. Equal keys share one CSS class.
 */
public final class FontKey {
    public final String fontFamily;
    public final String fontStyle;
    public final String fontWeight;

    public FontKey(String fontFamily, String fontStyle, String fontWeight) {
        this.fontFamily = fontFamily;
        this.fontStyle = fontStyle;
        this.fontWeight = fontWeight;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof FontKey)) {
            return false;
        }
        FontKey other = (FontKey) obj;
        // Objects.equals treats two null fields as equal, so keys that both lack a weight still
        // match.
        return Objects.equals(this.fontFamily, other.fontFamily) && Objects.equals(this.fontStyle, other.fontStyle)
                && Objects.equals(this.fontWeight, other.fontWeight);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the three fields that equals compares, so equal keys land in the same
        // bucket.
        return Objects.hash(this.fontFamily, this.fontStyle, this.fontWeight);
    }
}
