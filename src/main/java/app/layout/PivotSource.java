package app.layout;

import app.text.KeyedList;

/** The pivot table a chart is drawn from (pivotSource): its name and format id. */
public class PivotSource {
    public String name;
    public int weight;
    public KeyedList<Extension> extLst;
}
