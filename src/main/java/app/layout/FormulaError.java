/*
 * A field result whose text is an error message and whose result type is 7; two factories build
 * the undefined-bookmark and syntax-error messages.
 */
package app.layout;

import app.text.SimilarityMatcher;

public final class FormulaError extends FieldData {

    public String message;

    public FormulaError(final String message) {
        this.message = message;
    }

    public static FormulaError undefinedBookmark(final String s) {
        // The name is upper-cased first, so total gives "!Undefined Bookmark, TOTAL".
        return new FormulaError(SimilarityMatcher.format("!Undefined Bookmark, {0}", s.toUpperCase()));
    }

    public static FormulaError syntaxError() {
        return new FormulaError("!Syntax Error");
    }

    @Override
    public final String getText() {
        return this.message;
    }

    @Override
    public final int getResultType() {
        return 7;
    }
}
