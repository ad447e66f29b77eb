package app.layout;

/**
 * The table style a paragraph in a table takes: its id and the style itself.
 */
public class TableLink {
    public int styleId;
    public StyleEntry style;

    public int getStyleId() {
        return styleId;
    }

    public StyleEntry getStyle() {
        return style;
    }
}
