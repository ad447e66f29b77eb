/*
 * Rebuilds the result of a field that takes its content from a bookmark, and helps with layout
 * measuring. processFieldResult first rejects a self-referencing or misplaced bookmark. It then
 * imports the bookmark's nodes into the field, with two visitors in a shared layout context. One
 * of these, ResultNodeCollector, pairs the start and end marks it sees and rewrites matching text
 * runs between each pair. checkBookmarkRef and updateFieldLayout run the related checks, and
 * appendFieldResult and findTargetNode are shared by both paths. getDirectionLabel picks the
 * localized word for whether the bookmark lies before or after the field.
 */
package app.layout;

import app.text.ListUtil;
import app.text.NameFilter;
import app.text.SimilarityMatcher;
import app.text.TextEditorBase;
import css.layout.LayoutLogger;
import java.util.ArrayList;
import java.util.Objects;

public final class LayoutUtils {

    /**
     * Visits nodes of types 23 and 24 as start and end marks. It keeps the last start seen, so
     * each end mark closes the range since that start and triggers refreshFieldsInRange on it.
     */
    public static final class ResultNodeCollector extends NodeRangeVisitor {
        public FieldStart startNode;
        public FieldStart endNode;
        public FlagNode layoutOptions;

        public ResultNodeCollector(FieldStart paramFieldStart, FlagNode paramBoolean) {
            super(23, 24);
            // The constructor's field start is kept as endNode. visitNode falls back to it when an
            // end mark arrives with no recorded start.
            this.endNode = paramFieldStart;
            this.layoutOptions = paramBoolean;
        }

        // Replaces every matching node of type 26 in the range with a new run carrying the replacement text.
        public static void refreshFieldsInRange(
                Node2 paramNode2_1, Node2 paramNode2_2) {
            // The scope leaves out both boundary nodes, so only nodes strictly between them are
            // replaced.
            NodeIterator nodeIterator =
                    new NodeIterator(new ElementScope(paramNode2_1, false, paramNode2_2, false));
            ArrayList<PageRef> arrayList = null;
            while (nodeIterator.advance(true, true)) {
                if (nodeIterator.getCursorNode().getNodeType() != 26)
                    continue;
                PageRef pageRef = (PageRef) nodeIterator.getCursorNode();
                if (SimilarityMatcher.areEqual(pageRef.text, FieldChars.SEARCH_TEXT)) {
                    // Matches are collected during the walk and replaced only afterwards, so the
                    // tree is not changed while the iterator is still moving through it.
                    if (arrayList == null)
                        arrayList = new ArrayList<>();
                    arrayList.add(pageRef);
                    arrayList.size();
                }
            }
            if (arrayList == null)
                return;
            for (PageRef pageRef1 : arrayList) {
                // Each new run gets a deep clone of the old node's attributes, so it does not
                // share them with the node that is removed on the next lines.
                PageRange pageRange = new PageRange(pageRef1.getDocument(), FieldChars.REPLACEMENT_TEXT, (ElementRun) pageRef1.attributes.deepClone());
                pageRef1.getParent().insertNode(pageRange, pageRef1, false);
                pageRef1.remove();
            }
        }

        @Override
        public final void flush() {
            FieldStart fieldStart = this.startNode;
            // A start still recorded here had no end mark after it, so its range runs to the
            // layoutOptions node instead.
            if (fieldStart != null)
                refreshFieldsInRange(fieldStart, this.layoutOptions);
        }

        @Override
        public final void visitNode(Node2 paramNode2) {
            FieldChar fieldMark = (FieldChar)paramNode2;
            switch (fieldMark.getNodeType()) {
                case 24:
                    // An end mark with no start before it uses the constructor's node as the
                    // start. The start is cleared afterwards so the next pair begins fresh.
                    if (this.startNode == null)
                        this.startNode = this.endNode;
                    refreshFieldsInRange(this.startNode, fieldMark);
                    this.startNode = null;
                    break;
                case 23:
                    this.startNode = (FieldStart)fieldMark;
                    break;
            }
        }

        @Override
        public final void visitRange(Node2 param1Node2_1, Node2 param1Node2_2) {
            // Only ranges whose start mark has fieldType 70 are descended into; all other fields
            // are skipped with their contents.
            if (((FieldChar)param1Node2_1).fieldType != 70)
                return;
            super.visitRange(param1Node2_1, param1Node2_2);
        }
    }

