/*
 * Gives editor helpers one untyped state field that each constructor fills with a single context
 * object, and each helper casts it to the type it expects: a list of Refreshable items, a
 * LayoutContainer, a KeyedList, a FontContext, a Scope, a Document2 and others. On the layout
 * path, applyToNode stores the container in state, resolves the keep flag through resolveFlag and
 * shouldKeepPart, then dispatches on the first part's type to applyToContainer or applyToCell;
 * applyToGroup visits a block's children through applyToPart. Attribute helpers compare a node's
 * stored values with its effective style to find redundant ones. Other helpers format glyph
 * widths, scan XML tokens and look up scoped values.
 */
package app.text;

import android.content.Context;

import app.layout.Clip;
import app.layout.NodeIterator;
import core.TokenContext;
import core.LinkedSpacing;
import app.layout.LayoutHolder;
import app.layout.Spacing;
import app.layout.BoolExpr;
import app.layout.AttributeSet2;
import app.layout.NodeSpan;
import app.layout.DocumentSettings;
import app.layout.Change;
import app.layout.DiagramStyle;
import core.Scope;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Editor base whose behaviour is split across abstract accessors and helpers that all work on the
 * single untyped state field. Its accessors do nothing (null, false or 0) unless a subclass
 * overrides them.
 */
public abstract class TextEditorBase {
    public Object state;

    public double getAverageA() {

        return 0;

    }

    public double getAverageB() {

        return 0;

    }

    public double getAverageC() {

        return 0;

    }

    public int getCountD() {

        return 0;

    }

    public int getCountI() {

        return 0;

    }

    public int getCountM() {

        return 0;

    }

    public int getCountN() {

        return 0;

    }

    public int getCountO() {

        return 0;

    }

    public int getCountP() {

        return 0;

    }

    public int getCountP2() {

        return 0;

    }

    public int getCountQ() {

        return 0;

    }

    public int getCountU() {

        return 0;

    }

    public int getCountV() {

        return 0;

    }

    public int getCountY() {

        return 0;

    }

    public Clip getClip() {

        return null;

    }

    public String getTextQ() {

        return null;

    }

    public String getNameQ() {

        return null;

    }

    public app.layout.Cursor getModelW() {

        return null;

    }

    public PathRecord getPathRecord() {

        return null;

    }

    public app.layout.Label getStyleR() {

        return null;

    }

    public String getTextX() {

        return null;

    }

    public Object getValueV() {

        return null;

    }

    public boolean isEnabledA() {

        return false;

    }

    public boolean isEnabledB() {

        return false;

    }

    public boolean isEnabledG() {

        return false;

    }

    public boolean isEnabledH() {

        return false;

    }

    public boolean isEnabledJ() {

        return false;

    }

    public boolean isEnabledK() {

        return false;

    }

    public boolean isEnabledS() {

        return false;

    }

    public boolean isEnabledT() {

        return false;

    }

    public boolean isEnabledT0() {

        return false;

    }

    public boolean isEnabledU() {

        return false;

    }

    public boolean isEnabledZ() {

        return false;

    }

    /**
     * Like the default accessors, these mutators and hooks ignore their arguments unless a
     * subclass overrides them.
     */
    public void setHasSelection(boolean z) {}

    public void setName(String str) {}

    /**
     * Returning false here makes applyToNode reject every node unless a subclass overrides it.
     */
    public boolean acceptsNode(app.layout.LayoutContainer layoutBase) {

        return false;

    }

    public void applyTokens(TokenContext context) {}

    public boolean applyToCell(app.layout.LayoutPart part, boolean z) {

        return false;

    }

    public boolean applyToLeaf(app.layout.BoxLayoutNode boxLayoutNode, app.layout.LayoutPart part, boolean z) {

        return false;

    }

    public void applyIndexMap(int idx, int[] values) {}

    public void mergeSelection(core.AttributedNode source, core.AttributedNode target) {}

    public double getValueX() {

        return 0;

    }

    public double getValueY() {

        return 0;

    }

    /**
     * Returning false here makes getKeyValue yield 0 for every code unless a subclass overrides
     * it.
     */
    public boolean isValidKey(int key) {

        return false;

    }

