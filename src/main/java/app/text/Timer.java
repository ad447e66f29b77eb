package app.text;

/** A timer whose ticks a listener is told of (SurfaceSplitter.onTick). */
public class Timer {
}
