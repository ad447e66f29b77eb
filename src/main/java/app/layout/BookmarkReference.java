/*
 * Builds the result of a field that shows the formatted number of a note found inside a named
 * bookmark. createIterator reads the bookmark name from the field's first argument and finds the
 * bookmark in the owner document. It takes the first matching node in the bookmark's range and
 * asks the document layout for that note's number text. The \\f switch applies the note type's
 * formatting to the number, and \\p adds a direction label when no link target exists. If any step
 * finds nothing, the method returns an ErrorResult with a fixed message instead of a
 * FieldRenderer.
 */
package app.layout;

import app.text.NameFilter;
import app.text.TableTagSet;
import java.util.ArrayList;

public class BookmarkReference extends FieldBase implements NameIndexLookup
{
    /**
     * The position of each name here decides what lookupIndex returns: \\f is 0, \\h is 1 and \\p
     * is 2.
     */
    public static final TableTagSet SWITCHES = new TableTagSet("\\f", "\\h", "\\p");
    
    public boolean hasHyperlinkSwitch() {
        return this.getOrBuildFieldTree().getSwitch("\\h") != null;
    }

    @Override
    public final FieldEditor createIterator() {
        if (!NameFilter.hasText(this.getBookmarkName())) {
            return new ErrorResult(this, "Error! No bookmark name given.");
        }

        Bookmark bookmark = Bookmark.find(this.getOwnerDocument(), this.getBookmarkName());

        if (bookmark == null) {
            return new ErrorResult(this, "Error! Bookmark not defined.");
        }

        Change change = bookmark.getChange();
        // Collects the nodes in the bookmark's change range that match the single code given; only
        // the first one is used.
        ElementScopeFinder finder = new ElementScopeFinder(change, new int[]{20});
        ArrayList<Node2> found = finder.collect();

        if (found.size() == 0) {
            return new ErrorResult(this, "Error! Bookmark not defined.");
        }

        Footnote footnote = (Footnote) found.get(0);
        ElementScope resultRange = null;
        // A new paragraph that parents the items created below, so the returned scope runs from
        // the number item to the label item within one parent.
        CompositeNode session = new Paragraph(getProperties().getDocument());
        // This is null when the note has no layout entry; numberItem then stays null and the
        // method ends in the error return at the bottom.
        LayoutElement layoutElement = this.getOwnerDocument().layout.lookup(footnote);
        Item numberItem = null;
        Item labelItem = null;

        if (layoutElement != null) {
            String noteNumber = layoutElement.formatNoteNumber();
            numberItem = new Item(getProperties().getDocument(), noteNumber);
            boolean hasSwitch;
            if (this.getOrBuildFieldTree().getSwitch("\\f") != null) {
                hasSwitch = true;
            } else {
                hasSwitch = false;
            }

            if (hasSwitch) {
                numberItem.format.setProperty(ValueConverter.fromFootnoteType(footnote.type));
            }
        }

        if (numberItem != null) {
            session.appendChild(numberItem);
            boolean hasSwitch;
            if (this.getOrBuildFieldTree().getSwitch("\\p") != null) {
                hasSwitch = true;
            } else {
                hasSwitch = false;
            }

            // The label is added only when no link target is set, and its text starts with one
            // space so it is kept apart from the number.
            if (hasSwitch && !this.hasReferenceTarget()) {
                String directionLabel = LayoutUtils.getDirectionLabel(this, bookmark);
                labelItem = new Item(getProperties().getDocument(), (' ' + directionLabel));
            }

            if (labelItem != null) {
                session.appendChild(labelItem);
            } else {
                // With no label, the scope starts and ends on the number item.
                labelItem = numberItem;
            }

            resultRange = new ElementScope(numberItem, true, labelItem, true);
        }

        if (resultRange == null) {
            return new ErrorResult(this, "Error! Bookmark not defined.");
        }
        TypedAdapter adapter = new TypedAdapter(resultRange);
        return new FieldRenderer(this, adapter);
    }

    @Override
    @Deprecated
    public int lookupIndex(String name) {
        // Any of the three known switches returns 1 and any other name returns 0; for example,
        // \"\\h\" has index 1 and yields 1.
        int index = SWITCHES.indexOf(name);
        switch (index) {
            case 0:
            case 1:
            case 2:
                return 1;
        }
        return 0;
    }

    /** Whether the field links somewhere (getLinkTarget), when \\p adds no direction label. */
    public boolean hasReferenceTarget() {
        return getLinkTarget() != null;
    }

    public String getBookmarkName() {
        // createIterator rejects this value when NameFilter.hasText reports no text.
        return this.getOrBuildFieldTree().getArgument(0);
    }

}
