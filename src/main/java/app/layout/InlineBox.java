package app.layout;

import app.text.NumberUtil;
import app.base.Maps;
import app.core.LineCollection;
import app.core.LineLayout;
import app.text.ObjectUtils;
import app.core.SplitRule;
import app.text.SurfaceSplitter;

import java.util.Map;

/**
 * Inline layout box wrapping a single inline element.
 */
public class InlineBox extends Base implements TextSource, OrderProvider
{
    public RunWrapper wrapper;

    /**
     * -1 until assigned; cloneBox copies it across.
     */
    public int order = -1;

    public BoxList listState;

    /** A text run's box (PlainTextNode, TextRun2, TextRunNode2): it wraps no element. */
    public InlineBox()
    {
    }

    /** A note's number box (NoteNumberNode): it wraps no element, and getKind gives its kind. */
    public InlineBox(int kind)
    {
        this.kind = kind;
    }

    public int kind;

    public InlineBox(Node2 element)
    {
        wrapper = RunWrapper.create(element);
        wrapper.attach(this);
    }

    public InlineBox previousSibling;

    public InlineBox nextSibling;
    public DrawingInfo helper;

    public LineLayout cachedLayout;

    /** The box a walk over the widths of this one's run starts from (WidthBudget); null when none is set. */
    public InlineBox node;

    /** The room kept before and after the box's content, taken off a width set for it (WidthBudget.setSize); a plain box keeps none. */
    public int getStartInset()
    {
        return 0;
    }

    public int getEndInset()
    {
        return 0;
    }

    /**
     * True when the box wraps an element with content or a linked sibling, or contains such boxes.
     *
     * @param box   InlineBox containing the tree of boxes.
     * @param boxes On return contains the boxes found, keyed by their element. Can be null.
     */
    public static boolean containsBoxes(InlineBox box, Map<ElementKey, InlineBox> boxes)
    {
        // Skipped boxes never count, and neither do their descendants.
        if (box.isSkipped())
            return false;

        // Boxes of node type 17 are judged by their child boxes, other boxes by their own content
        // or sibling link.
        if (box.wrapper.getElement().getNodeType() == 17)
        {
            Node2 element = box.wrapper.getElement();
            GroupShape shape = element instanceof GroupShape ? (GroupShape) element : null;

            // A child list is created on demand only for a GroupShape in mode 0. Other elements
            // use whatever list already exists.
            BoxContainer children = box.getListState(shape != null && shape.mode == 0);
            children.getCursor().reset();
            while (children.getCursor().moveNext() && !children.getCursor().isDone())
            {
                InlineBox theBox = (InlineBox) children.getCursor().current();
                // With a null map the first matching child ends the search. With a map, every
                // child is visited to fill it, and a type-17 box itself then returns false.
                if (containsBoxes(theBox, boxes) && boxes == null)
                    return true;
            }
        }
        else if (box.previousSibling != null || box.wrapper.hasContent())
        {
            // A box counts when it has content or a previous sibling; a next sibling alone is not
            // enough.
            if (boxes != null)
                ObjectUtils.putUnique(boxes, (ElementKey) box.wrapper.getElement(), box);
            return true;
        }

        return false;
    }

    public final Node2 getElement()
    {
        return wrapper.getElement();
    }

    @Override
    public final BoxList getListState(boolean create)
    {
        if (listState == null && create)
            listState = new BoxList(this);

        return listState;
    }

    @Override
    public final void reset()
    {
        super.reset();
    }

    /**
     * True for an EmbeddedElement with content or any sibling link, or for any box whose tree
     * contains boxes.
     */
    public final boolean needsWrapping()
    {
        boolean isElement = wrapper.getElement() instanceof EmbeddedElement;
        boolean res = isElement && (wrapper.hasContent() || previousSibling != null || nextSibling != null)
                || containsBoxes(this, null);
        return res;
    }

    /**
     * With an editable region, the position is the first inner content box's position, or 0 when
     * there is none.
     */
    @Override
    public final long getPosition()
    {
        if (!getLine().getFormat().hasEditableRegion())
            return super.getPosition();

        // get position of the first inner box
        ContentBox child = ContentBox.findFirst(this);
        if (child == null)
            return 0L;

        return child.getPosition();
    }

