package app.layout;

/**
 * One field mapping of a mail-merge data source (w:fieldMapData): type (0 a database column, 1
 * null), name, mapped name, column, language id and dynamic address flag.
 */
public class FieldMapData implements Cloneable {
    public int type;
    public String name;
    public String mappedName;
    public int column;
    public int languageId;
    public boolean dynamicAddress;

    public FieldMapData copy() {
        try {
            return (FieldMapData) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
