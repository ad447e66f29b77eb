// Stand-in: the step of the copy pipeline that gathers a TOC entry's runs (TocField); it gathers none here.
package app.layout;

import java.util.ArrayList;

public class TocRun implements NodeTransform {
    public final ArrayList<Item> items = new ArrayList<>();
    public int firstLength;
    public Item lastItem;
    public int level;
    public boolean figures;

    public TocRun(boolean keepTabs, boolean extra, int level, boolean figures) {
        this.level = level;
        this.figures = figures;
    }

    @Override
    public Node2 evaluate(Node2 node, Node2 current, boolean deep, Options options) {
        return current;
    }
}
