// Stand-in for the DOCX importer core's section reader (a subsystem none of its users shows); index 1 of its names is sectPr, the child of sectPrChange.
package app.layout;

import app.text.TableTagSet;

public class SectionReader {
    public static final TableTagSet ELEMENT_NAMES = new TableTagSet("sectPrChange", "sectPr");

    public PropertyReader propertyReader;

    public static class PropertyReader {
        /** Passes over the element it is given. */
        public void read(OoxmlImporter reader, PropertySet target) {
            reader.getXmlReader().skip();
        }
    }
}
