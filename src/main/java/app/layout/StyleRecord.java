package app.layout;

/**
 * A style entry kept by an id registry under its number.
 */
public class StyleRecord {
    /** The style this entry was made for. */
    public StyleRef style;

    public StyleRecord(StyleRef style) {
        this.style = style;
    }
}
