/*
 * Builds a node tree by moving a cursor down and up through a document. Nodes are appended at the
 * cursor, and those it can't adopt wait in pendingNodes until advanceCursor flushes them just
 * before the cursor moves to its parent. endSection and closeUntil close open levels by node type,
 * removing rows left open by an early end of story and any emptied type-5 node, and report a
 * warning through the reader's callback. Static helpers copy a section's first and second line
 * props into attributes, and fold a trailing type-8 child into the one before it.
 */
package app.layout;

import app.text.ImageReader;
import app.text.ListUtil;
import app.text.ObjectStack;
import app.text.ObjectUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class StoryCursor implements SvgMarker {
    public CompositeNode cursor;
    public int mask;
    public int flags;
    public CompositeNode document;
    public ReaderContext context;
    public ObjectStack<Node2> stack = new ObjectStack();
    public ArrayList<Node2> pendingNodes = new ArrayList();
    public HashMap<FieldBegin, String> styleNames = new HashMap();
    public StateTracker stateTracker;
    public ArrayList<CompositeNode> paragraphs = new ArrayList();
    public ArrayList<NodeEntry> nodeList = new ArrayList();
    public ShapeNode paragraphNode;
    public CompositeNode sectionNode;
    public static HashMap<Integer, String[]> fieldNames;

    static {
        // Each entry pairs a localized field keyword with its English name, separated by a
        // semicolon, as in "SEITE;PAGE".
        fieldNames = new HashMap();
        ObjectUtils.putUnique(fieldNames, 7,
                new String[]{"SERIENDRUCKFELD;MERGEFIELD", "FORMATVERBINDEN;MERGEFORMAT",
                "FORMULARKONTROLLFELD;FORMCHECKBOX", "WENN;IF", "SEITE;PAGE", "ANZPAGEN;NUMPAGES"});
        ObjectUtils.putUnique(fieldNames, 12, new String[]{"CHAMPFUSION;MERGEFIELD", "FUSIONFORMAT;MERGEFORMAT", "LIENHYPERTEXTE;HYPERLINK"});
        ObjectUtils.putUnique(fieldNames, 10,
                new String[]{"P\u00c1GINA;PAGE", "N\u00daMPAGES;NUMPAGES", "COMFORMATO;MERGEFORMAT",
                "FORMTEXTO;FORMTEXT"});
    }

    /**
     * When the section setup has linked properties, the owner of its parent is refreshed the same
     * way.
     */
    public static void applyHeaderFooterLinks(Paragraph2 section) {
        SectionSetup sectionProps = (SectionSetup) section.pageSetup;
        writeHeaderFooterRefs(sectionProps);
        if (sectionProps.hasLinkedProperties()) {
            writeHeaderFooterRefs((SectionSetup) sectionProps.parent.owner);
        }
    }

    /**
     * Each attribute follows its line props: set when present, removed when null, so no older
     * value remains beside a missing one.
     */
    public static void writeHeaderFooterRefs(SectionSetup sectionProps) {
        LineProps primaryHeader = sectionProps.getFirstLineProps();
        LineProps primaryFooter = sectionProps.getSecondLineProps();
        if (primaryHeader != null) {
            sectionProps.set(3140, primaryHeader);
        } else {
            sectionProps.removeAttr(3140);
        }
        if (primaryFooter != null) {
            sectionProps.set(3120, primaryFooter);
        } else {
            sectionProps.removeAttr(3120);
        }
    }

    public StoryCursor(CompositeNode document, int flags, int attributeFlags, ReaderContext context) {
        this.document = document;
        this.flags = flags;
        // Only the low 8 bits of attributeFlags are kept: 511 becomes 255.
        this.mask = attributeFlags & 255;
        this.cursor = document;
        this.context = context;
        this.stateTracker = new StateTracker(document);
    }

    /**
     * Climbs from newParent to the ancestor directly under existingParent, which is newParent
     * itself when that is its parent; if existingParent isn't on the path the root is returned,
     * and a null newParent gives null.
     */
    public static Node2 findSiblingBefore(Node2 newParent, Node2 existingParent) {
        Node2 ancestor = newParent;
        while (true) {
            Node2 grand = ancestor;
            if (grand == null) {
                return null;
            }
            if (grand.getParent() == null) {
                return grand;
            }
            if (grand.getParent() == existingParent) {
                return grand;
            }
            ancestor = grand.getParent();
        }
    }

    /**
     * Nodes the cursor can't adopt are queued rather than dropped and reach the tree only through
     * flushPending.
     */
    public final void insertBeforeCursor(Node2 node) {
        if (this.cursor.canAdopt(node)) {
            this.cursor.appendChild(node);
        } else {
            ListUtil.addItem(this.pendingNodes, node);
        }
    }

    /**
     * Pending nodes go into the cursor when it is type 8, otherwise into its parent, and only when
     * that target is a Paragraph. Otherwise the queue is kept for a later flush.
     */
    public final void flushPending() {
        Node2 parent;
        if (this.pendingNodes.size() == 0) {
            return;
        }
        if (this.cursor.getNodeType() == 8) {
            parent = this.cursor;
        } else {
            parent = this.cursor.parentNode;
        }
        if (parent instanceof Paragraph) {
            for (Node2 node : this.pendingNodes) {
                ((Paragraph) parent).appendChild(node);
            }
            this.pendingNodes.clear();
        }
    }

    public final void reportWarning(int warningType, String message) {
        WarningCallback doc = this.context.warningCallback;
        if (doc != null) {
            FontContext.addWarning(warningType, 10, message, doc);
        }
    }

    /**
     * Flushing before the move lets queued nodes go into the node being left, or its parent,
     * rather than into a later one.
     */
    public final void advanceCursor() {
        flushPending();
        this.cursor = this.cursor.getParent();
    }

    /**
     * An empty stack answers false for every type.
     */
    public final boolean isStackTop(int elementType) {
        return this.stack.size() == 0 ? false : this.stack.peek().getNodeType() == elementType;
    }

    /**
     * A zero character stands for a PAGE field, built by NodeUtils as type-33 field nodes appended
     * in order; any other character becomes a single PageRef carrying it.
     */
    public final void insertSpecialChar(char fldTypeChar, ElementRun props) {
        boolean inserted = false;
        if (fldTypeChar == 0) {
            Node2[] fieldNodes = NodeUtils.createFieldNodes(this.document, props, 33, "PAGE");
            for (Node2 fieldNode : fieldNodes) {
                this.cursor.appendChild(fieldNode);
            }
            inserted = true;
        }
        if (inserted) {
            return;
        }
        this.cursor.appendChild(new PageRef(this.document, fldTypeChar, props));
    }

    public final void writeNode(DrawingShape node) {
        if (node.isShape()) {
            StyleVisitor paraNode = (StyleVisitor) node;
            // Image data that the reader can convert is replaced in place; conversion failures are ignored.
            if (this.context.convertImages && paraNode.hasImageData()) {
                byte[] bytes = paraNode.getImage().getBytes();
                if (ImageReader.needsConversion(bytes)) {
                    ImageData shape = paraNode.getImage();
                    byte[] outBytes = ImageReader.convert(bytes);
                    ImageData oleMoniker = shape;
                    Objects.requireNonNull(oleMoniker);
                    try {
                        oleMoniker.setBytes(outBytes);
                    } catch (Exception ex) {
                    }
                }
            }
        }
        // Floating nodes that aren't inline go to the document's shapes list instead of under the
        // cursor.
        if (!node.isInline() && node.isFloating()) {
            this.document.shapes.add((ShapeNode) node);
        } else {
            this.cursor.appendChild(node);
        }
    }

    public final void endSection() {
        if (this.cursor.getNodeType() != 2) {
            throw new IllegalStateException("End of section is out of sync.");
        }
        advanceCursor();
    }

    public final void closeUntil(int untilType) {
        // When the cursor already has the wanted type and it is 4 or 18, finishRun tidies its
        // trailing type-8 child and the loop below does nothing.
        if (this.cursor.getNodeType() == untilType && (untilType == 4 || untilType == 18)) {
            finishRun(this.cursor);
        }
        while (this.cursor.getNodeType() != untilType) {
            // Worked case: cursor on a type-7 node inside a type-6 node inside a type-5 node. The
            // cursor climbs to the type-6 node, records it, climbs to the type-5 node, warns and
            // removes the recorded node. The type-5 node is then closed and removed if no rows
            // remain, and the loop repeats until a node of untilType is reached. A type-5 cursor
            // goes straight to that closing step; any other type throws.
            int nodeType = this.cursor.getNodeType();
            if (nodeType != 5) {
                Node2 row;
                String message;
                if (nodeType == 6) {
                    row = (StoryNode) this.cursor;
                    advanceCursor();
                    message = "EndStory occurred in row, row will be deleted.";
                } else if (nodeType == 7) {
                    advanceCursor();
                    row = (StoryNode) this.cursor;
                    advanceCursor();
                    message = "EndStory occurred in a cell, row will be deleted.";
                } else {
                    throw new IllegalStateException("End of story is out of sync.");
                }
                reportWarning(16777216, message);
                row.remove();
            }
            ParagraphStyle table = (ParagraphStyle) this.cursor;
            advanceCursor();
            if (table.getRows().getCount() == 0) {
                table.remove();
            }
        }
    }

    /**
     * A trailing type-8 child with no children is removed. One with children is merged into a
     * type-8 sibling just before it, its children moved over, and then removed; without such a
     * sibling it stays in place.
     */
    public static void finishRun(CompositeNode para) {
        Node2 rawChild = para.getLastChild();
        if (rawChild != null && rawChild.getNodeType() == 8) {
            Paragraph lastRun = (Paragraph) rawChild;
            if (lastRun.hasChildNodes()) {
                Node2 secondLastRaw = lastRun.getPreviousSibling();
                if (secondLastRaw == null || secondLastRaw.getNodeType() != 8) {
                    return;
                }
                Paragraph secondLastRun = (Paragraph) secondLastRaw;
                secondLastRun.mergeWith(lastRun);
                while (lastRun.hasChildNodes()) {
                    Node2 pageBreak = lastRun.firstChild;
                    secondLastRun.adoptChild(pageBreak);
                }
            }
            lastRun.remove();
        }
    }
}
