// Stand-in: the tab step of a TOC entry without a link (copy pipeline, TocField).
package app.layout;

public class PlainTab extends TabDefinition {
    public PlainTab(int styleId, StyleSheet styles, int flags) {
    }
}
