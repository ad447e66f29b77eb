/*
 * A composite node whose paragraph-level attributes live in a ParagraphAttributes object. Property
 * reads fall back from the node's own attributes to the parent's base style and then to global
 * defaults. Two caches, for spans and for layout, are built on first use and cleared on copy. The
 * parent is assumed to be a ParagraphStyle by isFirst, isLast, isLocked and lookupProperty.
 * Visitors get start and end callbacks through acceptStart and acceptEnd, while accept walks only
 * the children.
 */
package app.layout;

import app.text.ListUtil;

public class StoryNode extends CompositeNode<Child> implements FormatAttributeSource, BorderAttributeSource {
    public GlyphCache _glyphCache;
    public TextProps _layoutCache;
    public ParagraphAttributes _props;
    public int color;
    public int fontId;

    public StoryNode(CompositeNode parent) {
        super(parent);
        // Creates fresh attributes; the constructor taking ParagraphAttributes adopts the given
        // object instead.
        this._props = ParagraphAttributes.create();
    }

    @Override
    public final String getTypeName() {
        return TypeNames.storyNode;
    }

    @Override
    public int getNodeType() {
        return 6;
    }

    @Override
    public final boolean canAdopt(Node2 child) {
        return ChildRules.isAllowed(child);
    }

    @Override
    public final int acceptStart(FlaggedNode visitor) {
        return visitor.visitGlyphZ(this);
    }

    @Override
    public final int acceptEnd(FlaggedNode visitor) {
        return visitor.visitGlyphA(this);
    }

    public GlyphCache getSpanCache() {
        // Built once on first access and then reused; copyWith clears it on the copy.
        if (this._glyphCache == null) {
            this._glyphCache = new GlyphCache(this, 0);
        }
        return this._glyphCache;
    }

    /** The row's cells (getSpanCache keeps them). */
    public NodeCollection<Child> getCells() {
        return getSpanCache();
    }

    public Child getStart() {
        return (Child) getFirstChildNode();
    }

    public Child getEnd() {
        return (Child) getLastChildNode();
    }

    public ParagraphStyle getParent() {
        return (ParagraphStyle) getParentNode();
    }

    public TextProps getLayoutCache() {
        if (this._layoutCache == null) {
            this._layoutCache = new TextProps(this);
        }
        return this._layoutCache;
    }

    /**
     * Casts the parent to ParagraphStyle, so on a detached node this throws NullPointerException
     * and under another parent type ClassCastException.
     */
    public boolean isFirst() {
        return this == ((ParagraphStyle) getParentNode()).getFirstStory();
    }

    public boolean isLast() {
        return this == ((ParagraphStyle) getParentNode()).getLastStory();
    }

    /**
     * Locked only when layout attribute 4040 is true here and on every earlier sibling back to the
     * first story. The walk recurses through previous, so a run of n stories costs up to n calls.
     * A false value here returns at once without looking at siblings.
     */
    public final boolean isLocked() {
        if (!((Boolean) getLayoutCache().get(4040)).booleanValue()) {
            return false;
        }
        return isFirst() || ((StoryNode) previous).isLocked();
    }

    /**
     * First compares frame settings. Then, for unframed stories whose parent is not nested, it
     * compares formatting slot 9 of the first type-8 child under each story's start node. A
     * missing start or child on either side counts as equivalent.
     */
    public final boolean isEquivalentTo(StoryNode p) {
        ParagraphAttributes props = this._props;
        ParagraphAttributes otherProps = p._props;
        boolean framed = props.hasFrame();
        boolean otherFramed = otherProps.hasFrame();
        // frame settings must match when either paragraph is framed
        if (!(!framed && !otherFramed || framed == otherFramed
                && ((Boolean) props.lookup(4350)).booleanValue() == ((Boolean) otherProps.lookup(4350)).booleanValue()
                && props.getHorizontalPosition() == otherProps.getHorizontalPosition()
                && props.getVerticalPosition() == otherProps.getVerticalPosition()
                && props.getWidth() == otherProps.getWidth()
                && props.getHeight() == otherProps.getHeight()
                && props.getHorizontalAnchor() == otherProps.getHorizontalAnchor()
                && props.getVerticalAnchor() == otherProps.getVerticalAnchor())) {
            return false;
        }
        if (!this._props.hasFrame() && !getParent().isNested()) {
            CompositeNode start = getStart();
            CompositeNode otherStart = p.getStart();
            if (ListUtil.bothNonNull(start, otherStart)) {
                Paragraph session = (Paragraph) start.getChild(8, 0, true);
                Paragraph otherSession = (Paragraph) otherStart.getChild(8, 0, true);
                if (ListUtil.bothNonNull(session, otherSession)) {
                    return session.getFormatting(9).matches(otherSession.getFormatting(9));
                }
            }
        }
        return true;
    }