    public void setAverageA(int value) {}

    public void setAverageB(int value) {}

    public void setAverageC(int value) {}

    public void setCountD(int value) {}

    public void setFlagE(boolean value) {}

    public void setValueF(double value) {}

    public void setValueG(double value) {}

    public void setFlagH(boolean value) {}

    public void setCountI(int value) {}

    public void setValueK(double value) {}

    public void setValueL(double value) {}

    public void setValueM(double value) {}

    public void setValueN(double value) {}

    public void setCountO(int value) {}

    public void setNameP(String value) {}

    public void setValueQ(double value) {}

    public void setCountR(int value) {}

    public void setValueS(double value, boolean z) {}

    public void setValueT(double value, boolean z) {}

    public void setCountZ(int value) {}

    public void setMetrics(HorizontalMetrics horizontalMetrics) {}

    public void setRange(int start, int end) {}

    public void updateMetrics(HorizontalMetrics horizontalMetrics) {}

    public void update() {}

    public void perform() {}

    public double getValueL() {

        return 0;

    }

    public double getValueM() {

        return 0;

    }

    public double getValueN() {

        return 0;

    }

    public double getValueO() {

        return 0;

    }

    public double getValueS() {

        return 0;

    }

    public double getValueW() {

        return 0;

    }

    /**
     * Returns true only for key 230 or 240 while activeElement is an active InputElement whose
     * flags equal exactly 131076; any other object gives false.
     */
    public static boolean isSpecialKey(int key, Object activeElement) {
        core.InputElement element = (core.InputElement) (core.InputElement.class.isInstance(activeElement) ? activeElement : null);
        return (key == 230 || key == 240) && element != null && element.isActive() && element.getFlags() == 131076;
    }

    /**
     * Returns one entry per attribute position: the attribute's key when isSameValue finds its
     * stored value matches the node's effective value, otherwise -1.
     */
    public int[] mapSelectedIndices(core.AttributedNode node) {
        AttributeSet2 attributes = node.attributes;
        int[] indices = new int[attributes.getCount()];
        for (int i = 0; i < attributes.getCount(); i++) {
            int attributeIndex = attributes.getKeyAt(i);
            indices[i] = isSameValue(attributeIndex, attributes.getValue(attributeIndex), node) ? attributeIndex : -1;
        }
        return indices;
    }

    /**
     * state must be null or a KeyedList; null yields null.
     */
    public KeyedList<app.layout.Extension> copySelectionList() {
        return copyOf((KeyedList) this.state);
    }

    /**
     * Removes from target every attribute key that is redundant on source, skipping the -1 markers
     * from mapSelectedIndices.
     */
    public void copySelection(core.AttributedNode source, core.AttributedNode target) {
        int[] toCompress = mapSelectedIndices(source);
        AttributeSet2 attributes = target.attributes;
        for (int index : toCompress) {
            if (index != -1) {
                attributes.removeAttr(index);
            }
        }
    }

    /**
     * These keys always count as matching in isSameValue.
     */
    public static boolean isExcludedKey(int key) {
        return key == 190 || key == 350 || key == 50;
    }

    /**
     * Reads state as the LayoutContainer stored by applyToNode. A type-16384 container with no
     * content gives false. A type-2 container whose first child is type 8, with an active context,
     * returns z except when z is true and the block is skipped but not locked. A type-2
     * LayoutNode2 that is both start and end, whose group is removed and whose holder's settings
     * have more than one entry, gives true. Otherwise z passes through.
     */
    public boolean shouldKeepPart(boolean z) {
        if (((app.layout.LayoutContainer) this.state).getElementType() == 16384 && !((app.layout.LayoutContainer) this.state).hasContent()) {
            return false;
        }
        if (((app.layout.LayoutContainer) this.state).getElementType() == 2 && ((app.layout.LayoutPart) ((app.layout.LayoutContainer) this.state).firstChild).getElementType() == 8 && ((app.layout.LayoutContainer) this.state).getContext().isActive()) {
            app.layout.BlockNode block = (app.layout.BlockNode) ((app.layout.LayoutPart) ((app.layout.LayoutContainer) this.state).firstChild);
            // For example, z true with a skipped, unlocked block gives false; the same block
            // locked gives true.
            return (!z || !block.isSkipped() || block.isLocked()) ? z : false;
        }
        if (((app.layout.LayoutContainer) this.state).getElementType() == 2) {
            app.layout.LayoutNode2 layoutNode = (app.layout.LayoutNode2) ((app.layout.LayoutContainer) this.state);
            if (((DocumentSettings) ((LayoutHolder) layoutNode.holder).content).entries.length > 1 && layoutNode.isStart() && layoutNode.isEnd() && layoutNode.group.isRemoved()) {
                return true;
            }
        }
        return z;
    }

