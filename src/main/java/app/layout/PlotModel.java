package app.layout;

import app.text.ColorValue;

/**
 * A shading as a drawing model: its back and fore colours and its pattern code. It can be made
 * read-only, after which changing it throws.
 */
public class PlotModel extends ModifiableValue {
    public ColorValue backColor;
    public ColorValue foreColor;
    public int pattern;
}
