package app.layout;

/**
 * An item of a line layout (element type 64): a symbol with a code, in a span of the line. The
 * items of a line are chained through previous and next; context is the line layout they belong
 * to. Each kind of item gives its symbol, code and arity; the width is measured in the item's span
 * with its text style.
 */
public class Base extends LayoutNode {
    public Base previous;
    public Base next;
    public ValueNode context;
    public TextStyle textStyle;

    public TextStyle getStyle() {
        return textStyle;
    }
    public String lang;
    public WordGroup group;
    public int code;
    /** Set for an item anchored to a place of its own rather than to the style of its span. */
    public boolean anchored;
    public String symbol;
    public int contentWidth;
    public int trailingSpace;
    /** The measured width; Integer.MIN_VALUE until it is measured. */
    public int cachedWidth = Integer.MIN_VALUE;

    public int getCode() {
        return code;
    }

    /** The code without its group bits. */
    public int getVariant() {
        return getCode() & 0x1fff;
    }

    public String getSymbol() {
        return symbol;
    }

    /** How many operands the item takes; a plain item takes none. */
    public int getArity() {
        return 0;
    }

    /** Prepares the item to be measured again. */
    public void initialize() {
        cachedWidth = Integer.MIN_VALUE;
    }

    /** An item with operands must attach to the item after it when that one is an operand. */
    public boolean mustAttach() {
        return getArity() > 0 && hasOperand();
    }

    public boolean canAttach() {
        return getArity() == 0 || hasOperand();
    }

    /** The item after this one in the same line is text. */
    public boolean hasOperand() {
        return next != null && next.context == context && next.isText();
    }

    /** The context whose settings rule the item; null for an item of no document. */
    public HyphenContext getOwner() {
        return getContext();
    }

    public boolean isAnchored() {
        return anchored;
    }

    /** The span the item lies in; null while it is in none. */
    public NodeSpan getSpan() {
        return (NodeSpan) getParent();
    }

    public LineLayout getLineLayout() {
        return (LineLayout) context;
    }

    public WordGroup getGroup() {
        return group;
    }

    public boolean isText() {
        return BreakCodes.category(getCode()) == 1;
    }

    public boolean isSpace() {
        return BreakCodes.category(getCode()) == 2;
    }

    /** A line may break after a space or an item of category 4. */
    public boolean isBreakable() {
        int category = BreakCodes.category(getCode());
        return category == 2 || category == 4;
    }

    public boolean isLineBreak() {
        return BreakCodes.isHardBreak(getCode());
    }

    public void setParent(NodeSpan span) {
        setParentRef(span);
    }

    /** Places the item in a span for measuring, without adding it to the span. */
    public void setSpan(NodeSpan span) {
        setParentRef(span);
    }

    public void setContext(TextStyle style) {
        this.textStyle = style;
    }

    /** The width of the item in its span. */
    public int compute() {
        return ItemMeasure.measure((NodeSpan) getParent(), this, 0, 0).width;
    }

    public int getWidth() {
        if (cachedWidth == Integer.MIN_VALUE)
            cachedWidth = compute();
        return cachedWidth;
    }

    /** Copies what makes the item onto target. */
    public void copyTo(Base target) {
        target.code = code;
        target.symbol = symbol;
        target.textStyle = textStyle;
        target.lang = lang;
        target.group = group;
        target.context = context;
    }

    public Base duplicate() {
        Base copy = new Base();
        copyTo(copy);
        return copy;
    }

    @Override
    public int getElementType() {
        return 64;
    }

    @Override
    public boolean layout(int mode) {
        initialize();
        setContentWidth(getWidth());
        return false;
    }

    @Override
    int getTrailingSpace() {
        return trailingSpace;
    }

    @Override
    void setTrailingSpace(int value) {
        trailingSpace = value;
    }

    @Override
    void setContentWidth(int value) {
        contentWidth = value;
    }

    @Override
    int getContentWidth() {
        return contentWidth;
    }

    @Override
    public LayoutNode getNextChild() {
        return next != null && next.getParent() == getParent() ? next : null;
    }

    @Override
    public LayoutNode getPreviousChild() {
        return previous != null && previous.getParent() == getParent() ? previous : null;
    }

    // As a box of laid-out text (InlineBox): its bounds, value, run format and drawing surface;
    // a plain box holds no child boxes or lines and adds nothing to the measures of its line.
    public app.text.Bounds bounds = app.text.Bounds.EMPTY;
    public Object value;
    public RunFormat format = new RunFormat();
    public TextGraphics graphics = new TextGraphics();
    /** The mode of the item's run; active with its rotation flags it turns the text (ChartXmlWriter's border renderer). */
    public RunProperties mode = new RunProperties();

    /** The flags of the item's run that ChartXmlWriter's border renderer tests; none are kept here. */
    public int getFlags() {
        return 0;
    }

    /** The value the item lies in, whose style gives the paragraph's direction. */
    public ValueNode getProps() {
        return context;
    }

    public app.text.Bounds getBounds() {
        return bounds;
    }

    public void setBounds(app.text.Bounds bounds) {
        this.bounds = bounds;
    }

    public Object getValue() {
        return value;
    }

    /** The line the box stands in. */
    public LineBox getLine() {
        return (LineBox) getParent();
    }

    /** The paragraph of the box's line. */
    public ParagraphBox getParagraph() {
        return (ParagraphBox) getLine().getParent();
    }

    public RunFormat getCharacterFormat() {
        return format;
    }

    public BoxContainer getListState(boolean create) {
        return null;
    }

    public long getPosition() {
        return getOffset();
    }

    /** Links the clone to the clones of the boxes this one links to; a plain box links to none. */
    public void remapClone(java.util.Map<Base, Base> map, Base clone) {
    }

    public Base cloneBox() {
        return duplicate();
    }

    public app.core.LineLayout getLines() {
        return null;
    }

    public void onLayout(app.core.LineLayout layout) {
    }

    public int getTextDirection() {
        return 0;
    }

    public boolean canSplit() {
        return true;
    }

    public int getBoxType() {
        return 0;
    }

    public int getKind() {
        return 0;
    }

    public int getLeading() {
        return 0;
    }

    public int getBaseHeight() {
        return 0;
    }

    public int getAdvance() {
        return getWidth();
    }

    public int getLeadingAdjust() {
        return 0;
    }

    public int getTrailingAdjust() {
        return 0;
    }

    public int getAscent() {
        return 0;
    }

    public int getDescent() {
        return 0;
    }

    public int getBaselineShift() {
        return 0;
    }

    public boolean isPlaceholder() {
        return false;
    }

    public boolean isSymbolRun() {
        return false;
    }

    public boolean isHiddenLabel() {
        return false;
    }

    public boolean isCollapsed() {
        return false;
    }

    public boolean isSkipped() {
        return false;
    }
}
