package app.layout;

import app.text.KeyedList;
import java.util.HashMap;

/** The chartData of an extended chart: its data caches by id. */
public class ChartData {
    public HashMap<Integer, SeriesCache> caches = new HashMap<>();
    public KeyedList<Extension> extLst;
}
