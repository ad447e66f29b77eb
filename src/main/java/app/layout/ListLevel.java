package app.layout;

/** A level of a list: the number its numbering starts at (ListRenderer reads it from start-value). */
public class ListLevel {
    public int startAt = 1;

    public void setStartAt(int startAt) {
        this.startAt = startAt;
    }
}
