// Stand-in for the DrawingML fill reader (a:noFill, a:solidFill, a:gradFill, a:pattFill): it passes the fill over and gives none.
package app.layout;

public class FillParser {
    public DrawingReader reader;

    public FillParser(DrawingReader reader) {
        this.reader = reader;
    }

    /** The fill of a text outline; none. */
    public Object parseTextFill() {
        return parse(this.reader);
    }

    /** The fill the reader stands on; none. */
    public static Object parse(DrawingReader reader) {
        ChartReaderBase.skipElement(reader.xml);
        return null;
    }

    /** The picture of a picture bullet (a:blip); none. */
    public static Object parseBulletPicture(DrawingReader reader) {
        return parse(reader);
    }
}
