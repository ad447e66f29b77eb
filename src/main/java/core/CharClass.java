package core;

import app.layout.BreakCodes;

/** Kinds of line item codes, as TextEditorBase.isBlankRun tests them (see BreakCodes). */
public final class CharClass {
    private CharClass() {
    }

    /** A space (category 2). */
    public static boolean isBlank(int code) {
        return BreakCodes.category(code) == 2;
    }

    /** A marker item (MarkerItem's code). */
    public static boolean isMarker(int code) {
        return code == 25604;
    }
}