    /** Puts the placed box in its frame of the kind (ShapeLayoutPolicy.measure) and returns it. */
    public static PlacedBox wrap(BoxWrapper wrapper, PlacedBox box, int kind) {
        wrapper.kind = kind;
        box.wrapper = wrapper;
        return box;
    }

    /** The bounds inset by the padding on every side (PlotLayout's plot frame). */
    public static app.text.Bounds applyPadding(app.text.Bounds bounds, float padding, LayoutState2 context) {
        return app.text.Bounds.inset(bounds, padding, padding);
    }

    /** The line height of an axis's labels on the canvas (PlotLayout), as the label style gives it. */
    public static float lineHeight(PlotAxis.LabelStyle style, app.text.SizedStyle canvas) {
        return style.lineHeight(canvas);
    }

    /** A style is empty when there is none or it sets no size (SectionLayout.chooseFallback). */
    public static boolean isEmptyStyle(TextStyle style) {
        return style == null || style.size == 0;
    }

    public static Session findTargetNode(Node2 paramNode2, boolean paramBoolean) {
        // For container type 6 the result is the nearest ancestor that is neither skippable nor of
        // node type 35, cast to a session.
        if (paramNode2.getContainerType() == 6) {
            // Walk up to the first parent that is neither skippable nor of node type 35.
            while (true) {
                if (!NodeUtils.isSkippable(paramNode2.getParentNode())) {
                    Node2 node2 = paramNode2.getParentNode();
                    if (!(node2 != null && node2.getNodeType() == 35))
                        return (Session)paramNode2.getParentNode();
                }
                paramNode2 = paramNode2.getParentNode();
            }
        }
        // Otherwise the flag chooses between findSession and getSession with false;
        // updateFieldLayout passes true and processFieldResult passes false.
        return paramBoolean ?
                NodeUtils.findSession(paramNode2) : 
                NodeUtils.getSession(paramNode2, false);
    }

    /**
     * Returns an ErrorResult when the bookmark range is invalid, and otherwise a SubmitCommand
     * after importing the range, unless paramBoolean1 is set, in which case the bookmark is
     * removed instead.
     */
    public static FieldEditor processFieldResult(FieldBase paramDocumentField, Bookmark paramFontBase, ElementScope paramElementScope, Session paramSession, boolean paramBoolean1, boolean paramBoolean2) {
        Node2 node2;
        Node2 node2_1 = null;
        String str = null;
        // True when the field start lies inside an ancestor of kind 5; only then is a type 2 node
        // in the range an error. The variable is reused below for another test.
        boolean bool1 = (paramDocumentField.getStart().findAncestorOfKind(5) != null);
        Objects.requireNonNull(paramElementScope);
        NodeIterator nodeIterator = new NodeIterator(paramElementScope);
        while (nodeIterator.hasNext()) {
            node2 = nodeIterator.getCursorNode();
            // The self-reference check comes first in each step, so a range holding both problems
            // reports whichever node the iterator meets first.
            if (node2 == paramDocumentField.getStart()) {
                str = "Error! Not a valid bookmark self-reference.";
                break;
            }
            if (bool1 && (node2.getNodeType() == 2)) {
                str = "Error! Not a valid result for table.";
                break;
            }
        }
        if (str != null)
            return new ErrorResult(paramDocumentField, str);
        nodeIterator = new NodeIterator(paramElementScope);
        // Now true when the range holds a type 22 field begin whose field type Neighbours accepts;
        // this decides whether appendFieldResult inserts a run.
        bool1 = false;
        while (nodeIterator.hasNext()) {
            node2 = nodeIterator.getCursorNode();
            if (node2.getNodeType() == 22 && Neighbours.accepts(((FieldBegin)node2).fieldType)) {
                bool1 = true;
                break;
            }
        }
        appendFieldResult(paramDocumentField, bool1);
        Node2 parentNode = paramFontBase.start.getParentNode();
        // When the bookmark starts under a parent of type 6 or 5, the import starts at the first
        // paragraph's target node, inclusive, and keeps the original end and its inclusiveness.
        if (parentNode.getNodeType() == 6 || parentNode.getNodeType() == 5) {
            nodeIterator = new NodeIterator(paramElementScope);
            while (nodeIterator.hasNext()) {
                node2 = nodeIterator.getCursorNode();
                if (node2.getNodeType() == 8) {
                    node2_1 = ((Paragraph)node2).targetNode;
                    break;
                }
            }
        }
        ElementScope elementScope1 = (node2_1 != null) ?
                new ElementScope(node2_1, true, paramElementScope.end.node, paramElementScope.isEndInclusive()) : 
                paramElementScope;
        LayoutContext layoutContext = new LayoutContext();
        FieldResultVisitor fieldResultVisitor = new FieldResultVisitor(paramDocumentField);
        ListUtil.add(layoutContext.visitors, fieldResultVisitor);
        // Both visitors are registered on one context, so the import below feeds every imported
        // node to the result visitor and to the start/end-mark collector.
        ResultNodeCollector resultNodeCollector = new ResultNodeCollector(paramDocumentField.getSeparatorRange(), paramDocumentField.getStyleSettings());
        ListUtil.add(layoutContext.visitors, resultNodeCollector);
        if (!paramBoolean1) {
            NodeImporter.importNodes(elementScope1, paramDocumentField.getStyleSettings(), new ImportFilter(paramBoolean2), layoutContext, true, 13);
            // When the caller's session differs from the one holding the bookmark, the field's
            // session takes a deep copy of the caller's session attributes. The shadow settings
            // are then applied to that copy.
            if (paramSession != findTargetNode(paramFontBase.start, false)) {
                Session session = paramDocumentField.getStart().getSession();
                AttributeSet2 attributeSet2 = paramSession.attributes;
                ShadowSettings shadowSettings = NodeImporter.getShadowSettings(session);
                NodeImporter.applyAttributes(shadowSettings, session.attributes = (SessionAttributes)attributeSet2.deepClone());
            }
        } else {
            paramFontBase.remove();
        }
        return new SubmitCommand(paramDocumentField);
    }

