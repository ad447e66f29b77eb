package app.layout;

import app.text.LineStyle;
import java.util.ArrayList;

/**
 * A custom dash of a line (a:custDash, kind 2 of Geometry's dash slot): its dashes in order, each
 * a dash and a space in thousandths of a percent of the line width.
 */
public class CustomDash extends FrameProps {
    public ArrayList<DashStop> stops = new ArrayList<DashStop>();

    public ArrayList<DashStop> getStops() {
        return this.stops;
    }

    @Override
    public int getKind() {
        return 2;
    }

    @Override
    public FrameProps deepClone() {
        CustomDash copy = new CustomDash();
        for (DashStop stop : this.stops) {
            DashStop stopCopy = new DashStop();
            stopCopy.dash = stop.dash;
            stopCopy.space = stop.space;
            copy.stops.add(stopCopy);
        }
        return copy;
    }

    /**
     * Gives the stroke dash style 11, the one after the eleven preset dashes, and the dashes and
     * spaces in turn as multiples of its width.
     */
    @Override
    public void applyTo(LineStyle style) {
        style.dashStyle = 11;
        style.dashPattern = new float[this.stops.size() * 2];
        for (int i = 0; i < this.stops.size(); i++) {
            style.dashPattern[2 * i] = (float) (this.stops.get(i).dash / 100000.0);
            style.dashPattern[2 * i + 1] = (float) (this.stops.get(i).space / 100000.0);
        }
    }
}
