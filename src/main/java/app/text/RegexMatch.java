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

    public RegexMatch(Matcher matcher, boolean success) {
        this.success = success;
        for (int i = 0; i <= matcher.groupCount(); i++) {
            String value = success ? matcher.group(i) : null;
            this.groups.add(new Group(value != null, value == null ? "" : value));
        }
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
