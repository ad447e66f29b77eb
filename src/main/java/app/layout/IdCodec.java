package app.layout;

import app.text.Guid;

/**
 * Writes the ids of drawing model objects as markup gives them: the GUID in braces, upper case.
 */
public final class IdCodec {
    private IdCodec() {
    }

    /** For example {5F0C7E2A-0B1D-4C52-9A43-1E2B3C4D5E6F}. */
    public static String encode(Guid id) {
        return id.format("B").toUpperCase();
    }
}
