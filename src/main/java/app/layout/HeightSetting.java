package app.layout;

/** The height of a paragraph's frame: its rule (0 at least, 1 exactly, 2 auto) and height in twips. */
public class HeightSetting {
    public int rule;
    public int height;

    /** A frame height fetched from a paragraph is its own (CountedSource.fetch), so there is no shared value to copy first. */
    public void detach() {
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
