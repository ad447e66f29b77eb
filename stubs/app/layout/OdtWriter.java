// Stand-in for the OpenDocument text saver (a document saver none of its users shows): the state of its tracked-changes export, a visitor of the nodes it writes that writes nothing of them.
package app.layout;

import app.text.Pattern;
import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * The state of one OpenDocument text export: the document written, the XML writer of the content,
 * and what the tracked-changes output keeps while it is written (whether a revision's content is
 * being written, the change ids opened and not yet closed, the counter and prefix the ids are
 * made from).
 */
public class OdtWriter extends FlaggedNode {
    /** What the export works on. */
    public static final class Context {
        public final Document2 document;

        public Context(Document2 document) {
            this.document = document;
        }
    }

    public final Context context;
    public XmlWriter xml;
    /** Set while the content of a revision is written, so its nodes get no marks of their own. */
    public boolean inRevision;
    /** The number of the last revision id made; ids are made from the prefix and this counter. */
    public int revisionCounter;
    public String revisionPrefix;
    /** How text is written at the moment: 1 in a right-to-left context, 4 otherwise. */
    public int mode;
    /** Set when neighbouring nodes of one revision are not to be merged into one changed run. */
    public boolean mergeDisabled;
    /** The ids of the change ranges started and not yet ended, the latest on top. */
    public final ArrayDeque<String> changeIds = new ArrayDeque<>();
    /** Whether the content being written lies in a right-to-left context. */
    public boolean rightToLeft;

    /** The format of the paragraph being written (a deleted paragraph's, TextProps sets it). */
    public ParagraphFormatting currentFormat;
    /** What the export could not write as asked. */
    public final ArrayList<String> warnings = new ArrayList<>();

    public OdtWriter(Document2 document, XmlWriter xml, String revisionPrefix) {
        super(0);
        this.context = new Context(document);
        this.xml = xml;
        this.revisionPrefix = revisionPrefix;
    }

    public boolean isRtlContext() {
        return this.rightToLeft;
    }

    /** The story that holds node: its nearest ancestor that is a story, or null when none is. */
    public static Story storyOf(Node2 node) {
        for (Node2 current = node == null ? null : node.getParentNode(); current != null; current = current.getParentNode()) {
            if (current instanceof Story) {
                return (Story) current;
            }
        }
        return null;
    }

    @Override
    public boolean matchesPattern(Pattern heading) {
        return false;
    }

    @Override
    public int sizeOfNode() {
        return 0;
    }

    /** Notes something the export can't write as asked. */
    public void warn(int level, String message, boolean once) {
        this.warnings.add(message);
    }

    /** The style a list paragraph is written under: its node's type name. */
    public String getStyleName(NumberedParagraph paragraph) {
        return paragraph.getTypeName();
    }

    /** Opens the paragraph's element (text:p) under the style name. */
    public void writeParagraphStart(NumberedParagraph paragraph, String styleName) {
        this.xml.writeStartElement("text:p");
        this.xml.writeAttribute("text:style-name", styleName);
    }

    /** Whether the paragraph runs right to left; the stand-in keeps no direction, so none does. */
    public static boolean isParagraphRtl(Paragraph paragraph) {
        return false;
    }
}
