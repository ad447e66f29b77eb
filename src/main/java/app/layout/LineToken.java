package app.layout;

/**
 * A token of line-based markup, such as a heading underline or a list marker. matches splits a
 * line into its indentation, the text before the first marker character, the run of marker
 * characters and the text after it; the subclass then decides what the parts make.
 */
public abstract class LineToken extends ParseNode {
    /** The line the token was read from, from the start position on. */
    public String text;
    public String leadingText = "";
    public String markerText = "";
    public String trailingText = "";
    public int kind;
    public int level;

    public abstract boolean tryParse(String line, int start);

    public abstract boolean isMarkerChar(char c);

    public abstract byte getTokenType();

    /** tryParse and isMarkerChar are this token's matchesAt and isStartChar. */
    @Override
    public boolean matchesAt(String text, int start) {
        return tryParse(text, start);
    }

    @Override
    public boolean isStartChar(char c) {
        return isMarkerChar(c);
    }

    /** The node kind is the token type (ParserState2 takes kind 16 as an EqualsDashToken). */
    @Override
    public byte tagKind() {
        return getTokenType();
    }

    /** The texts a parser state hands over, and the context it puts in place of the saved one. */
    public java.util.ArrayList<String> tokens = new java.util.ArrayList<>();
    public Object context, savedContext;

    public int getIndentWidth() {
        return getIndent();
    }

    public int getLength() {
        return this.text.length();
    }

    /**
     * Splits line from start; false when the rest of the line holds no marker character. The
     * marker run is the longest run of marker characters from the first one found.
     */
    public boolean matches(String line, int start) {
        this.text = line.substring(start);
        int i = start;
        while (i < line.length() && (line.charAt(i) == ' ' || line.charAt(i) == '\t')) {
            i++;
        }
        this.indent = TextMeasure.measureWidth(line.substring(start, i));
        int markerStart = i;
        while (markerStart < line.length() && !isMarkerChar(line.charAt(markerStart))) {
            markerStart++;
        }
        if (markerStart == line.length()) {
            return false;
        }
        int markerEnd = markerStart;
        while (markerEnd < line.length() && isMarkerChar(line.charAt(markerEnd))) {
            markerEnd++;
        }
        this.leadingText = line.substring(i, markerStart);
        this.markerText = line.substring(markerStart, markerEnd);
        this.trailingText = line.substring(markerEnd);
        return true;
    }
}
