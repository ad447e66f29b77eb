package app.layout;

import java.util.HashMap;

/**
 * The paragraph a run stands in, as its formatting is resolved: the document, its styles (0 the
 * current one, 1 the one before a tracked change), its table style and cell when it stands in a
 * table, and its own values by key.
 */
public class ParagraphNode {
    public CompositeNode document;
    public StyleEntry[] styles = new StyleEntry[2];
    public TableLink tableLink;
    public Child cell;
    public HashMap<Integer, Object> values = new HashMap<>();

    /** The layout tree of the paragraph's content. */
    public LayoutTree tree;

    public LayoutTree getTree() {
        return tree;
    }

    public CompositeNode getDocument() {
        return document;
    }

    /** The style of the index; the current one (0) stands in for a former one (1) that is not set. */
    public StyleEntry getStyle(int index) {
        StyleEntry style = styles[index];
        return style == null ? styles[0] : style;
    }

    public TableLink getTableLink() {
        return tableLink;
    }

    public Child getCell() {
        return cell;
    }

    public boolean isInTable() {
        return cell != null;
    }

    public Object getValue(int key) {
        return values.get(key);
    }
}
