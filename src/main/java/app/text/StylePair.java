package app.text;

import app.layout.TokenInfo;

/**
 * Two styles compared with each other; equal to a pair of the same two styles, so that a set of
 * pairs records which comparisons are under way.
 */
public final class StylePair {
    public final TokenInfo first;
    public final TokenInfo second;

    public StylePair(TokenInfo first, TokenInfo second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof StylePair && ((StylePair) obj).first == first && ((StylePair) obj).second == second;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(first) * 31 + System.identityHashCode(second);
    }
}
