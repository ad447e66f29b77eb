// Stand-in for the page layout engine's cache of measured text metrics (LayoutCalculator swaps it in while measuring).
package app.layout;

public class MetricsCache {
}
