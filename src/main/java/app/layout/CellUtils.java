/*
 * Helpers that field-result code calls to edit a document through a DocumentBuilder. They position
 * the builder around a field, append text items and bullet paragraphs, choose or build the label
 * for a contents level, set default font properties and add a right-edge tab stop sized to the
 * column width. buildRun leaves the builder at the field's style settings, the position that
 * finishRun, applyBullet and applyAutoIndent then work from.
 */
package app.layout;

import app.font.FontUtils;
import app.text.ByteStream;
import app.text.ListUtil;
import app.text.PathUtil;
import app.text.SimilarityMatcher;
import java.util.Objects;

public final class CellUtils {
    public static int[] FONT_IDS = {1292, 1302, 1340, 1310, 1430, 1520, 1500, 1490, 1330, 1320, 1290, 1300, 1480, 1660};

    /**
     * Positions a builder for writing a field's result and returns it; the field length chooses
     * whether a new paragraph is needed first.
     */
    public static DocumentBuilder buildRun(FieldBase field) {
        DocumentBuilder cb = new DocumentBuilder(field.getProperties().getDocument());
        int dtVal = field.getFieldLength();
        boolean isParagraphDateTime;
        // Lengths 8 and 13 need a paragraph of their own, 73 does not, and any other length
        // throws.
        switch (dtVal) {
            case 8: case 13: isParagraphDateTime = true; break;
            case 73:         isParagraphDateTime = false; break;
            default:         throw new IllegalArgumentException();
        }
        if (isParagraphDateTime && !field.getProperties().isInline()) {
            // When the separator sits under a different parent than the style settings, the new
            // paragraph goes at the separator's paragraph; otherwise it goes at the style
            // settings.
            cb.setPosition(field.getSeparatorRange().getParentNode() != field.getStyleSettings().getParentNode()
                ? field.getSeparatorRange().getParagraph()
                : field.getStyleSettings());
            cb.insertParagraph();
        }
        // Whatever happened above, the builder ends at the style settings.
        cb.setPosition(field.getStyleSettings());
        return cb;
    }

    // Appends an empty text item to the builder's current paragraph and returns it.
    public static Node2 finishRun(DocumentBuilder cb) {
        Item item = new Item(cb.document, "");
        Paragraph p = cb.getCurrentParagraph();
        p.insertAfter(item, p.lastChild);
        return item;
    }

    // Loads the document named by the field's first argument; null if there is none.
    public static Document2 resolveEntry(PageBreakNode field) {
        String filePath = field.getOrBuildFieldTree().getArgument(0);
        Document2 result = null;
        if (SimilarityMatcher.isEmpty(filePath)) filePath = null;
        else {
            Document2 docx = field.getOwnerDocument();
            if (field.getOrBuildFieldTree().getSwitch("\\f") != null) {
                Objects.requireNonNull(docx);
                if (!SimilarityMatcher.isEmpty(null)) {
                    char separator = PathUtil.separator;
                    PathUtil.combine(null, filePath);
                    throw null;
                }
            }
        }
        // An empty first argument gives null without opening anything.
        if (SimilarityMatcher.isEmpty(filePath)) return null;
        // The path is resolved against the base URI of the field's context.
        ByteStream stream = FieldUtils.openStream(filePath, field.getProperties().getContext().baseUri);
        if (stream != null) {
            // A failed load closes the stream before rethrowing; a successful load closes it below
            // after the document is built.
            try {
                result = new StyleContext(stream, null, false);
            } catch (Throwable e) {
                stream.close();
                throw e;
            }
        }
        if (stream != null) {
            stream.close();
        }
        return result;
    }

    /**
     * Returns the label for a contents level: the document's own style when it exists, otherwise a
     * copy of the default format indented per level.
     */
    public static Label getFormatItem(int rootLevel, Document2 doc, boolean koreanDate) {
        int styleId = TocField.getTocStyleId(rootLevel, koreanDate);
        TokenInfo props = doc.styles.findStyle(styleId, false);
        if (props != null) {
            CountedSource blocks = props.getSource(0);
            return new Label(blocks, doc.styles);
        }
        FormatSource defStyle = (FormatSource) doc.styles.getDefaults().get(styleId).format.deepClone();
        Label result = new Label(defStyle, doc.styles);
        // Each level after the first adds 11 to the indent, so rootLevel 3 gives (3 - 1) * 11 =
        // 22.0.
        result.setIndent((rootLevel - 1) * 11.0);
        return result;
    }