    public final void refreshAll() {
        // Walks a NodeCollection of node type 8 under this story and resets the format of each
        // Paragraph found.
        NodeCollection collection = new NodeCollection<>(this, 8, true);
        NodeIterator2 it = new NodeIterator2<>(collection);
        while (it.hasNext()) {
            Paragraph session = (Paragraph) it.next();
            session.format.reset();
        }
    }

    @Override
    @Deprecated
    public Object getProperty(int i) {
        // The node's own attribute wins; only a null falls through to lookupProperty.
        Object obj = this._props.getDirectAttribute(i);
        return obj != null ? obj : lookupProperty(i);
    }

    @Override
    @Deprecated
    public void setProperty(int i, Object obj) {
        this._props.setAttribute(i, obj);
    }

    @Override
    @Deprecated
    public Object lookupProperty(int i) {
        // With no parent, or a base style that is not a StyleTokenInfo, the global default for the
        // key is returned. A style with no value of its own defers to its own lookupProperty
        // chain.
        if (getParent() != null) {
            TokenInfo style = getParent().getBaseStyle();
            if (style instanceof StyleTokenInfo) {
                Object value = ((StyleTokenInfo) style).getPropertyValue(i);
                if (value == null) {
                    return ((StyleTokenInfo) style).lookupProperty(i);
                }
                return value;
            }
        }
        return ParagraphAttributes.getDefault(i);
    }

    @Override
    @Deprecated
    public Object getPropertyValue(int i) {
        return this._props.getAttribute(i);
    }

    @Override
    @Deprecated
    public CopyableNode getFrame() {
        return this._props.getFrameValue();
    }

    @Override
    @Deprecated
    public void setFrame(CopyableNode copyable) {
        this._props.setAttribute(13, copyable);
    }

    @Override
    @Deprecated
    public void clearOverrides() {
        // Removes the frame and margin overrides, keys 13 and 15 as written by setFrame and
        // setMargins; line and border (keys 12 and 14) stay.
        this._props.removeAttribute(13);
        this._props.removeAttribute(15);
    }

    @Override
    public boolean accept(FlaggedNode visitor) {
        return visitChildren(visitor);
    }

    @Override
    @Deprecated
    public void finish() {
        this._props.clear();
    }

    public final void validateSpan() {
        // When a style index is set but no style of kind 3 is found for it, the style is reset to
        // 11.
        if (this._props.contains(4005)) {
            TokenInfo style = getDocument().styles.findStyle(this._props.getStyleIndex(), false);
            if (style == null || style.kind != 3) {
                this._props.resetStyle(11);
            }
        }
    }

    @Override
    @Deprecated
    public CopyableNode getShading() {
        return this._props.getShadingValue();
    }

    @Override
    @Deprecated
    public void setMargins(CopyableNode copyable) {
        this._props.setAttribute(15, copyable);
    }

    @Override
    @Deprecated
    public AttributeValue getLine() {
        return this._props.getLineValue();
    }

    @Override
    @Deprecated
    public void setLine(AttributeValue attr) {
        this._props.setAttribute(12, attr);
    }

    @Override
    @Deprecated
    public AttributeValue getBorder() {
        return this._props.getBorderValue();
    }

    @Override
    @Deprecated
    public void setBorder(AttributeValue attr) {
        this._props.setAttribute(14, attr);
    }

    @Override
    public String getDisplayName() {
        return super.getDisplayName();
    }

    /** The row's formatting (DocumentBuilder's row properties), stored as given, not copied; null for none. */
    public PropertyMap rowProperties;

    public StoryNode(CompositeNode parent, PropertyMap rowProperties) {
        this(parent);
        this.rowProperties = rowProperties;
    }

    public StoryNode(CompositeNode parent, ParagraphAttributes props) {
        super(parent);
        this._props = props;
    }

    @Override
    public final Node2 copyWith(boolean ignoreCheckedOut, Options context) {
        // Attributes are deep-cloned so the copy can be edited independently. Both caches are
        // cleared so the copy builds its own instead of reusing ones created for this node.
        StoryNode splacePara = (StoryNode) super.copyWith(ignoreCheckedOut, context);
        splacePara._props = (ParagraphAttributes) this._props.deepClone();
        splacePara._layoutCache = null;
        splacePara._glyphCache = null;
        return splacePara;
    }
}
