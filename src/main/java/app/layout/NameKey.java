/*
 * Keys a name by its raw text, a Hangul-normalized form and an enabled flag, with loose equality.
 * Each text pair matches when the two are equal, or when this side is non-null and
 * SimilarityMatcher.matches accepts the pair with 5. The enabled flags must also be equal.
 */
package app.layout;

import app.text.HashUtil;
import app.text.ListUtil;
import app.text.SimilarityMatcher;

public final class NameKey implements Cloneable {

    public String name;

    public String normalized;

    public boolean enabled;

    public final void setName(String s) {
        name = s;
        // Assigning name directly would leave normalized stale, so this setter keeps the two in
        // step.
        normalized = TextUtil.normalizeHangul(s);
    }

    public final NameKey copy() {
        Object o;
        try {
            o = clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so the catch only wraps a checked exception; the
            // copy shares the same strings.
            throw new IllegalStateException(e);
        }
        return ((NameKey) o);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!ListUtil.sameClass(this, o)) {
            return false;
        } else {
            NameKey q = (NameKey) o;
            if (!SimilarityMatcher.areEqual(normalized, q.normalized)) {
                String a1 = normalized;
                if ((a1 == null) || !SimilarityMatcher.matches(a1, q.normalized, 5)) {
                    return false;
                }
            }
            if (!SimilarityMatcher.areEqual(name, q.name)) {
                String a2 = name;
                if ((a2 == null) || !SimilarityMatcher.matches(a2, q.name, 5)) {
                    return false;
                }
            }

            return enabled == q.enabled;
        }
    }

    @Override
    public final int hashCode() {
        // Names are compared by similarity in equals, so they cannot feed the hash.
        return HashUtil.hashBoolean(enabled);
    }

    public NameKey() {
        super();
        enabled = true;
    }

}
