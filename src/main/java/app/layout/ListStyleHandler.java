/*
 * Turns a list element's type attribute into CSS declarations. It always adds display and
 * text-align, then adds at most one list-style-type.
 */
package app.layout;

import app.text.SimilarityMatcher;
import app.text.TableTagSet;

public final class ListStyleHandler extends ListHandlerBase {
    /**
     * The order matters: the indices 0-4 and 5-7 that the two switches in apply test refer to
     * positions in this set.
     */
    public static final TableTagSet LIST_TYPES = new TableTagSet("1", "a", "A", "i", "I", "disc", "circle", "square");

    public final void apply(RunContext context, EventQueue builder) {
        builder.add(new NamedStyle("display", CssValue.LIST_DISPLAY, (byte) 0));
        builder.add(new NamedStyle("text-align", CssValue.LIST_ALIGN, (byte) 0));

        // A missing attribute reads as an empty string.
        String type = context.getAttribute("type", "");
        int idx = LIST_TYPES.indexOf(type);
        // The ordered types are matched on the raw value, so "a" and "A" stay distinct, as do "i"
        // and "I".
        switch (idx) {
            case 0: builder.add(new NamedStyle("list-style-type", CssValue.DECIMAL, (byte) 0));
            break;

            case 1: builder.add(new NamedStyle("list-style-type", CssValue.LOWER_ALPHA, (byte) 0));
            break;

            case 2: builder.add(new NamedStyle("list-style-type", CssValue.UPPER_ALPHA, (byte) 0));
            break;

            case 3: builder.add(new NamedStyle("list-style-type", CssValue.LOWER_ROMAN, (byte) 0));
            break;

            case 4: builder.add(new NamedStyle("list-style-type", CssValue.UPPER_ROMAN, (byte) 0));
            break;
        }

        // The bullet names are matched only after SimilarityMatcher.normalize. A value that fits
        // no listed case adds no list-style-type.
        type = SimilarityMatcher.normalize(type);
        idx = LIST_TYPES.indexOf(type);
        switch (idx) {
            case 5: builder.add(new NamedStyle("list-style-type", CssValue.DISC, (byte) 0));
            break;

            case 6: builder.add(new NamedStyle("list-style-type", CssValue.CIRCLE, (byte) 0));
            break;

            case 7: builder.add(new NamedStyle("list-style-type", CssValue.SQUARE, (byte) 0));
            break;
        }
    }
}