    public boolean canMerge(app.layout.LayoutPart part) {
        return part.hasContent();
    }

    public boolean joinParts(app.layout.LayoutPart part, app.layout.LayoutPart other, boolean z) {
        // Content plus a true flag leads to removeFrom only for a type-2 state in an active
        // context; otherwise nothing changes and the result is false.
        if (canMerge(part) && z) {
            if (((app.layout.LayoutContainer) this.state).getElementType() == 2 && part.getContext().isActive()) {
                return removeFrom(other);
            }
            return false;
        }
        part.getAnchor();
        app.layout.LayoutContainer next = (app.layout.LayoutContainer) part.getAnchor().nextNode;
        ((app.layout.LayoutNode2) part.findPart(2)).marked = true;
        part.select((app.layout.LayoutContainer) part.getAnchor().nextNode);
        return true;
    }

    public boolean removeFrom(app.layout.LayoutPart part) {
        part.getContext();
        app.layout.LayoutNode2 layoutNode = (app.layout.LayoutNode2) part.findPart(2);
        // A fixed node is left as is.
        if (layoutNode.isFixed()) {
            return false;
        }
        part.select(layoutNode.split(false));
        // Marks the node and each following node while they share its group, so only the
        // contiguous run of that group is marked.
        for (app.layout.LayoutNode2 next = layoutNode; next != null && next.group == layoutNode.group; next = (app.layout.LayoutNode2) next.nextNode) {
            next.marked = true;
        }
        part.getAnchor();
        return true;
    }

    public boolean applyToContainer(app.layout.LayoutPart part, boolean z) {
        // An inactive anchor context stops here; the flag passed on can be true only when the part
        // has content.
        if (!part.getAnchor().getContext().isActive()) {
            return false;
        }
        return applyToGroup((app.layout.BlockNode) part, z && part.hasContent());
    }

    public boolean applyToNode(app.layout.LayoutContainer layoutBase, boolean z) {
        // The node is rejected if it is removed, locked or not accepted.
        if (layoutBase.isRemoved() || layoutBase.isLocked() || !acceptsNode(layoutBase)) {
            return false;
        }
        app.layout.LayoutPart part = app.layout.LayoutContainer.findFirstPart(layoutBase);
        if (part == null) {
            return false;
        }
        // state must be set before resolveFlag because resolveFlag and shouldKeepPart cast it to
        // LayoutContainer.
        this.state = layoutBase;
        boolean resolveFlag = resolveFlag(z);
        // Only part types 8 and 32 are handled; any other type throws.
        switch (part.getElementType()) {
            case 8:
                return applyToContainer(part, resolveFlag);
            case 32:
                return applyToCell(part, resolveFlag);
            default:
                throw new IllegalStateException("Unexpected part type.");
        }
    }

    public boolean applyToPart(app.layout.BoxLayoutNode boxLayoutNode, boolean z) {
        // Only boxes at depth 0 are processed.
        if (((app.layout.BoxValue) boxLayoutNode.box).getDepth() != 0) {
            return false;
        }
        app.layout.LayoutPart part = app.layout.LayoutContainer.findFirstPart(boxLayoutNode);
        if (part == null) {
            return false;
        }
        // Type-8 parts recurse into their group, keeping the flag only when the block has content;
        // other parts go to applyToLeaf.
        if (part.getElementType() == 8) {
            app.layout.BlockNode block = (app.layout.BlockNode) part;
            return applyToGroup(block, z && block.hasContent());
        }
        return applyToLeaf(boxLayoutNode, part, z);
    }

