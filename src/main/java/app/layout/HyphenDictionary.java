package app.layout;

import java.util.HashMap;
import java.util.Locale;

/**
 * Hyphenation patterns of a language: each pattern is a letter string with a digit between its
 * letters ("hy3ph"); at each place the highest digit of all matching patterns wins, and an odd
 * one allows a break there. "." marks the start or end of a word.
 */
public class HyphenDictionary {
    public final HashMap<String, int[]> patterns = new HashMap<>();

    /** Adds a pattern such as ".ach4" or "hy3ph". */
    public void addPattern(String pattern) {
        StringBuilder letters = new StringBuilder();
        int[] values = new int[pattern.length() + 1];
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (Character.isDigit(c))
                values[letters.length()] = c - '0';
            else
                letters.append(c);
        }
        int[] kept = new int[letters.length() + 1];
        System.arraycopy(values, 0, kept, 0, kept.length);
        patterns.put(letters.toString(), kept);
    }

    /**
     * Hyphenates the word, looked up in lower case when lowerCase is set (patterns are written in
     * lower case). No break is allowed within limit letters of either end.
     */
    public Hyphenation hyphenate(String word, boolean lowerCase, int limit) {
        String w = "." + (lowerCase ? word.toLowerCase(Locale.ROOT) : word) + ".";
        int[] values = new int[w.length() + 1];
        for (int start = 0; start < w.length(); start++) {
            for (int end = start + 1; end <= w.length(); end++) {
                int[] p = patterns.get(w.substring(start, end));
                if (p == null)
                    continue;
                for (int k = 0; k < p.length; k++)
                    values[start + k] = Math.max(values[start + k], p[k]);
            }
        }
        // values[i + 2] lies between letter i and letter i + 1 of the word
        int[] positions = new int[word.length()];
        for (int i = 0; i < word.length() - 1; i++) {
            if (i + 1 >= limit && word.length() - i - 1 >= limit)
                positions[i] = values[i + 2];
        }
        return new Hyphenation(positions);
    }
}
