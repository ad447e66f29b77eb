package app.text;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * The result of matching a regular expression: whether it matched, and its groups, group 0
 * being the whole match.
 */
public class RegexMatch {
    public final boolean success;
    private final List<Group> groups = new ArrayList<>();
    /** Where the whole match starts in the text, and its length; 0 for a failed match. */
    private final int start;
    private final int length;

    public RegexMatch(Matcher matcher, boolean success) {
        this.success = success;
        this.start = success ? matcher.start() : 0;
        this.length = success ? matcher.end() - matcher.start() : 0;
        for (int i = 0; i <= matcher.groupCount(); i++) {
            String value = success ? matcher.group(i) : null;
            this.groups.add(new Group(value != null, value == null ? "" : value));
        }
    }

    public int start() {
        return this.start;
    }

    public int length() {
        return this.length;
    }

    public List<Group> groups() {
        return this.groups;
    }

    /** One group: a group that took no part in the match has success false and value "". */
    public static final class Group {
        public final boolean success;
        public final String value;

        public Group(boolean success, String value) {
            this.success = success;
            this.value = value;
        }
    }
}