    public boolean resolveFlag(boolean z) {
        // For an inactive type-2 container the flag is forced true at its start node; everything
        // else goes through shouldKeepPart.
        if (((app.layout.LayoutContainer) this.state).getElementType() == 2 && !((app.layout.LayoutContainer) this.state).getContext().isActive()) {
            return z || ((app.layout.LayoutNode2) ((app.layout.LayoutContainer) this.state)).isStart();
        }
        return shouldKeepPart(z);
    }

    public boolean applyToGroup(app.layout.BlockNode blockNode, boolean z) {
        Spacing casted = blockNode.spacing;
        boolean removed = false;
        // A block with spacing is handled only when this editor is a GroupEditor.
        if (casted != null && !(this instanceof core.GroupEditor)) {
            return false;
        }
        boolean changed = false;
        for (app.layout.BoxLayoutNode node = (app.layout.BoxLayoutNode) blockNode.firstChild; node != null; node = (app.layout.BoxLayoutNode) node.getNextSibling()) {
            if (!node.isRemoved() && !node.isSkipped()) {
                // Results are OR-ed, so the method reports true when any visited child changed.
                changed |= applyToPart(node, z);
                // The walk stops as soon as processing a child detaches the block.
                if (!blockNode.isAttached()) {
                    return changed;
                }
                // When a child was removed, the selection moves past the block's anchor, the
                // block's LinkedSpacing is pointed at the block held by the holder's owner, and
                // the walk ends without marking the block processed.
                if (node.isRemoved()) {
                    blockNode.getAnchor();
                    app.layout.LayoutContainer next = (app.layout.LayoutContainer) blockNode.getAnchor().nextNode;
                    blockNode.select((app.layout.LayoutContainer) blockNode.getAnchor().nextNode);
                    if (blockNode.spacing != null && !blockNode.isDetached()) {
                        Spacing spacing = blockNode.spacing;
                        ((LinkedSpacing) (!LinkedSpacing.class.isInstance(spacing) ? null : spacing)).copyToGate = (app.layout.BlockNode) ((core.BlockRef) ((core.BlockRef) blockNode.holder).owner).block;
                    }
                    removed = true;
                    break;
                }
                // Children that are visited and not removed are marked processed.
                node.processed = true;
            }
        }
        // The block is marked processed and invalidated once, only when no child was removed.
        if (!removed && !blockNode.processed) {
            blockNode.processed = true;
            blockNode.invalidate();
        }
        return changed;
    }

    public void refreshAll() {
        // state must be the ArrayList created by the int constructor.
        for (Refreshable item : (ArrayList<Refreshable>) this.state) {
            item.refresh();
        }
    }

    public void scanTokens(TokenContext context) {
        // Records the current element's name and depth after moving to content. Each time the
        // scanner is at a start of that name, the context is passed to the BaseDocumentWriter in
        // state. The loop tests isStartOf again afterwards, so beginObject must advance the
        // reader.
        FontProps scanner = context.getScanner();
        scanner.moveToContent();
        String name = scanner.getName();
        int depth = scanner.reader.getDepth();
        XmlReader reader = scanner.reader;
        while (true) {
            if (!scanner.isStartOf(name)) {
                // Returning at the starting depth ends the scan when no further matching start
                // follows.
                if (reader.getDepth() == depth) {
                    return;
                }
                reader.skip();
                boolean found;
                int nodeType;
                // Reads forward until a start node or the end of the element at the starting depth.
                do {
                    boolean read = reader.read();
                    found = false;
                    if (!read) {
                        break;
                    }
                    nodeType = reader.getNodeType();
                    if (nodeType == 1) {
                        found = true;
                        break;
                    }
                } while (nodeType != 2 || !SimilarityMatcher.areEqual(reader.getName(), name) || reader.getDepth() != depth);
                // The scan ends if the input runs out or the element closes before another start
                // node.
                if (!found) {
                    return;
                }
            }
            ((BaseDocumentWriter) this.state).beginObject(context);
        }
    }

