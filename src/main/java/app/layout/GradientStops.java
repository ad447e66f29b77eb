package app.layout;

import app.text.GradientStop;

/**
 * Gradient stop helpers.
 */
public final class GradientStops {
    private GradientStops() {
    }

    /** The stops run the other way: in reverse order, each at 1 minus its offset. */
    public static GradientStop[] reverse(GradientStop[] stops) {
        GradientStop[] result = new GradientStop[stops.length];
        for (int i = 0; i < stops.length; i++) {
            GradientStop stop = stops[stops.length - 1 - i];
            result[i] = new GradientStop(stop.color, 1.0f - stop.offset);
        }
        return result;
    }
}
