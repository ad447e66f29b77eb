package app.layout;

import app.text.ListUtil;

public final class ShortTokenRule extends TokenRule {
    @Override
    public final boolean matchesAt(String s, int start) {
        if (!shouldProcess(s, start)) {
            return false;
        }
        int end = getLevel();
        if (end > 3) {
            return false;
        }
        if (token.length() <= 0 || token.length() > 6) {
            return false;
        }
        if (rest.length() > 0 && !app.text.NameFilter.isBoundary(rest.charAt(0))) {
            return false;
        }
        ListUtil.append(output, rest);
        matchLength = token.length();
        return true;
    }

    @Override
    public final boolean isStartChar(char c) {
        return c == '#';
    }

    @Override
    public final byte getType() {
        return 15;
    }
}
