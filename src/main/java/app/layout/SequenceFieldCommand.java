/*
 * A field whose argument 0 names a sequence and whose argument 1 names an optional bookmark. Its
 * createIterator returns an error result or a renderer, depending on checks against these
 * arguments, the document's bookmarks and the field's switches.
 */
package app.layout;

import app.text.NameFilter;
import app.text.TableTagSet;

public class SequenceFieldCommand extends FieldBase
        implements NameIndexLookup {
    public static final TableTagSet FIELD_SWITCHES =
            new TableTagSet("\\c", "\\h",
                    "\\n", "\\r", "\\s");

    public String getSequenceName() {
        return getOrBuildFieldTree().getArgument(0);
    }

    public String getBookmarkName() {
        return getOrBuildFieldTree().getArgument(1);
    }

    @Override
    public final FieldEditor createIterator() {
        // The checks run in order and the first failure wins: main-document-only, then a blank
        // sequence name, then a named bookmark missing from the document.
        if (isMainDocumentOnly()) {
            return new ErrorResult(this, "Error! Main Document Only.");
        }
        if (NameFilter.isBlank(getSequenceName())) {
            return new ErrorResult(this, "Error! No sequence specified.");
        }
        if (isBookmarkMissing(getDocument().bookmarks)) {
            return new ErrorResult(this, "Error! Bookmark not defined.");
        }
        // With the \h switch and no format operations, the result is an empty renderer built with
        // true.
        if ((getOrBuildFieldTree().getSwitch("\\h") != null) &&
                getFormatter().getFormatOps().getCount() == 0) {
            return new FieldRenderer(this, "", true);
        }
        // Otherwise a FieldListener is registered with the document's fields before this field's
        // data is fetched or created.
        getDocument().fields.register(new FieldListener(getDocument()));
        FieldData data = getDocument().fields.getOrCreate(this);
        return new FieldRenderer(this, data);
    }

    /**
     * True for the same three conditions that createIterator reports as errors.
     */
    public final boolean isBroken(BookmarkLookup bookmarks) {
        return isMainDocumentOnly() ||
                NameFilter.isBlank(getSequenceName()) ||
                isBookmarkMissing(bookmarks);
    }

    public final boolean isBookmarkMissing(BookmarkLookup bookmarks) {
        // A blank bookmark name never counts as missing.
        return !NameFilter.isBlank(getBookmarkName()) &&
                bookmarks.lookup(getBookmarkName()) == null;
    }

    public final boolean isMainDocumentOnly() {
        // Holds when property 3 is absent and the \c switch is not given.
        return getProperties().getProperty(3) == null &&
                !hasHyperlinkSwitch();
    }

    @Override
    @Deprecated
    public int lookupIndex(String text) {
        // Indices 0 to 2 of FIELD_SWITCHES map to 1, indices 3 and 4 map to 2, and any other maps
        // to 0.
        int id = FIELD_SWITCHES.indexOf(text);
        switch (id) {
            case 0:
            case 1:
            case 2:
                return 1;
            case 3:
            case 4:
                return 2;
            default:
                return 0;
        }
    }

    public final boolean hasHyperlinkSwitch() {
        return (getOrBuildFieldTree().getSwitch("\\c") != null);
    }
}
