// Stand-in for the DrawingML geometry path reader (a:path): the path is passed over and gives none.
package app.layout;

import app.text.ShapePath;

public final class ShapePathParser {
    private ShapePathParser() {
    }

    public static ShapePath parsePath(XmlReader reader, PropertyFlags flags) {
        ChartReaderBase.skipElement(reader);
        return null;
    }
}
