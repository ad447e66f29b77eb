package app.layout;

/** The legend of a chart. */
public class LegendData implements Cloneable {
    public LegendData copy() {
        try {
            return (LegendData) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
