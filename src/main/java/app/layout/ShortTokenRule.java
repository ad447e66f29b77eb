/*
 * Matches a line started by '#' with an indent of at most 3, a line field 1 to 6 characters long,
 * and content that is empty or begins with whitespace. It then records the content and the match
 * length, and reports type code 15.
 */
package app.layout;

import app.text.ListUtil;

public final class ShortTokenRule extends BlockParser {
    @Override
    public final boolean matchesAt(String s, int start) {
        if (!acceptsLine(s, start)) {
            return false;
        }
        int end = getIndent();
        if (end > 3) {
            return false;
        }
        if (line.length() <= 0 || line.length() > 6) {
            return false;
        }
        if (content.length() > 0 && !app.layout.util.Strings.isWhitespace(content.charAt(0))) {
            return false;
        }
        ListUtil.addAndGetIndex(lines, content);
        matchLength = line.length();
        return true;
    }

    @Override
    public final boolean isStartChar(char c) {
        return c == '#';
    }

    @Override
    public final byte getTypeCode() {
        return 15;
    }
}
