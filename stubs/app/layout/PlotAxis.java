// Stand-in for the chart layout engine (a layout engine none of its users shows): an axis of a chart group as the plot layout binds and scales it (PlotLayout); its labels are upright, it has no title and takes no room.
package app.layout;

public class PlotAxis extends Axis {
    public final int id;
    /** The scale the plot layout fills (Axis.scale is the axis' own AxisScale). */
    public Scale plotScale = new Scale();
    public AxisFormatter formatter;
    public boolean percentStacked;
    public boolean stacked;
    public boolean circular;
    public boolean horizontal;
    public boolean deleted;
    public boolean opposite;
    public final LabelStyle labelStyle = new LabelStyle();

    public PlotAxis(int id) {
        this.id = id;
    }

    public int id() {
        return id;
    }

    public void bind(ChartModel model) {
    }

    public Scale scale() {
        return plotScale;
    }

    public boolean isOpposite() {
        return opposite;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isVisible() {
        return !deleted && !hidden;
    }

    public double tickInterval() {
        return 1;
    }

    public double labelInterval() {
        return 1;
    }

    public boolean isBetweenTicks() {
        return true;
    }

    public boolean hasNoLabels() {
        return false;
    }

    public boolean hasTitle() {
        return title != null;
    }

    public int crossMode() {
        return crossMode;
    }

    public float titleGap() {
        return 0.0F;
    }

    public LabelStyle labelStyle() {
        return labelStyle;
    }

    /** The axis number format (numberFormat) and whether it is linked to the source (linkedSource). */
    public Format format() {
        return new Format(linkedSource, numberFormat);
    }

    public static class Format {
        public final boolean sourceLinked;
        public final String formatCode;

        public Format(boolean sourceLinked, String formatCode) {
            this.sourceLinked = sourceLinked;
            this.formatCode = formatCode;
        }

        public boolean isSourceLinked() {
            return sourceLinked;
        }

        public String formatCode() {
            return formatCode;
        }
    }

    /** The labels' text style, its body and the body's rotation, read in one: upright, no line height. */
    public static class LabelStyle {
        public LabelStyle body() {
            return this;
        }

        public LabelStyle rotation() {
            return this;
        }

        public double degrees() {
            return 0;
        }

        public float lineHeight(app.text.SizedStyle canvas) {
            return 0.0F;
        }
    }
}
