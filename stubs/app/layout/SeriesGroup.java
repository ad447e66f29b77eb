// Stand-in for the chart layout engine (a layout engine none of its users shows): a group of series drawn together.
package app.layout;

import java.util.ArrayList;
import java.util.HashMap;

public class SeriesGroup {
    public boolean stacked;
    public boolean percent;
    public boolean clustered;
    public ArrayList<Series> series = new ArrayList<>();
    public ArrayList<Axis> axes = new ArrayList<>();
    public HashMap<Integer, Object> options = new HashMap<>();

    public boolean isStacked() {
        return stacked;
    }

    public boolean isPercent() {
        return percent;
    }

    public boolean isClustered() {
        return clustered;
    }

    public ArrayList<Series> getSeries() {
        return series;
    }

    public ArrayList<Axis> getAxes() {
        return axes;
    }

    public HashMap<Integer, Object> getOptions() {
        return options;
    }

    public Series getFirstSeries() {
        return series.get(0);
    }
}
