package app.layout;

import app.text.IndexedMap;

/**
 * The entries of a chart's legend by their index, bound to the chart they belong to
 * (DocumentModel.content).
 */
public class NodeRegistry {
    public final Chart chart;
    public final IndexedMap<NodeEntry> map = new IndexedMap<>(0);

    public NodeRegistry(Chart chart) {
        this.chart = chart;
    }
}
