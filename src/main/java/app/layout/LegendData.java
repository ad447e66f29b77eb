package app.layout;

/** The legend of a chart; LayoutPlane and ArcLabelLayout read its 3D view settings. */
public class LegendData implements Cloneable {
    public int angle;
    public int depth;
    public boolean rightAngleAxes;
    public boolean hasStartAngle;
    public int startAngle;
    public int heightPercent = 100;
    public int perspective = 30;
    public app.text.KeyedList<Extension> extLst;

    public LegendData copy() {
        try {
            return (LegendData) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
