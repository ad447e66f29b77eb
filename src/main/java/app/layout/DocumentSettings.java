package app.layout;

/**
 * The settings of a section's pages: their size in thousandths of a point, and the page border:
 * its sides, the pages it applies to (applyMode 0 every page, 1 the first page only, 2 every page
 * but the first), what its distances are measured from (positionMode 0 the text, else the page
 * edge), the distances themselves and whether it is drawn behind the page content (background).
 */
public class DocumentSettings {
    /** How the section's content is laid out: 1 inline only, else with its header and footer. */
    public int layoutMode;
    /** The compatibility mode of the document (0 the current one), and whether an older layout is followed (ProxyNode.splitOff). */
    public int compatMode;
    public boolean isCompat;
    /** Set for a suppressed section. */
    public boolean disabled;
    /** The parts the section's pages are laid out in. */
    public Object[] entries = new Object[0];
    public int pageWidth;
    public int pageHeight;
    /** The page's left and right margins and the width of its text between them (LayoutCalculator). */
    public int leftMargin;
    public int rightMargin;
    public int contentWidth;
    public int applyMode;
    public int positionMode;
    public boolean background;
    /** Whether Asian text takes space next to Latin text and digits (TextRunNode2.needsSpaceBefore). */
    public boolean justify;
    public final BoxBorders borders = new BoxBorders();
    public final PageMargins margins = new PageMargins();
    /**
     * How the section's footnotes and endnotes are numbered (NoteNumberNode): the first number, the
     * restart rule (0 continuous, 1 each section, 2 each page) and the number format (NoteFormats'
     * codes); the defaults are the WordprocessingML ones, decimal footnotes and lower roman endnotes.
     */
    public int footnoteStartNumber = 1;
    public int endnoteStartNumber = 1;
    public int footnoteRestartRule;
    public int endnoteRestartRule;
    public int footnoteNumberStyle;
    public int endnoteNumberStyle = 2;

    public int getMode() {
        return layoutMode;
    }

    public boolean isDisabled() {
        return this.disabled;
    }

    /** The distances of the page border, in points. */
    public PageMargins getMargins() {
        return this.margins;
    }
}
