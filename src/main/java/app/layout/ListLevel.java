package app.layout;

/** A level of a list: the number its numbering starts at (ListRenderer reads it from start-value). */
public class ListLevel {
    public int startAt = 1;
    /** The level's label text (Registry reads it for a chapter number). */
    public String numberFormat;

    public void setStartAt(int startAt) {
        this.startAt = startAt;
    }
}
