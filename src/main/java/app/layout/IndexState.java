package app.layout;

/**
 * What IndexFieldParser keeps while it reads one index element: its names, the field it becomes
 * and whether the field's end marker is still to be written.
 */
public class IndexState {
    public String elementName;
    /** The element name with "-source" appended. */
    public String sourceName;
    /** The element name with "-entry-template" appended. */
    public String entryTemplateName;
    /** The field code, such as "TOC" or "INDEX", with the switches read so far. */
    public String instruction;
    public int fieldType;
    public String styleName;
    /** Set when readIndexSection writes the end marker itself. */
    public boolean closeField;
    /** Set when no end marker has been written yet. */
    public boolean fieldPending;
}
