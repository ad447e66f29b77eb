/*
 * Composite map key pairing a ResultNode with an int. It is equal only to another object of
 * exactly this class whose key is equal and whose index matches.
 */
package app.layout;

import app.text.ObjectUtils;

public final class CacheKey {

    public ResultNode key;
    public int index;

    @Override
    public final boolean equals(Object obj) {
        final boolean result;
        if (ObjectUtils.isSame(null, obj)) {
            result = false;
        } else if (ObjectUtils.isSame(this, obj)) {
            result = true;
        } else if (obj.getClass() != CacheKey.class) {
            result = false;
        } else {
            CacheKey cast = (CacheKey)obj;
            boolean lhs = key.equals(cast.key);
            result = lhs && index == cast.index;
        }
        return result;
    }

    public CacheKey(ResultNode key, int index) {
        super();
        this.key = key;
        this.index = index;
    }

    @Override
    public final int hashCode() {
        // Multiplication binds tighter than XOR, so a key hashing to 1 with index 2 gives 397 ^ 2
        // = 399.
        return key.hashCode() * 397 ^ index;
    }
}
