package app.text;

/** Whole numbers in English words (the CardText, OrdText and DollarText formats of a field's \* switch). */
public final class NumberWords {
    private static final String[] ONES = {"zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten",
        "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen", "seventeen", "eighteen", "nineteen"};
    private static final String[] TENS = {"", "", "twenty", "thirty", "forty", "fifty", "sixty", "seventy", "eighty", "ninety"};
    private static final String[] GROUPS = {"", " thousand", " million", " billion", " trillion", " quadrillion", " quintillion"};

    private static final NumberWords ENGLISH = new NumberWords();

    /** The words of the language (only English is held, so every language gets it). */
    public static NumberWords forLanguage(int language) {
        return ENGLISH;
    }

    /** The word between a whole amount and its fraction ("and", as in DollarText). */
    public String getConjunction() {
        return "and";
    }

    /** value in words, its first letter upper case when capitalize is set, as an ordinal ("twenty-first") when ordinal is. */
    public static StringBuilder toWords(long value, boolean capitalize, boolean ordinal, int language) {
        String words = value == 0 ? ONES[0] : "";
        for (int g = 0; value > 0; g++, value /= 1000) {
            int part = (int) (value % 1000);
            if (part != 0) {
                words = wordsBelowThousand(part) + GROUPS[g] + (words.isEmpty() ? "" : " " + words);
            }
        }
        if (ordinal) {
            words = words.endsWith("one") ? words.substring(0, words.length() - 3) + "first"
                : words.endsWith("two") ? words.substring(0, words.length() - 3) + "second"
                : words.endsWith("three") ? words.substring(0, words.length() - 5) + "third"
                : words.endsWith("five") ? words.substring(0, words.length() - 4) + "fifth"
                : words.endsWith("eight") ? words + "h"
                : words.endsWith("nine") ? words.substring(0, words.length() - 1) + "th"
                : words.endsWith("twelve") ? words.substring(0, words.length() - 6) + "twelfth"
                : words.endsWith("y") ? words.substring(0, words.length() - 1) + "ieth" : words + "th";
        }
        StringBuilder builder = new StringBuilder(words);
        if (capitalize) {
            builder.setCharAt(0, Character.toUpperCase(builder.charAt(0)));
        }
        return builder;
    }

    private static String wordsBelowThousand(int n) {
        String words = n >= 100 ? ONES[n / 100] + " hundred" : "";
        n %= 100;
        if (n != 0) {
            String rest = n < 20 ? ONES[n] : TENS[n / 10] + (n % 10 != 0 ? "-" + ONES[n % 10] : "");
            words = words.isEmpty() ? rest : words + " " + rest;
        }
        return words;
    }
}
