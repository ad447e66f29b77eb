package app.text;

/**
 * String helpers: emptiness tests and composite formatting with numbered placeholders.
 */
public final class SimilarityMatcher {
    /** As the matcher of a filtered format: the primary and secondary patterns it matches; null for none. */
    public String primary;
    public String secondary;

    public boolean hasPrimary() {
        return !isEmpty(primary);
    }

    public boolean hasSecondary() {
        return !isEmpty(secondary);
    }

    /** Throws when valid is false, naming the value that failed. */
    public static void check(boolean valid, String value) {
        if (!valid) {
            throw new IllegalArgumentException("Invalid value: " + value);
        }
    }

    /** The text; null when it is null or empty. */
    public static String nullIfEmpty(String text) {
        return isEmpty(text) ? null : text;
    }

    /** The text; the empty text when it is null. */
    public static String orEmpty(String text) {
        return text == null ? "" : text;
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    // Ordinal comparison; two nulls are equal.
    public static boolean areEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    // Lower case by the invariant rules, so the result doesn't depend on the device locale.
    public static String normalize(String text) {
        return text.toLowerCase(java.util.Locale.ROOT);
    }

    // Replaces each {n} by String.valueOf(args[n]); "{{" and "}}" stand for literal braces. For
    // example format("{0},{1}", "a", 2) gives "a,2". A placeholder that is not a number, has no
    // closing brace or has no argument throws IllegalArgumentException.
    public static String format(String pattern, Object... args) {
        StringBuilder builder = new StringBuilder(pattern.length());
        int i = 0;
        while (i < pattern.length()) {
            char c = pattern.charAt(i);
            if ((c == '{' || c == '}') && i + 1 < pattern.length() && pattern.charAt(i + 1) == c) {
                builder.append(c);
                i += 2;
            } else if (c == '{') {
                int end = pattern.indexOf('}', i);
                if (end < 0) {
                    throw new IllegalArgumentException("Unclosed placeholder in format: " + pattern);
                }
                int index;
                try {
                    index = Integer.parseInt(pattern.substring(i + 1, end).trim());
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException("Bad placeholder in format: " + pattern, e);
                }
                if (index < 0 || index >= args.length) {
                    throw new IllegalArgumentException("No argument " + index + " for format: " + pattern);
                }
                builder.append(args[index]);
                i = end + 1;
            } else {
                builder.append(c);
                i++;
            }
        }
        return builder.toString();
    }

    // Equality ignoring case, as font names are compared (FallbackFonts); two nulls are equal.
    public static boolean sameName(String first, String second) {
        return matches(first, second, 1);
    }

    // Ordinal equality; two nulls are equal.
    public static boolean isSimilar(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    // matches with comparison type 0, exact (HtmlNodeBuilder compares class names so).
    public static boolean matches(String first, String second) {
        return matches(first, second, 0);
    }

    // Compares by a comparison type: 0, 2 and 4 compare exactly, 1, 3 and 5 ignore case; two
    // nulls are equal. Any other type throws IllegalArgumentException.
    public static boolean matches(String first, String second, int comparisonType) {
        if (comparisonType < 0 || comparisonType > 5) {
            throw new IllegalArgumentException("Unknown comparison type: " + comparisonType);
        }
        if (first == null || second == null) {
            return first == second;
        }
        return (comparisonType & 1) != 0 ? first.equalsIgnoreCase(second) : first.equals(second);
    }

    // Whether text begins with prefix, compared by a comparison type as in matches: 1, 3 and 5
    // ignore case. Throws NullPointerException for a null text or prefix.
    public static boolean startsWith(String text, String prefix, int comparisonType) {
        if (comparisonType < 0 || comparisonType > 5) {
            throw new IllegalArgumentException("Unknown comparison type: " + comparisonType);
        }
        return text.regionMatches((comparisonType & 1) != 0, 0, prefix, 0, prefix.length());
    }

    // The index of the last value in text, compared as endsWith compares (odd types ignore case); -1 when none.
    public static int lastIndexOf(String text, String value, int comparisonType) {
        if ((comparisonType & 1) != 0) {
            for (int i = text.length() - value.length(); i >= 0; i--) {
                if (text.regionMatches(true, i, value, 0, value.length())) {
                    return i;
                }
            }
            return -1;
        }
        return text.lastIndexOf(value);
    }

    // Whether text ends with suffix, case and all.
    public static boolean endsWith(String text, String suffix) {
        return text.endsWith(suffix);
    }

    // Whether text ends with suffix, compared as startsWith compares.
    public static boolean endsWith(String text, String suffix, int comparisonType) {
        if (comparisonType < 0 || comparisonType > 5) {
            throw new IllegalArgumentException("Unknown comparison type: " + comparisonType);
        }
        return text.regionMatches((comparisonType & 1) != 0, text.length() - suffix.length(), suffix, 0, suffix.length());
    }

    // Index of the first of the chars in text from start within count chars, or -1.
    public static int indexOfAny(String text, char[] chars, int start, int count) {
        for (int i = start; i < start + count; i++) {
            if (contains(chars, text.charAt(i))) {
                return i;
            }
        }
        return -1;
    }

    // The text without any of the chars at either end.
    public static String trim(String text, char[] chars) {
        return stripChars(text, chars);
    }

    // Ordinal comparison by char value; null sorts before any string and two nulls are equal.
    public static int compareStrings(String first, String second) {
        if (first == null) {
            return second == null ? 0 : -1;
        }
        if (second == null) {
            return 1;
        }
        return first.compareTo(second);
    }

    // The part of text from start up to (not including) end, as String.substring gives it.
    public static String substring(String text, int start, int end) {
        return text.substring(start, end);
    }

    // Index of the first occurrence of value in text, or -1; the comparison type is read as in
    // matches (odd types ignore case).
    public static int indexOf(String text, String value, int comparisonType) {
        if (comparisonType < 0 || comparisonType > 5) {
            throw new IllegalArgumentException("Unknown comparison type: " + comparisonType);
        }
        if ((comparisonType & 1) == 0) {
            return text.indexOf(value);
        }
        for (int i = 0; i + value.length() <= text.length(); i++) {
            if (text.regionMatches(true, i, value, 0, value.length())) {
                return i;
            }
        }
        return -1;
    }

    // Whether value occurs in text; the comparison type is read as in matches.
    public static boolean containsAt(String text, String value, int comparisonType) {
        return indexOf(text, value, comparisonType) >= 0;
    }

    // Compares whole strings by a comparison type: 0 and 1 by culture, 2 and 3 invariant, 4 and 5
    // by char value; odd types ignore case, as in matches.
    public static int compare(String first, String second, int comparisonType) {
        int length = Math.max(first.length(), second.length());
        boolean ignoreCase = (comparisonType & 1) != 0;
        return comparisonType < 2 ? compareCulture(first, 0, second, length, ignoreCase)
                : comparisonType < 4 ? compareInvariant(first, 0, second, length, ignoreCase)
                : compareOrdinal(first, 0, second, length, ignoreCase);
    }

    // Compares up to length characters of first from firstIndex with up to length characters of
    // second from its start, by the current culture's rules; ignoreCase leaves case differences
    // out. Returns a negative number, zero or a positive number as for compareTo.
    public static int compareCulture(String first, int firstIndex, String second, int length, boolean ignoreCase) {
        return compareCollated(java.text.Collator.getInstance(), first, firstIndex, second, length, ignoreCase);
    }

    // As compareCulture, by the invariant (root) rules, so the result doesn't depend on the device
    // locale.
    public static int compareInvariant(String first, int firstIndex, String second, int length, boolean ignoreCase) {
        return compareCollated(java.text.Collator.getInstance(java.util.Locale.ROOT), first, firstIndex, second, length, ignoreCase);
    }

    // As compareCulture, by char value; ignoreCase compares the upper-case forms.
    public static int compareOrdinal(String first, int firstIndex, String second, int length, boolean ignoreCase) {
        int firstLength = Math.min(length, first.length() - firstIndex);
        int secondLength = Math.min(length, second.length());
        int count = Math.min(firstLength, secondLength);
        for (int i = 0; i < count; i++) {
            char a = first.charAt(firstIndex + i);
            char b = second.charAt(i);
            if (ignoreCase) {
                a = Character.toUpperCase(a);
                b = Character.toUpperCase(b);
            }
            if (a != b) {
                return a - b;
            }
        }
        return firstLength - secondLength;
    }

    private static int compareCollated(java.text.Collator collator, String first, int firstIndex, String second, int length, boolean ignoreCase) {
        if (ignoreCase) {
            collator.setStrength(java.text.Collator.SECONDARY);
        }
        String a = first.substring(firstIndex, firstIndex + Math.min(length, first.length() - firstIndex));
        String b = second.substring(0, Math.min(length, second.length()));
        return collator.compare(a, b);
    }

    /** text without the leading run of ch: ("\"a\"", '"') gives "a\"". */
    public static String trimStart(String text, char ch) {
        int start = 0;
        while (start < text.length() && text.charAt(start) == ch) {
            start++;
        }
        return text.substring(start);
    }

    /** text without the count characters from start on: ("url:a", 0, 4) gives "a". */
    public static String remove(String text, int start, int count) {
        return text.substring(0, start) + text.substring(start + count);
    }

    /** text without everything from start on. */
    public static String removeFrom(String text, int start) {
        return text.substring(0, start);
    }

    /** text without the trailing run of ch: ("1,,", ',') gives "1", and (",2", ',') stays ",2". */
    public static String trimEnd(String text, char ch) {
        int end = text.length();
        while (end > 0 && text.charAt(end - 1) == ch) {
            end--;
        }
        return text.substring(0, end);
    }

    // The comparison type whose switch case (see Comparisons) is the given code: 6 is the invariant
    // comparison ignoring case, 5 the current culture's ignoring case.
    private static int comparisonTypeOf(int caseCode) {
        for (int i = 0; i < Comparisons.ordinals.length; i++) {
            if (Comparisons.ordinals[i] == caseCode) {
                return i;
            }
        }
        throw new IllegalArgumentException("Unknown comparison: " + caseCode);
    }

    // As matches, with the comparison given by its switch case code.
    public static boolean equalsByMode(String first, String second, int caseCode) {
        return matches(first, second, comparisonTypeOf(caseCode));
    }

    // As containsAt, with the comparison given by its switch case code.
    public static boolean containsByMode(String text, String value, int caseCode) {
        return containsAt(text, value, comparisonTypeOf(caseCode));
    }

    // As startsWith, with the comparison given by its switch case code.
    public static boolean startsWithByMode(String text, String prefix, int caseCode) {
        return startsWith(text, prefix, comparisonTypeOf(caseCode));
    }

    /**
     * The case a comparison switch takes for each comparison type 0 to 5 (current culture, the
     * same ignoring case, invariant, the same ignoring case, ordinal, ordinal ignoring case): 1,
     * the default case, compares by char value exactly.
     */
    public static final class Comparisons {
        public static final int[] ordinals = {2, 5, 3, 6, 1, 4};
    }

    /** The white space characters that stripChars and trim remove: space, tab, CR, LF and FF. */
    public static final char[] WHITESPACE = {' ', '\t', '\r', '\n', '\f'};

    // The text without the given characters at either end; "" when nothing else is left.
    public static String stripChars(String text, char[] chars) {
        int start = 0;
        int end = text.length();
        while (start < end && contains(chars, text.charAt(start))) {
            start++;
        }
        while (end > start && contains(chars, text.charAt(end - 1))) {
            end--;
        }
        return text.substring(start, end);
    }

    // The text without white space (as ListUtil.isWhitespace reads it) at either end.
    public static String trim(String text) {
        int start = 0;
        int end = text.length();
        while (start < end && ListUtil.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end > start && ListUtil.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.substring(start, end);
    }

    // The parts of text between any of the separators, options as .NET's StringSplitOptions:
    // 1 drops empty parts, 2 trims each part (TocField splits its \t argument so).
    public static String[] split(String text, String[] separators, int options) {
        java.util.ArrayList<String> parts = new java.util.ArrayList<>();
        int start = 0;
        int i = 0;
        while (i <= text.length()) {
            String found = null;
            for (String separator : separators) {
                if (i < text.length() && !separator.isEmpty() && text.startsWith(separator, i)) {
                    found = separator;
                    break;
                }
            }
            if (found == null && i < text.length()) {
                i++;
                continue;
            }
            String part = text.substring(start, i);
            if ((options & 2) != 0) {
                part = part.trim();
            }
            if ((options & 1) == 0 || !part.isEmpty()) {
                parts.add(part);
            }
            if (found == null) {
                break;
            }
            i += found.length();
            start = i;
        }
        return parts.toArray(new String[0]);
    }

    // The parts of text between separators, empty parts included; "a,,b" gives "a", "" and "b".
    public static String[] split(String text, char separator) {
        java.util.ArrayList<String> parts = new java.util.ArrayList<>();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == separator) {
                parts.add(text.substring(start, i));
                start = i + 1;
            }
        }
        parts.add(text.substring(start));
        return parts.toArray(new String[0]);
    }

    // Whether text begins with prefix. The comparison is given by its case number in
    // Comparisons.ordinals (1 to 6): 1 ordinal, 2 current culture, 3 invariant, 4 ordinal
    // ignoring case, 5 current culture ignoring case, 6 invariant ignoring case. A null text never
    // matches.
    public static boolean matchesPrefix(String text, String prefix, int comparisonCase) {
        if (comparisonCase < 1 || comparisonCase > 6) {
            throw new IllegalArgumentException("Unknown comparison case: " + comparisonCase);
        }
        if (text == null || text.length() < prefix.length()) {
            return false;
        }
        boolean ignoreCase = comparisonCase >= 4;
        switch (comparisonCase) {
            case 2:
            case 5:
                return compareCulture(text, 0, prefix, prefix.length(), ignoreCase) == 0;
            case 3:
            case 6:
                return compareInvariant(text, 0, prefix, prefix.length(), ignoreCase) == 0;
            default:
                return compareOrdinal(text, 0, prefix, prefix.length(), ignoreCase) == 0;
        }
    }

    public static boolean contains(char[] chars, char ch) {
        for (char c : chars) {
            if (c == ch) {
                return true;
            }
        }
        return false;
    }

    // The text with each run of spaces replaced by one space; "a   b  c" gives "a b c".
    public static String collapseSpaces(String text) {
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch != ' ' || builder.length() == 0 || builder.charAt(builder.length() - 1) != ' ') {
                builder.append(ch);
            }
        }
        return builder.toString();
    }

    /** The text upper-cased in no particular culture (TextRunNode2's case mapping when no culture is built). */
    public static String normalizeCase(String text) {
        return text.toUpperCase(java.util.Locale.ROOT);
    }
}
