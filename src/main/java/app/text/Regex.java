package app.text;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A compiled regular expression. The flags are those of java.util.regex.Pattern, e.g. 66 is
 * CASE_INSENSITIVE | UNICODE_CASE.
 */
public class Regex {
    public final Pattern pattern;

    public Regex(String pattern, int flags) {
        this.pattern = Pattern.compile(pattern, flags);
    }

    /** The first match in text; a failed match has success false. */
    public RegexMatch match(String text) {
        Matcher matcher = this.pattern.matcher(text);
        return new RegexMatch(matcher, matcher.find());
    }

    /** Whether the expression matches somewhere in text. */
    public boolean isMatch(String text) {
        return this.pattern.matcher(text).find();
    }

    /** How many times the expression matches in text. */
    public int matchCount(String text) {
        Matcher matcher = this.pattern.matcher(text);
        int count = 0;
        while (matcher.find()) {
            count++;
        }
        return count;
    }

    /** The matches of regex in text from start on, in a list (StyleList.getMatchAt). */
    public static app.layout.StyleList find(Regex regex, String text, int start) {
        Matcher matcher = regex.pattern.matcher(text);
        app.layout.StyleList matches = new app.layout.StyleList(0);
        int from = start;
        while (from <= text.length() && matcher.find(from)) {
            matches.items.add(new RegexMatch(matcher, true));
            from = matcher.end() > matcher.start() ? matcher.end() : matcher.end() + 1;
        }
        return matches;
    }

    /** text with its regex metacharacters made literal. */
    public static String quote(String text) {
        return Pattern.quote(text);
    }

    /** text with every match replaced by replacement. */
    public String replaceAll(String text, String replacement) {
        return this.pattern.matcher(text).replaceAll(replacement);
    }
}
