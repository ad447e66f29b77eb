package app.layout;

import java.util.ArrayList;

/**
 * A paragraph's list formatting (Paragraph.getListFormat): the list levels it is numbered by;
 * cleared, the paragraph is numbered by none (CellUtils.applyBullet and TocField clear it, under
 * two names).
 */
public class ListFormat {
    public final ArrayList<Object> list = new ArrayList<>();
    public final ArrayList<Object> levels = list;

    /** Whether the paragraph is numbered by no list level. */
    public boolean isEmpty() {
        return list.isEmpty();
    }
}
