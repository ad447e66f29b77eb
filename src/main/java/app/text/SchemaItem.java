package app.text;

/**
 * One record of a font's name table: the platform, encoding, language and name ids and the
 * decoded string.
 */
public class SchemaItem {
    public int platformId;
    public int encodingId;
    public int languageId;
    public int nameId;
    public String value;
}
