// Stand-in for the WordprocessingML importer core's tcPr reader (a subsystem none of its users shows): it passes over the element.
package app.layout;

public class CellPropertiesReader {
    public void read(CellReadContext context, CellProperties format) {
        context.getReader().skip();
    }

    /** An hMerge element: val "restart" starts a merge (1), "continue" or none continues it (2), as ST_Merge defines. */
    public static void readHorizontalMerge(XmlReader reader, CellProperties format) {
        format.setHorizontalMerge("restart".equals(reader.getOrDefault("val", "continue")) ? 1 : 2);
    }
}
