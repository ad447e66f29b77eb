package app.layout;

import app.text.ColorValue;

/**
 * A shading as a source gives it: its back and fore colours and its pattern code.
 */
public class PlotAreaSource {
    public ColorValue backColor;
    public ColorValue foreColor;
    public int pattern;

    /** A shading with no pattern and no colour set shades nothing. */
    public boolean isEmpty() {
        return this.pattern == 0 && (this.backColor == null || this.backColor.isEmpty())
                && (this.foreColor == null || this.foreColor.isEmpty());
    }
}
