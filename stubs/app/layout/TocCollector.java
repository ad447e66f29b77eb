// Stand-in: the collector of table-of-contents entries, which finds the headings, styled
// paragraphs and entry fields a TOC field asks for in a laid-out document, with their pages.
// This one finds none.
package app.layout;

import java.util.ArrayList;

public class TocCollector {
    public final ArrayList<TocEntry> entries = new ArrayList<>();

    public TocCollector(StyleContext document, TocOptions options) {
    }

    public void collect() {
    }
}
