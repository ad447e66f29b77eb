package app.layout;

/** A box of laid-out content inside an inline box. */
public class ContentBox extends Base {
    /** The first content box among the box's child boxes, depth first; null when there is none. */
    public static ContentBox findFirst(InlineBox box) {
        BoxList list = box.getListState(false);
        if (list == null) {
            return null;
        }
        for (Base child : list.boxes) {
            ContentBox found = child instanceof ContentBox ? (ContentBox) child
                    : child instanceof InlineBox ? findFirst((InlineBox) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The section box the content is laid out in (a SectionBox). */
    public Object section;
}
