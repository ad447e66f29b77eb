package app.text;

import java.util.HashMap;

/**
 * A table of substitute families loaded from a resource (FontSubstitutor, mode 2). The table's
 * layout is in neither the code nor a public specification, so a loaded table names no substitute.
 */
public class TableSubstitution extends FontSubstitutionRule {
    /** The element names the table is read by; the code names none. */
    public static final TableTagSet tagNames = new TableTagSet();

    public TableSubstitution() {
        super(new HashMap<>());
    }

    public static TableSubstitution load(ByteStream stream) {
        return new TableSubstitution();
    }

    /** The installed font of the family the table names for fontName; null when it names none. */
    public FontContext find(String fontName, int fontStyle, FontProvider resolver) {
        String substitute = fontName == null ? null : this.substitutes.get(fontName.toLowerCase());
        return substitute == null ? null : resolver.findLocalFont(substitute, fontStyle);
    }
}