    @Override
    public final void remapClone(Map<Base, Base> map, Base clone)
    {
        super.remapClone(map, clone);
        InlineBox cloneBox = (InlineBox) clone;

        if (this.nextSibling != null)
        {
            Base mapped = Maps.get(map, this.nextSibling);
            InlineBox nextClone = mapped instanceof InlineBox ? (InlineBox) mapped : null;
            if (nextClone != null)
            {
                cloneBox.nextSibling = nextClone;
                nextClone.previousSibling = cloneBox;
            }
        }
    }

    /**
     * Builds a fresh wrapper for the same element and copies bounds, order, value and list
     * contents. Sibling links and the cached line layout are not copied here.
     */
    @Override
    public final Base cloneBox()
    {
        InlineBox newBox = new InlineBox(wrapper.getElement());
        newBox.setBounds(getBounds());
        newBox.order = order;
        newBox.value = getValue();

        BoxList state = listState;
        if (state != null)
        {
            newBox.getListState(false);
            BoxList listStateClone = newBox.getListState(true);

            BoxCopier.copyInto(state, listStateClone);

            newBox.listState = listStateClone;
        }

        copyTo(newBox);
        return newBox;
    }

    /**
     * Assumes the parent is a LineBox inside a ParagraphBox; any other parent throws
     * ClassCastException. True only for paragraph alignment 16 combined with a hidden line, mode 3
     * at either end, or hidden character format.
     */
    public final boolean isBlockWrapper()
    {
        RunFormat style = getLine().getFormat();

        ParagraphBox parentPara = (ParagraphBox) ((LineBox) getParent()).getParent();

        boolean isSpaceRemoved = parentPara.getAlignment() == 16 &&
                (getLine().isHidden || style.startMode == 3 || style.endMode == 3 ||
                        getCharacterFormat().isHidden());

        return isSpaceRemoved;
    }

    @Override
    public final int getTextDirection()
    {
        return 1;
    }

    @Override
    public final boolean canSplit()
    {
        return false;
    }

    @Override
    public final int getBoxType()
    {
        return 5;
    }

    /**
     * Placeholder lines take the parent's indent, clamped at 0. Other lines take the wrapper
     * depth, rounded.
     */
    @Override
    public final int getLeading()
    {
        if (getLine().isPlaceholder)
        {
            getLine().getFormat();
            return Math.max(0, getParent().getIndent());
        }

        return NumberUtil.roundToInt((float) wrapper.getDepth());
    }

    @Override
    public final int getBaseHeight()
    {
        return NumberUtil.roundToInt((float) wrapper.getHeight());
    }

    /**
     * With nonzero spacing the base advance is dropped. Only the leading and trailing adjustments
     * are summed.
     */
    @Override
    public final int getAdvance()
    {
        if (getLine().getFormat().spacing == 0)
            return super.getAdvance();
        int leaAdjust = getLeadingAdjust();
        int reaAdjust = getTrailingAdjust();
        return leaAdjust + reaAdjust;
    }

    @Override
    public final boolean isPlaceholder()
    {
        return getLine().isPlaceholder;
    }

    /**
     * Offset is added here and subtracted from the descent, so it moves the box without changing
     * its height. Base height 1000 with offset 200 gives ascent 200 and descent 800. Placeholders
     * add 2500 to each side.
     */
    @Override
    public final int getAscent()
    {
        if (isCollapsed())
            return 0;

        int res = getLine().isPlaceholder ? 2500 : 0;
        return res + computeOffset();
    }

    @Override
    public final int getDescent()
    {
        if (isCollapsed())
            return 0;

        if (isSymbolRun())
        {
            // Font ascent minus 2, with a floor of 2: an ascent of 10 gives 8, and an ascent of 3
            // gives 2.
            float ascent = graphics.getFontMetrics().ascent - 2.0F;
            return NumberUtil.roundToInt(!(ascent < 2.0F) ? ascent : 2.0F);
        }

        int res = getBaseHeight() + (getLine().isPlaceholder ? 2500 : 0);
        return res - computeOffset();
    }

    @Override
    public final boolean isSymbolRun()
    {
        return getKind() == 5121;
    }

    @Override
    public final boolean isHiddenLabel()
    {
        return getLine().isPlaceholder && getCharacterFormat().isHidden();
    }

    @Override
    public final int getBaselineShift()
    {
        int shift = super.getBaselineShift();
        return shift + computeOffset();
    }

