package app.layout;

/**
 * The format of laid-out text (a line's or a run's): whether it holds an editable region, how its
 * start and end are laid out (3 drops their space), its letter spacing and whether it is hidden.
 */
public class RunFormat {
    public boolean editableRegion;
    public int startMode;
    public int endMode;
    public int spacing;
    public boolean hidden;
    /** Whether the text runs vertically (LayoutCalculator). */
    public boolean vertical;

    public boolean isVertical() {
        return this.vertical;
    }

    public boolean hasEditableRegion() {
        return this.editableRegion;
    }

    public boolean isHidden() {
        return this.hidden;
    }
}
