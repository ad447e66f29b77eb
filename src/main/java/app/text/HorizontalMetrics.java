package app.text;

import android.graphics.Matrix;
import java.util.HashMap;

/**
 * A table of names mapped to int codes. Built from positions and colours instead, it holds the
 * colour stops of a gradient.
 */
public class HorizontalMetrics {
    private final HashMap<String, Integer> codes;
    // Gradient stops: positions from 0 to 1 in rising order, and the colour at each.
    public float[] positions;
    public int[] colors;

    public HorizontalMetrics(int capacity) {
        this.codes = new HashMap<>(capacity);
    }

    /** Adds name with its code; adding a name again replaces its code. */
    public void put(String name, int code) {
        this.codes.put(name, code);
    }

    public HorizontalMetrics(float[] positions, int[] colors) {
        this.codes = new HashMap<>();
        this.positions = positions;
        this.colors = colors;
    }

    /**
     * The transform as a platform matrix; none gives the identity.
     */
    public static Matrix toMatrix(PathRecord transform) {
        Matrix matrix = new Matrix();
        if (transform != null) {
            matrix.setValues(new float[]{transform.m11, transform.m21, transform.dx, transform.m12, transform.m22, transform.dy, 0, 0, 1});
        }
        return matrix;
    }
}
