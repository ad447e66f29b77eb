package app.text;

import java.util.ArrayList;

/**
 * Where a drawer puts what it draws: the drawing state, the root layer of the drawn shapes, and
 * the raster targets made for raster operations.
 */
public final class Layout {
    /** The device drawn on: its extent in device units, packed as two floats. */
    public static final class Device {
        public final long extent;

        public Device(long extent) {
            this.extent = extent;
        }
    }

    /** What raster targets are made as: the pixel format of their bitmaps. */
    public static final class Output {
        public final int format;

        public Output(int format) {
            this.format = format;
        }
    }

    public final Device device;
    public final Output output;
    public DrawState state;
    public MaskShape root = new MaskShape();
    // What is left to do once the drawn content has been placed, in order.
    public final ArrayList<PendingAction> pendingActions = new ArrayList<>();
    // The raster target drawn content also goes to; null until one is needed.
    public RasterTarget rasterTarget;
    public final ArrayList<RasterTarget> rasterTargets = new ArrayList<>();

    public Layout(long deviceExtent, int pixelFormat, TextFont defaultFont) {
        this.state = new DrawState(defaultFont);
        this.device = new Device(deviceExtent);
        this.output = new Output(pixelFormat);
    }

    /**
     * Adds an item drawn in drawing units: it is placed by the state's transform and clipped by the
     * state's clip, which is in device space.
     */
    public void addShape(Object item) {
        ShapeGroup placed = new ShapeGroup();
        placed.clipPath = this.state.transformState.matrix();
        placed.add(item);
        if (this.state.clip.path == null) {
            addDirect(placed);
            return;
        }
        ShapeGroup clipped = new ShapeGroup();
        clipped.fragment = this.state.clip.path;
        clipped.add(placed);
        addDirect(clipped);
    }

    /** Adds an item already in device space, as it is. */
    public void addDirect(Object item) {
        this.root.group.add(item);
        if (this.rasterTarget != null) {
            this.rasterTarget.mask.group.add(item);
        }
    }
}
