// Stand-in for the DOCX importer core's paragraph/table property handler (a subsystem none of its users shows); NAMES index 0 is pPr, the child of pPrChange.
package app.layout;

import app.text.TableTagSet;

public class TableStyleHandler {
    public static final TableTagSet NAMES = new TableTagSet("pPr");

    public final ChildHandler childHandler = new ChildHandler();

    public static class ChildHandler {
        /** Passes over the element it is given. */
        public void handleChild(ElementContext properties, CountedSource consumers, ElementRun attributeRecord, RevisionReader revision) {
            properties.getReader().skip();
        }
    }
}