    /**
     * Nonzero only for a ShiftedRunWrapper whose paragraph layout flags are disabled. Base height
     * 20, line height 12 and superscript offset 3 give 20 - round(6 + 3) = 11.
     */
    public final int computeOffset()
    {
        RunWrapper current = wrapper;
        ShiftedRunWrapper wr = current instanceof ShiftedRunWrapper ? (ShiftedRunWrapper) current : null;
        if (wr != null && !((ParagraphSettings) getParagraph().settings).getLayoutFlags().isEnabled())
        {
            int basePos = getBaseHeight();
            float supAdj = wr.getFont().getSuperscriptOffset();
            return basePos - NumberUtil.roundToInt(graphics.getFontMetrics().getLineHeight() / 2.0F + supAdj);
        }

        return 0;
    }

    @Override
    public int getOrder()
    {
        // Elements that do not provide an order use the shared defaultProvider.
        return (wrapper.getElement() instanceof OrderProvider ? (OrderProvider) wrapper.getElement() : defaultProvider).getOrder();
    }

    public static ZeroOrderProvider defaultProvider = new ZeroOrderProvider();

    public final DrawingInfo getDrawingInfo(boolean create)
    {
        if (helper == null && create)
            helper = new DrawingInfo(this);

        return helper;
    }

    /** The layout engine the box's text is laid out by (LayoutCalculator); made on demand when create is set. */
    public LayoutEngine engine;

    public final LayoutEngine findLayout(boolean create)
    {
        if (engine == null && create)
            engine = new LayoutEngine((LayoutSource) null, null, null);

        return engine;
    }

    /** The element the box wraps, as the text box it is (LayoutCalculator; containsBoxes keys the box by it). */
    public final TextBoxNode getWrappedNode()
    {
        return (TextBoxNode) (ElementKey) getElement();
    }

    public final DrawingInfo ensureDrawingInfo()
    {
        return getDrawingInfo(true);
    }

    @Override
    public String getText()
    {
        return wrapper.getText();
    }

    @Override
    public String getDescription()
    {
        return wrapper.getDescription();
    }

    @Override
    public int getKind()
    {
        if (kind != 0)
            return kind;
        return 25604;
    }

    /**
     * True only for node type 35 shapes that are neither locked nor read-only.
     */
    public final boolean isHiddenInput()
    {
        if (wrapper.getElement().getNodeType() != 35)
            return false;

        DrawingShape shape = (DrawingShape) wrapper.getElement();
        return !shape.locked &&
                !shape.readOnly;
    }

    @Override
    public String getLocale()
    {
        return wrapper.getLocale();
    }

    /**
     * Split once on first use and then reused; onLayout does not clear this cache.
     */
    @Override
    public final LineLayout getLines()
    {
        if (cachedLayout == null)
        {
            NativeRun nativeRun = new NativeRun(this);

            LineCollection lines = new LineCollection(0);
            SplitRule rule = LayoutRules.createSplitRule(this, lines);

            RunSplitter splitter = new RunSplitter(rule, new SurfaceSplitter(11),
                    nativeRun.getOwner().getOptions().getBreakMode(), false);
            splitter.split(nativeRun);

            cachedLayout = lines;
        }

        return cachedLayout;
    }

    @Override
    public final void onLayout(LineLayout layout)
    {
        // Invalidates drawing data only if it already exists, without creating it.
        DrawingInfo drawingInfo = getDrawingInfo(false);
        if (drawingInfo != null) DrawingCache.invalidate(drawingInfo);
    }

    /** The layout engine's flags of the box (DocUtils.walkShapeTree; a stand-in). */
    public LayoutFlags style = new LayoutFlags();

    /** A box floats when its element is a shape that does not stand in the line. */
    public final boolean isFloating()
    {
        Node2 element = getElement();
        return element instanceof DrawingShape && !((DrawingShape) element).isInline();
    }

    /** Whether the box keeps drawing data, whose laid-out group DocUtils.walkShapeTree walks. */
    public final boolean hasLayoutAttributes()
    {
        return helper != null;
    }

    /** The field of a box of kind 25604, whose bookmark DocUtils.hasBookmarkContent reads (a stand-in). */
    public final BoxLayoutData.Field getField()
    {
        return new BoxLayoutData.Field();
    }

    /** The next inline sibling; null after the last. */
    public final InlineBox nextInline()
    {
        return nextSibling;
    }

    // What the text runs (PlainTextNode, TextRun2, TextRunNode2) override or read; a box that is no run has none of it.
    /** The run's layout and the offset it is drawn at. */
    public RunLayout layout;
    public android.graphics.Point offset = new android.graphics.Point();

    public int getGlyphCount()
    {
        return 0;
    }

    public int getCharCount()
    {
        return 0;
    }

    public String getDisplayText()
    {
        return "";
    }

