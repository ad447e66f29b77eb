package app.layout;

import app.text.Stroker;

/**
 * Holds a path tool made by kind: 22 is the stroker BevelShapeElement offsets contours with; the
 * font source is kept for tools that draw text.
 */
public class ToolHolder {
    public Object tool;
    public FontSource fonts;

    public ToolHolder(int kind, FontSource fonts) {
        this.tool = kind == 22 ? new Stroker() : null;
        this.fonts = fonts;
    }
}