    public static int checkBookmarkRef(FieldBase paramDocumentField, String paramString, boolean paramBoolean) {
        // Returns only 0 or 2. It returns 0 for an empty name, an unknown bookmark, or a bookmark
        // linked to a field start whose type BookmarkLookup skips.
        if (SimilarityMatcher.isEmpty(paramString))
            return 0;
        Bookmark fontBase = Bookmark.find(paramDocumentField.getOwnerDocument(), paramString);
        if (fontBase == null)
            return 0;
        Node2 linkedNode = fontBase.start.linkedNode;
        if (linkedNode != null && linkedNode.getNodeType() == 23 && BookmarkLookup.isSkipped(((FieldStart)linkedNode).fieldType))
            return 0;
        // With the flag set, the result is 2 without scanning the bookmark range.
        if (paramBoolean)
            return 2;
        boolean bool = false;
        ElementScope elementScope = fontBase.getChange();
        Objects.requireNonNull(elementScope);
        NodeIterator iterator = new NodeIterator(elementScope);
        while (iterator.hasNext()) {
            Node2 node2 = iterator.getCursorNode();
            // Meeting the field's own start returns 0 at once, even if a type 22 node was already
            // seen.
            if (node2 == paramDocumentField.getStart())
                return 0;
            if (node2.getNodeType() == 22)
                bool = true;
        }
        return bool ? 2 : 0;
    }

    /**
     * Does nothing when the flag is false. Otherwise it inserts one result run, carrying the field
     * start's run attributes, at the writer's current position.
     */
    public static void appendFieldResult(FieldBase paramDocumentField, boolean paramBoolean) {
        if (paramBoolean) {
            ResultWriter resultWriter = paramDocumentField.getResultWriter();
            resultWriter.insert(new ResultRun(paramDocumentField.getStart().getRunAttributes()), resultWriter.position);
        }
    }