    public int getBidiWidth()
    {
        return 0;
    }

    public boolean isByteType()
    {
        return false;
    }

    public int getDataType()
    {
        return 0;
    }

    public int getCharWidth()
    {
        return 0;
    }

    public boolean isWide()
    {
        return false;
    }

    public Object getFont()
    {
        return null;
    }

    public boolean isSymbolFont()
    {
        return false;
    }

    public int getPlacement()
    {
        return 0;
    }

    public int getFontType()
    {
        return 0;
    }

    public int getFontIndex()
    {
        return 0;
    }

    /** The run's flag bits (bit 1024: no spacing) and its attribute slots, which setAttr and getAttr share. */
    public int flags;
    public final RunCache cache = new RunCache();
    public final java.util.HashMap<Integer, Integer> attrs = new java.util.HashMap<>();

    public final void setFlagBit(short bit, boolean set)
    {
        flags = set ? flags | bit : flags & ~bit;
    }

    public final boolean hasFlagBit(short bit)
    {
        return (flags & bit) != 0;
    }

    public final void setAttr(int group, int slot, int value)
    {
        attrs.put(group + slot, value);
    }

    public final int getAttr(int group, int slot)
    {
        Integer value = attrs.get(group + slot);
        return value == null ? 0 : value;
    }

    public final boolean hasCachedWidth()
    {
        return true;
    }

    public final void clearCache()
    {
        cache.cachedWidth = Integer.MIN_VALUE;
    }

    public boolean isUnicode()
    {
        return false;
    }

    public int getFontId()
    {
        return 0;
    }

    public char charAt2(int i)
    {
        return getDisplayText().charAt(i);
    }

    public int getLength()
    {
        return getCharCount();
    }

    public int getOffsetAt(int charPos)
    {
        return 0;
    }

    public int measure(int start, int count)
    {
        return 0;
    }

    public int getFontSize(int charPos)
    {
        return 0;
    }

    /** Whether the run may take in the run after it (merge): there is one, and force is set or neither run has the flag bits. */
    public final boolean canMerge(int bits, boolean force)
    {
        return nextSibling != null && (force || (flags & bits) == 0 && (nextSibling.flags & bits) == 0);
    }

    public boolean merge(boolean force)
    {
        return false;
    }

    public InlineBox split(int splitPos)
    {
        return null;
    }

    public boolean isJustified()
    {
        return false;
    }

    public boolean isJustifiedRun()
    {
        return false;
    }

    public boolean canBreakAfter()
    {
        return false;
    }

    public boolean hasBreakOpportunity()
    {
        return false;
    }

    public int getScript()
    {
        return 0;
    }

    public int getScriptId()
    {
        return 0;
    }

    /** The inline box before this one; null before the first. */
    public final InlineBox previousNode()
    {
        return previousSibling;
    }

    /** The style node whose computed style the run takes. */
    public final RunLayout getStyleNode()
    {
        return layout;
    }

    public InlineBox copy()
    {
        return (InlineBox) cloneBox();
    }

    /** Gives target what the run's copy inherits: the item and the layout. */
    public final void copyShape(InlineBox target)
    {
        copyTo(target);
        target.layout = layout;
    }

    // What a note's number (NoteNumberNode) overrides or reads; a box that is no note has none of it.
    public int getDocLevel()
    {
        return 0;
    }

    public int getNodeKind()
    {
        return 0;
    }

    public int getChildKind()
    {
        return 0;
    }

    /** The layout span the box's note is numbered in; null for a box that is no note. */
    public LayoutSpan getLayoutList()
    {
        return null;
    }

    public void clearLayoutList(LayoutSpan span)
    {
    }

    public void resetCachedIndexes()
    {
    }

    public InlineBox copyNode()
    {
        return copy();
    }

    public final void copyBaseTo(InlineBox target)
    {
        copyTo(target);
    }

    /** The story the box's element stands in; null for a box that wraps none or stands outside any. */
    public Story getStory()
    {
        Node2 node = wrapper == null ? null : wrapper.getElement();
        while (node != null && !(node instanceof Story))
            node = node.getParentNode();
        return (Story) node;
    }

    /** The box whose story a nested box's note counts in: an inline box's parents are containers, so it is its own. */
    public InlineBox getTopNode()
    {
        return this;
    }

    /** The first inline box among node and the siblings after it. */
    public static InlineBox inlineFrom(LayoutNode node)
    {
        while (node != null && !(node instanceof InlineBox))
            node = node.nextSibling;
        return (InlineBox) node;
    }
}
