package app.layout;

/** A level of a list: the number its numbering starts at (ListRenderer reads it from start-value). */
public class ListLevel {
    public int startAt = 1;
    /** The level's label text (Registry reads it for a chapter number). */
    public String numberFormat;

    /** What follows the number (w:suff); a tab when not given. */
    public ListSuffix suffix = new ListSuffix();

    public ListSuffix getSuffix() {
        return suffix;
    }

    /** Whether the level sets nothing of its own: it starts at 1 and has no label text. */
    public boolean isDefault() {
        return startAt == 1 && numberFormat == null;
    }

    public void setStartAt(int startAt) {
        this.startAt = startAt;
    }
}
