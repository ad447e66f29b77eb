package app.layout;

/**
 * Settings of the document a node belongs to; the document is itself the root node of its tree.
 */
public class ContextSettings extends CompositeNode<Node2> {
    /** Layout state of the document (an app.text.StateFlags). */
    public Object state;
    /** Operators must attach to their operand. */
    public boolean strictMode;
    /** Lines are laid out at fixed widths. */
    public boolean fixedLayout;
    /** Offsets count on both sides. */
    public boolean doubleOffset;
    /** Markers stay inline with the text around them. */
    public boolean markersInline;
    /** The fewest letters hyphenation leaves on either side of a break. */
    public int hyphenLimit;
    /** Default font size, in the unit given by unit, and the offset added to it. */
    public int unit;
    public int size;
    public int offset;
    /** The line indent counts towards the width of each run. */
    public boolean indentCounts;
    /** Counts the changes made to the document's numbering, so cached results can be checked. */
    public int modCount;
    /** The fonts of the document's theme, which names like "+mn-lt" refer to; null without a theme. */
    public FontScheme fontScheme;
    /** Makes the fonts the document's text is drawn with. */
    public FontFactory fontFactory;
    /** The document's bookmarks, as an index entry's page range names them (PathNode). */
    public final RangeIndex bookmarks = new RangeIndex();

    public RangeIndex getBookmarks() {
        return bookmarks;
    }
    /** The styles of the document (CompositeNode.styles). */
    {
        styles = new StyleSheet();
    }
    /** The visitors of the document, by index. */
    public StyleVisitorList visitors = new StyleVisitorList();

    /** The options the document's fields are worked out with. */
    public FieldOptions fieldOptions = new FieldOptions();

    /** What the document's layout is hosted with: its layout options (BorderStateResolver). */
    public PageLayoutContext.Host properties = new PageLayoutContext.Host();

    /** The fonts the document's text is measured with, as Document2 gives them (FallbackFonts asks any document). */
    public app.text.FontProvider getFontCache() {
        return app.text.FontMapper.INSTANCE;
    }

    /** The document's mail-merge settings, which merge fields read (ImageElement). */
    public MergeSettings mergeSettings = new MergeSettings();

    /** The document node (StyleContext's getNodeType). */
    public int getNodeType() {
        return 1;
    }

    public MergeSettings getWatermarks() {
        return mergeSettings;
    }

    public FieldOptions getFieldOptions() {
        return fieldOptions;
    }

    /** The fonts of the document's theme (fontScheme); null without a theme. */
    public FontScheme getFontScheme() {
        return fontScheme;
    }

    public boolean countsIndent() {
        return indentCounts;
    }

    /** The fonts the document's runs name, made on first use. */
    public FontTable fontTable;

    public FontTable getFontTable() {
        if (fontTable == null) {
            fontTable = new FontTable(this);
        }
        return fontTable;
    }

    /** The last id given out by nextId. */
    public int lastId;
    /** The nodes the document's writers found, by node. */
    public NodeCache nodeCache = new NodeCache();

    /** A fresh id for a node of the document (RefIdResolver gives copied nodes one). */
    public int nextId() {
        return ++lastId;
    }

    /** Makes sure the default style (id 0) is among the styles. */
    public void ensureDefaults() {
        if (!styles.byId.containsKey(0)) {
            StyleEntry style = new StyleEntry();
            style.kind = 1;
            style.owner = styles.owner;
            styles.byId.put(0, style);
        }
    }
}
