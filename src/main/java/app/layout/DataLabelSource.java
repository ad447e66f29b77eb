package app.layout;

import app.text.ColorValue;

/**
 * A border as a source gives it, to be copied into a border model: its colour, width (format),
 * the two drawing flags, its line style (position; 0 is none) and its distance from the content
 * (offset).
 */
public class DataLabelSource {
    public ColorValue color;
    public double format;
    public boolean showSeries;
    public boolean showValue;
    public int position;
    public double offset;
}
