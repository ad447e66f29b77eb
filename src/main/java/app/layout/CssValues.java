package app.layout;

import app.text.TableTagSet;

/** The text-align of a set of declarations as a code, and back (the keywords of CSS Text 3). */
public final class CssValues {
    public static final TableTagSet TEXT_ALIGN = new TableTagSet("start", "end", "left", "right", "center", "justify", "match-parent");

    private CssValues() {
    }

    /** The code of the declared text-align; 0 (start, its initial value) when none is declared. */
    public static int getTextAlign(PositionKind declarations) {
        String value = declarations.getString("text-align");
        return TEXT_ALIGN.parse(value == null ? null : value.trim(), 0);
    }

    public static ValueSpec fromAlign(int code) {
        return new ValueSpec(new TextValue(TEXT_ALIGN.getName(code, "start")));
    }
}
