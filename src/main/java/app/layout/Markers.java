package app.layout;

/**
 * The control characters of document text: the paragraph, line, page, column and section breaks
 * as the text of a document holds them, and the line ends of text written into it.
 */
public final class Markers {
    public static final String paragraphBreak = "\r";
    public static final String crlf = "\r\n";
    public static final String lineFeed = "\n";
    /** A carriage return written with lineBreakMode 1: kept in its paragraph as a line break. */
    public static final String carriageReturnMarker = "\u000b";
    public static final String pageBreakMarker = "\f";
    public static final String columnBreakMarker = "\u000e";
    public static final String sectionBreakMarker = "\f";

    private Markers() {
    }
}
