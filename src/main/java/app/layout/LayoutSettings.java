package app.layout;

/**
 * The settings a layout pass runs with.
 */
public class LayoutSettings {
    public boolean allowBreak;
    public boolean fixedWidth;
    public boolean hasBorder;
    public int depth;
    public int margin;
    public boolean enabled;
    public boolean compact;
}
