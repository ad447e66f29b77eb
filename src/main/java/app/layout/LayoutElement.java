package app.layout;

/**
 * Empty abstract base with no members to implement.
 */
public abstract class LayoutElement
{
    /** The number the layout gave the note this element stands for (BookmarkReference shows it); none for other elements. */
    public String formatNoteNumber()
    {
        return "";
    }
}
