// Stand-in for the DOCX importer core's reader of a revision's author, date and formatting (a subsystem none of its users shows): it reads none of them.
package app.layout;

import java.util.Date;

public class RevisionReader {
    public String author;
    public Date date;
    public final AttributeArray formatting = new AttributeArray();

    public RevisionReader(XmlReader reader) {
    }
}
