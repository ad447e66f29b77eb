package app.layout;

import app.text.IndexedMap;

/**
 * The entries of a chart's legend by their index, bound to the chart they belong to
 * (DocumentModel.content).
 */
public class NodeRegistry {
    public final Chart chart;
    public final IndexedMap<NodeEntry> map = new IndexedMap<>(0);
    /** The index a legend entry read last is given (LegendEntry.index); nothing in the files sets it. */
    public int nextIndex;

    public NodeRegistry(Chart chart) {
        this.chart = chart;
    }

    /** Orders entries by their index, highest first when descending is set (ChartSeriesList moves them in that order). */
    public static class SeriesComparator implements java.util.Comparator<NodeEntry> {
        public final boolean descending;

        public SeriesComparator(boolean descending) {
            this.descending = descending;
        }

        @Override
        public int compare(NodeEntry a, NodeEntry b) {
            return descending ? Integer.compare(b.key, a.key) : Integer.compare(a.key, b.key);
        }
    }
}
