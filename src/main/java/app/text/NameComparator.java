package app.text;

import app.layout.AttributeBase;
import java.util.Comparator;

/**
 * Orders attributes by name, compared by a comparison type as in SimilarityMatcher.matches: 0 and
 * 1 by the current culture, 2 and 3 by the invariant culture, any other by char value; the odd
 * types ignore case.
 */
public final class NameComparator implements Comparator<AttributeBase> {
    public final int comparisonType;

    public NameComparator(int comparisonType) {
        this.comparisonType = comparisonType;
    }

    @Override
    public int compare(AttributeBase first, AttributeBase second) {
        String a = first.name;
        String b = second.name;
        int length = Math.max(a.length(), b.length());
        boolean ignoreCase = (this.comparisonType & 1) != 0;
        switch (this.comparisonType) {
            case 0:
            case 1:
                return SimilarityMatcher.compareCulture(a, 0, b, length, ignoreCase);
            case 2:
            case 3:
                return SimilarityMatcher.compareInvariant(a, 0, b, length, ignoreCase);
            default:
                return SimilarityMatcher.compareOrdinal(a, 0, b, length, ignoreCase);
        }
    }
}
