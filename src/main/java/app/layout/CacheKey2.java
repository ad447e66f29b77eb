/*
 * A value key over five text settings: bold, italic, angle, underline and size. equals compares
 * all five fields and hashCode mixes the same five, so two keys with equal settings land in the
 * same hash slot.
 */
package app.layout;

import app.text.HashUtil;

public final class CacheKey2 {
    @Override
    public final int hashCode() {
        // Fields are folded in a fixed order. Each step multiplies the running hash by 397 and
        // XORs in the next field, so the same values in different fields generally hash
        // differently.
        int h1 = HashUtil.hashBoolean(this.bold);
        int h2 = HashUtil.hashBoolean(this.italic);
        h1 = (h1 * 397 ^ h2) * 397 ^ this.angle;
        h2 = h1 * 397 ^ HashUtil.hashBoolean(this.underline);
        return h2 * 397 ^ this.size;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CacheKey2)) {
            return false;
        }
        CacheKey2 other = (CacheKey2) obj;
        return this.bold == other.bold
                && this.italic == other.italic
                && this.angle == other.angle
                && this.underline == other.underline
                && this.size == other.size;
    }

    public boolean bold;
    public boolean italic;
    public int angle = 0;
    public boolean underline;
    public int size;
}
