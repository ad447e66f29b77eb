// Stand-in: the tab step of a linked TOC entry (copy pipeline, TocField).
package app.layout;

public class LinkTab extends TabDefinition {
    public LinkTab(int styleId, StyleSheet styles) {
    }
}
