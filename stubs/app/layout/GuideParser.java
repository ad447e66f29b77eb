// Stand-in for the DrawingML geometry guide reader (a:avLst, a:gdLst, a:gd): the guides are passed over.
package app.layout;

import java.util.ArrayList;

public final class GuideParser {
    private GuideParser() {
    }

    public static void parseGuides(ArrayList<Object> guides, boolean preset, XmlReader reader, Object owner) {
        ChartReaderBase.skipElement(reader);
    }

    public static void parseGuidesNamed(boolean adjust, ArrayList<Object> guides, boolean preset, XmlReader reader, Object owner) {
        ChartReaderBase.skipElement(reader);
    }
}