    /**
     * Sets both font slots, property 190 to 22 and property 440 to true.
     */
    public static void applyFontDefaults(StyleContext doc, PropertyBag props) {
        Objects.requireNonNull(doc.getNumbering());
        // With settings present, both font slots reference font 131076; without them, both use one
        // named font.
        if (doc.settings != null) {
            props.set(230, new FontRef(131076));
            props.set(240, new FontRef(131076));
        } else {
            props.set(230, FontRef.named("Calibri"));
            props.set(240, FontRef.named("Calibri"));
        }
        props.set(190, 22);
        props.set(440, BoolExpr.TRUE);
    }

    public static void applyAutoIndent(DocumentBuilder cb, Paragraph old) {
        StyleEntry style = cb.getCurrentParagraph().getStyle();
        if (style == null ? false : style.isExcluded()) {
            return;
        }
        if (findTrailingTab(cb.getCurrentParagraph()) != null) {
            return;
        }
        // Width of one column: the text width minus the column spacing (divided by 20)
        // for each of the N-1 gaps, divided by the column count.
        Paragraph2 sec = cb.getCurrentSection();
        int cols = sec.getSetup().getColumnCount();
        double ptIndent = sec.getTextArea().getWidth();
        if (cols > 1) {
            // For example, a width of 468 with 2 columns and a spacing of 720 gives a gap of 720 /
            // 20 * 1 = 36, a column of (468 - 36) / 2 = 216 and a tab at 215.5.
            double gap = sec.getSetup().getColumnSpacing() / 20.0 * (cols - 1);
            ptIndent = (ptIndent - gap) / cols;
        }
        // Place a tab 0.5 short of that width, using the leader of the old paragraph's trailing tab if any.
        Tab tab = findTrailingTab(old);
        // Without a trailing tab on the old paragraph, leader 1 is used.
        int tabType = tab != null ? tab.leader : 1;
        double jittered = ptIndent - 0.5;
        applyWidth(cb.getCurrentParagraph(), jittered, 2, tabType);
    }

    /**
     * Inserts a new paragraph at the field's style settings, clears its formatting, applies the
     * style given by bulletLetter, empties its list and copies over the list-related properties of
     * the field's paragraph.
     */
    public static void applyBullet(FieldBase field, DocumentBuilder cb, int bulletLetter) {
        cb.setPosition(field.getStyleSettings());
        cb.insertParagraph();
        cb.setPosition(cb.getCurrentParagraph().getStart());
        // The field paragraph's format is copied before the new paragraph's formatting is cleared
        // and reapplied.
        CountedSource source = (CountedSource) field.getProperties().getParagraph().paragraphFormat.deepClone();
        Objects.requireNonNull(cb.document.getNumbering());
        cb.getCurrentParagraph().getFormat().clearFormatting();
        Label fp = cb.getCurrentParagraph().getFormat();
        // The style is looked up by identifier in the format's owner.
        fp.apply(fp.owner.getByIdentifier(bulletLetter));
        cb.getCurrentParagraph().getListFormat().list.clear();
        // Only the keys listed in FONT_IDS are copied from the saved format.
        source.copyListedTo(cb.getCurrentParagraph().paragraphFormat, FONT_IDS);
    }

    // Adds a tab stop at the given position unless a tab stop that is not cleared already exists there.
    public static void applyWidth(Paragraph hdft, double indentPt, int tabKind, int wTab2) {
        Label fp = hdft.getFormat();
        // The existing stop is searched in the paragraph style's tab stops, using the position
        // converted to twentieths, but the new stop is added to the paragraph's own format.
        Tab existing = fp.getStyle().getFormat().getTabStops().getTabStopAt(app.font.DataLabel.toTwentieths(indentPt));
        if (existing == null || existing.isCleared()) {
            fp.getTabStops().addTabStop(indentPt, tabKind, wTab2);
        }
    }

    // Returns the paragraph's last tab stop if its alignment is 2, else null.
    public static Tab findTrailingTab(Paragraph paraHost) {
        if (paraHost == null) {
            return null;
        }
        TabStopList tabs = paraHost.paragraphFormat.getTabStops();
        if (tabs == null) {
            return null;
        }
        if (tabs.tabStops.count == 0) {
            return null;
        }
        // Only the last stop is checked, so a paragraph whose alignment-2 stop is not its last
        // gives null.
        if (tabs.getTabStop(tabs.tabStops.count - 1).alignment != 2) {
            return null;
        }
        return tabs.getTabStop(tabs.tabStops.count - 1);
    }

    // Returns -1 for null, -2 for an empty string, else the index of the first character.
    public static int letterIndex(String s) {
        if (s == null) {
            return -1;
        }
        if (s.length() == 0) {
            return -2;
        }
        char ch = s.charAt(0);
        // A non-empty string gives whatever indexOfLetter returns for its first character.
        return ListUtil.indexOfLetter(ch);
    }
}