    /**
     * Both bounds are inclusive, and each width is followed by a space, so 65 to 66 gives "[a b ]"
     * with a and b the two widths. If first is greater than second, the result is "[]".
     */
    public String formatRange(int first, int second) {
        StringBuilder b = new StringBuilder();
        b.append("[");
        int i = first;
        while (i <= second) {
            b.append(toPercent(getKeyValue(i)));
            b.append(" ");
            i++;
        }
        b.append("]");
        return b.toString();
    }

    public boolean mergeRange(app.layout.Node2 first, app.layout.Node2 second) {
        core.AttributedNode source = (core.AttributedNode) (core.AttributedNode.class.isInstance(first) ? first : null);
        core.AttributedNode target = (core.AttributedNode) (core.AttributedNode.class.isInstance(second) ? second : null);
        if (source == null || target == null) {
            return false;
        }
        target.attributes.reset();
        target.attributes.removeAttr(14);
        mergeSelection(source, target);
        return true;
    }

    public app.layout.Node2 processRange(app.layout.Node2 first, app.layout.Node2 second) {
        if (!mergeRange(first, second) && first.getNodeType() == 28) {
            app.layout.ElementScope internalChange = new app.layout.ElementScope(first, true, first, true);
            NodeIterator baseEnumer = new NodeIterator(internalChange);
            app.layout.ElementScope internalChange2 = new app.layout.ElementScope(second, true, second, true);
            NodeIterator baseEnumer2 = new NodeIterator(internalChange2);
            while (baseEnumer.advance(true, true) && baseEnumer2.advance(true, true)) {
                mergeRange(baseEnumer.getCursorNode(), baseEnumer2.getCursorNode());
            }
        }
        return second;
    }

    public int toPercent(int value) {
        // Scales a width to thousandths of the FontContext scale; for example, 512 with scale 2048
        // gives 250.
        return NumberUtil.roundToInt(value * 1000.0d / ((FontContext) this.state).scale);
    }

    public int getKeyValue(int formatter) {
        // Keeps only the low 8 bits; for example, 321 becomes 65 and -1 becomes 255.
        int code = ((byte) formatter) & 255;
        // A code that StandardFonts.codes does not know gives width 0.
        if (StandardFonts.codes.lookup(code) == Integer.MIN_VALUE) {
            return 0;
        }
        int glyphCode = StandardFonts.codes.lookup(code);
        if (glyphCode == Integer.MIN_VALUE) {
            // falls back to '?'
            glyphCode = 63;
        }
        if (!isValidKey(glyphCode)) {
            return 0;
        }
        // The width comes from the FontContext glyph table held in state.
        return ((FontContext) this.state).glyphs.get(glyphCode).width;
    }

    /**
     * state must be null or a KeyedList; any other object makes the cast throw.
     */
    public boolean hasSelection() {
        return (KeyedList) this.state != null;
    }

    public boolean matchesFilter(int key, Object activeElement, core.AttributedNode node) {
        boolean matches = false;
        // Only BoolExpr values can match here.
        if (!(activeElement instanceof BoolExpr)) {
            return false;
        }
        // Matches when the node's contextual style holds BoolExpr.TRUE for the key, compared by
        // reference; otherwise the result depends on isDefaultValue.
        if ((BoolExpr) app.layout.DocUtils.getStyleFromContext(node, true).getProperty(key, false) == BoolExpr.TRUE) {
            matches = true;
        }
        if (matches) {
            return true;
        }
        return isDefaultValue(key, node);
    }

    public boolean isDefaultValue(int key, core.AttributedNode node) {
        // state is read as a TokenInfo; when it is null nothing counts as default.
        app.layout.TokenInfo info = (app.layout.TokenInfo) this.state;
        if (info == null) {
            return false;
        }
        Object value = info.getProperty(key, true);
        Object defaultValue = app.layout.DocUtils.getPropertyValueOrInherited(node.attributes, key);
        // Compares the node's own or inherited value with the TokenInfo property for the same key.
        return defaultValue.equals(value);
    }

    public boolean isSameValue(int key, Object activeElement, core.AttributedNode node) {
        if (!isExcludedKey(key)) {
            Object current = app.layout.DocUtils.getPropertyOrDefault(node, key);
            // Integers are compared by value and other objects by equals. A mismatch can still
            // count as the same when matchesFilter accepts it.
            if ((activeElement instanceof Integer && current instanceof Integer ? ((Integer) activeElement).intValue() != ((Integer) current).intValue()
                    : !activeElement.equals(current)) && !matchesFilter(key, activeElement, node)) {
                return false;
            }
        }
        return true;
    }

