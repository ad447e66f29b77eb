package app.layout;

import app.text.ColorValue;

/**
 * A shading as a source gives it: its back and fore colours and its pattern code.
 */
public class PlotAreaSource {
    public ColorValue backColor;
    public ColorValue foreColor;
    public int pattern;
}
