package app.text;

/**
 * The path of a path bracket. While recording is set, what is drawn extends the path instead of
 * being drawn. The path is kept in device space: points are moved by the transform of the state
 * that owns the builder as they are added.
 */
public final class PathBuilder {
    // The DrawState the builder belongs to.
    public final Object owner;
    public boolean recording;
    // The ShapeFragment gathered; null when there is none.
    public Object path;
    // The GeometryPath that lines and curves go on; null when the next one starts a new figure.
    public Object currentFigure;

    public PathBuilder(DrawState owner) {
        this.owner = owner;
    }

    private ShapeFragment fragment() {
        if (this.path == null) {
            this.path = new ShapeFragment();
        }
        return (ShapeFragment) this.path;
    }

    /**
     * Adds a figure of its own; with transform set its points are in drawing units and are moved
     * to device space first. A closed figure ends it, so what follows starts a new one.
     */
    public void addElement(GeometryPath element, boolean transform) {
        GeometryPath figure = element.copy();
        if (transform) {
            figure.transform(((DrawState) this.owner).transformState.matrix());
        }
        fragment().paths.add(figure);
        this.currentFigure = figure.closed ? null : figure;
    }

    /** Closes every open figure, as filling the path or clipping with it does. */
    public void finishPath() {
        if (this.path != null) {
            for (GeometryPath figure : ((ShapeFragment) this.path).paths) {
                figure.closed = true;
            }
        }
        this.currentFigure = null;
    }

    /** Copies of the points moved to device space. */
    public long[] transformPoints(long[] points) {
        long[] result = points.clone();
        ((DrawState) this.owner).transformState.matrix().transformPoints(result, result.length);
        return result;
    }

    /**
     * Makes the device point the end of the current figure: a new figure starts there unless the
     * current one already ends at it.
     */
    public void setCurrentPoint(long point) {
        GeometryPath figure = (GeometryPath) this.currentFigure;
        if (figure != null && !figure.segments.isEmpty() && figure.lastPoint(false) == point) {
            return;
        }
        figure = new GeometryPath();
        BatchEvent start = new BatchEvent();
        start.points.add(point);
        figure.segments.add(start);
        fragment().paths.add(figure);
        this.currentFigure = figure;
    }

    /** Adds straight segments through the points, given in drawing units, from the first on. */
    public void addLines(long[] points) {
        if (points.length == 0) {
            return;
        }
        long[] device = transformPoints(points);
        setCurrentPoint(device[0]);
        GeometryPath figure = (GeometryPath) this.currentFigure;
        BatchEvent run;
        GeometryElement last = figure.segments.get(figure.segments.size() - 1);
        if (last instanceof BatchEvent) {
            run = (BatchEvent) last;
        } else {
            run = new BatchEvent();
            run.points.add(device[0]);
            figure.segments.add(run);
        }
        for (int i = 1; i < device.length; i++) {
            run.points.add(device[i]);
        }
    }
}
