package app.text;

import java.util.Comparator;

/**
 * Compares two strings
 * 
 */
public final class StringComparator implements Comparator {
    /** The instance. */
    public static StringComparator
            INSTANCE = new StringComparator();

    /**
     * Compares two strings.
     * 
     * @param o1
     *            the first object
     * @param o2
     *            the second object
     * @return 0 if they are equal, negative of first is smaller, positive if
     *         first is bigger
     */
    @Override
    public int compare(Object o1, Object o2) {
        String s1 = (String) o1;
        String s2 = (String) o2;

        // Equal strings, including both null, give 0. A null string sorts before any other string.
        if (SimilarityMatcher.areEqual(s1, s2))
            return 0;
        if (s1 == null)
            return -1;
        if (s2 == null)
            return 1;

        int length1 = s1.length();
        int length2 = s2.length();
        int diff = NameFilter.compare(s1, s2, Math.min(length1,
                length2));

        // When the common prefix is equal, the shorter string sorts first. For example, "ab" comes
        // before "abc".
        return (diff != 0) ? diff : length1 - length2;
    }
}
