package app.layout;

import app.text.ListUtil;

public final class CharCursor {
    public int position;
    public char currentChar;
    public char nextChar;
    public String text;

    public CharCursor(String source) {
        StringBuilder builder = new StringBuilder(source);
        ListUtil.replaceAllOccurrences(builder, "\r\n", "\n");
        ListUtil.replaceChars(builder, '\r', '\n');
        ListUtil.replaceChars(builder, (char) 0xFFFF, '\u0000');
        this.text = builder.toString();
        moveTo(-1);
    }

    public final boolean isValidIndex(int position) {
        return position >= 0 && position < text.length();
    }

    public final void moveTo(int newPosition) {
        this.position = newPosition;
        currentChar = isValidIndex(newPosition) ? text.charAt(newPosition) : 0xFFFF;
        int nextPosition = newPosition + 1;
        nextChar = isValidIndex(nextPosition) ? text.charAt(nextPosition) : 0xFFFF;
    }

    public final void advance(int offset) {
        moveTo(position + offset);
    }

    public final void retreat() {
        moveTo(position - 1);
    }

    public final String substring(int stepsAhead) {
        if (stepsAhead <= 0)
            return "";

        int startIndex = position + 1;
        int itemCount = startIndex + stepsAhead;
        return (isValidIndex(startIndex) && isValidIndex(itemCount - 1)) ? text.substring(startIndex, itemCount) : "";
    }

    public final CursorSnapshot snapshot() {
        return new CursorSnapshot(this, position);
    }
}