    public static KeyedList<app.layout.Extension> copyOf(KeyedList<app.layout.Extension> source) {
        if (source == null) {
            return null;
        }
        KeyedList<app.layout.Extension> copy = new KeyedList<>(0);
        // Copies every entry of source.items into a new list; a null source gives null.
        for (java.util.Map.Entry<String, app.layout.Extension> extension : source.items.entrySet()) {
            copy.put(extension.getKey(), extension.getValue(), false);
        }
        return copy;
    }

    public void setTitle(String value) {
        app.layout.DrawingShape drawingShape = (app.layout.DrawingShape) this.state;
        // Text stores the value as string property 898 on the DrawingShape in state; otherwise
        // property 898 is removed.
        if (NameFilter.hasText(value)) {
            drawingShape.properties.setString(898, value);
        } else {
            drawingShape.removeProperty(898);
        }
    }

    public static boolean isBlankRun(NodeSpan nodeSpan) {
        app.layout.Base node = nodeSpan.getFirstRun();
        // When the first run is not blank but the span starts on a marker, the run is looked up
        // again from the first run's parent up to the span's end.
        if (!core.CharClass.isBlank(node.getCode()) && core.CharClass.isMarker(((app.layout.Base) nodeSpan.start).getCode())) {
            node = app.layout.TextCursor.find(node.getParent(), (app.layout.Base) nodeSpan.end);
        }
        // A missing run gives false; otherwise blank characters and code 10528 count.
        return node != null && (core.CharClass.isBlank(node.getCode()) || 10528 == node.getCode());
    }

    public void reportError(int type, String value) {
        Object document = this.state;
        // Problems are dropped when the document has no listener; each carries getCountY, which is
        // 0 by default.
        if (((app.layout.Document2) document).listener != null) {
            ((app.layout.Document2) document).listener.addProblem(new app.layout.Problem(type, getCountY(), value));
        }
    }

    public DiagramStyle getDiagramStyle() {
        return ((SvgContext) this.state).style;
    }

    public FontProps getScanner() {
        return (FontProps) ((ScannerHolder) this.state).scanner;
    }

    public app.layout.Document2 getDocument() {
        return ((app.layout.DocumentField) this.state).getSection().getDocument();
    }

    public Object findValue(int key) {
        // state must be a non-null Scope. The nearest scope holding a non-null value wins, and
        // Scope.globals is consulted last.
        Scope scope = (Scope) this.state;
        Objects.requireNonNull(scope);
        Object value;
        // Walks up the parent scopes, then falls back to the shared table.
        do {
            value = scope.entries.get(key);
            if (value != null) {
                return value;
            }
            scope = scope.parent;
        } while (scope != null);
        value = Scope.globals.get(key);
        return value;
    }

    public TextEditorBase(int kind) {
        // Kinds 3, 6, 7, 8, 10 and 13 start without an item list.
        if (kind != 3 && kind != 10 && kind != 13 && kind != 6 && kind != 7 && kind != 8) {
            this.state = new ArrayList<>();
        }
    }

    public TextEditorBase(Context context) {
        this.state = context;
    }

    public TextEditorBase(app.layout.Document2 document) {
        this.state = document;
    }

    public TextEditorBase(ScannerHolder holder) {
        this.state = holder;
    }

    public TextEditorBase(app.layout.DocumentField documentField) {
        this.state = documentField;
    }

    public TextEditorBase(FontContext fontContext) {
        this.state = fontContext;
    }

    public TextEditorBase(SvgContext svgContext) {
        this.state = svgContext;
    }

    public TextEditorBase(EditorConfig config) {
        this.state = config;
    }

    public TextEditorBase(Scope scope) {
        this.state = scope;
    }

    public TextEditorBase(int index, core.ItemSource itemSource) {
        // Stores the item that itemSource returns for index, called with true.
        this.state = itemSource.getItem(index, true);
    }
}