    // Localized "above" / "below" text, chosen by the low byte of the language id.
    public static String getDirectionLabel(FieldBase paramFormField, Bookmark paramFontBase) {
        String str;
        int i = paramFormField.getWidthSetting();
        // True when the bookmark starts before the field, which selects the first word of each
        // pair.
        boolean bool = Node2.precedes(paramFontBase.start, paramFormField.getStart());
        // Only the low byte picks the case, so related ids share one branch; two branches then
        // compare the full value to choose a variant.
        switch (i & 0xFF) {
            case 62:
                str = bool ? "Atas" : "Bawah";
                break;
            case 29:
                str = bool ? "ovan" : "nedan";
                break;
            case 31:
                str = bool ? "üst" : "alt";
                break;
            case 14:
                str = bool ? "el\u0151bb" : "alább";
                break;
            case 24:
                str = bool ? "deasupra" : "dedesubt";
                break;
            case 36:
                str = bool ? "zgoraj" : "spodaj";
                break;
            case 17:
                str = bool ? "上の" : "下の";
                break;
            case 45:
                str = bool ? "goian" : "behean";
                break;
            case 37:
                str = bool ? "ülalpool" : "allpool";
                break;
            case 68:
                str = bool ? "\u04e9\u0441\u043a" : "\u0430\u0441\u043a\u0430";
                break;
            case 7:
                str = bool ? "oben" : "unten";
                break;
            case 43:
                str = bool ? "\u057e\u0565\u057c\u056a\u0578\u0582\u0574" : "\u0576\u0565\u057c\u0584\u056a\u0578\u0582\u0574";
                break;
            case 25:
                str = bool ? "выше" : "ниже";
                break;
            case 44:
                // For 2092, the low byte is 44 and the full value matches, so the first variant of
                // each pair is used; other ids with low byte 44 get the second variant.
                str = bool ? ((i == 2092) ? "јухары" : "yuxarı") : ((i == 2092) ? "\u0430\u0448\u0430\u0493\u044b" : "aşağı");
                break;
            case 34:
                str = bool ? "вище" : "нижче";
                break;
            case 55:
                str = bool ? "ზემოთ" : "ქვემოთ";
                break;
            case 20:
                str = bool ? "ovenfor" : "nedenfor";
                break;
            case 21:
                str = bool ? "wyżej" : "niżej";
                break;
            case 19:
                str = bool ? "hierboven" : "hieronder";
                break;
            case 22:
                str = bool ? "acima" : "abaixo";
                break;
            case 27:
                str = bool ? "vyššie" : "nižšie";
                break;
            case 54:
                str = bool ? "hierbo" : "hieronder";
                break;
            case 39:
                str = bool ? "aukščiau" : "žemiau";
                break;
            case 65:
                str = bool ? "juu ya" : "chini ya";
                break;
            case 11:
                str = bool ? "yllä" : "alla";
                break;
            case 2:
                str = bool ? "отгоре" : "отдолу";
                break;
            case 10:
                str = bool ? "más atrás" : "más adelante";
                break;
            case 6:
                str = bool ? "ovenfor" : "nedenfor";
                break;
            case 5:
                str = bool ? "nahoře" : "dole";
                break;
            case 18:
                str = bool ? "위참조" : "아래참조";
                break;
            case 3:
                str = bool ? "a dalt" : "m\u00e9s avail";
                break;
            case 4:
                // For 2052, the low byte is 4 and the full value matches, giving the first pair;
                // 1028 also has low byte 4 but gets the second pair.
                str = (i == 2052) ? (bool ? "见上方" : "见下方") : (bool ? "如上" : "如下");
                break;
            case 26:
                str = bool ? "gore" : "dolje";
                break;
            case 8:
                str = bool ? "παραπάνω" : "παρακάτω";
                break;
            case 16:
                str = bool ? "più sopra" : "più sotto";
                break;
            case 12:
                str = bool ? "ci-dessus" : "ci-dessous";
                break;
            case 35:
                str = bool ? "вышэй" : "ніжэй";
                break;
            case 38:
                str = bool ? "virs" : "zem";
                break;
            case 63:
                str = bool ? "\u0436\u043e\u0493\u0430\u0440\u0493\u044b" : "\u0442\u04e9\u043c\u0435\u043d\u0433\u0456";
                break;
            default:
                // Any low byte not listed falls back to the English words.
                str = bool ? "above" : "below";
                break;
        }
        return str;
    }

    /**
     * Checks whether a node named like the bookmark start lies strictly between the field's
     * separator range and its style settings node. It records the answer in the logger, optionally
     * appends a result run, and returns the bookmark's session found via findSession.
     */
    public static Session updateFieldLayout(FieldBase paramDocumentField, Bookmark paramFontBase, boolean paramBoolean, LayoutLogger paramLogger) {
        ElementScope elementScope = new ElementScope(paramDocumentField.getSeparatorRange(), false, paramDocumentField.getStyleSettings(), false);
        NamedElementCheck namedElementCheck = new NamedElementCheck(elementScope, paramFontBase.start.name);
        namedElementCheck.run();
        paramLogger.result = namedElementCheck.found;
        appendFieldResult(paramDocumentField, paramBoolean);
        return findTargetNode(paramFontBase.start, true);
    }
}
