package app.layout;

import app.text.KeyedList;
import java.util.ArrayList;

/** A data element of an extended chart's chartData: its id and its numDim and strDim, in order. */
public class SeriesCache {
    public int id;
    public ArrayList<SeriesDataWrapper> points = new ArrayList<>();
    public KeyedList<Extension> extLst;
}
