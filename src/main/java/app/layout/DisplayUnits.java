package app.layout;

import app.text.KeyedList;

/**
 * The display units of a chart value axis: the unit code (0 none, 1 a custom unit given by
 * customValue, others built-in units), the units label and the extensions. Nothing is written
 * while none of them is set.
 */
public class DisplayUnits {
    public int unitCode;
    public double customValue = Double.NaN;
    public DisplayUnitsLabel labelShape;
    public KeyedList<Extension> labelNode;

    public boolean isSet() {
        return this.unitCode != 0 || this.labelShape != null || this.labelNode != null;
    }
}
