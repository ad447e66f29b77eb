/*
 * Holds a stroke (line) format as integer-keyed slots in an AttributeArray, whose unset slots
 * resolve through a defaults source, and turns it into a LineStyle for drawing. Typed getters read
 * slots through readProp and cast them, while getPropValue, equals and hashCode see only the
 * explicitly set overrides. The fill in the style-reference slot carries an owner. Changes to
 * visibility, colour or width feed the width change into four edge offsets on that owner through
 * updateBorderSpacing. buildLayoutBox replaces the defaults with a stroke from the context's
 * factory, which changes what later reads of unset slots return.
 */
package app.layout;

import app.font.DataLabel;
import app.text.CacheSettings;
import app.text.ColorValue;
import app.text.Brush;
import app.text.LineStyle;
import app.text.ListUtil;
import app.text.NumberUtil;
import app.text.ObjectUtils;

/**
 * Slot names and accessor names differ. setRightIndent and getWidthValue use ATTR_WIDTH.
 * setAlignmentValue and setDashStyle write ATTR_LEVEL, and setSpacingBefore writes ATTR_ALIGNMENT.
 * setOutlineLevelValue and setFlow write ATTR_SPACE_BEFORE_AFTER, which getFlowMode reads.
 */
public class Geometry implements StrokeFormat
{

    /**
     * Every accessor casts this to AttributeArray, so anything stored here must be one.
     */
    public AttributeStore memento;

    /**
     * Dash patterns picked by the ATTR_LEVEL code in buildLayoutBox: 0 stopsHalf, 1 stopsThirds, 2
     * stopsFifths, 3 stopsTwentieths, 4 stopsSixths. Each LineStyle gets the shared array by
     * reference, so changing an element changes every stroke using it.
     */
    public static float[] stopsThirds = new float[]{0.0f, 0.33333334f, 0.6666667f, 1.0f};
    public static float[] stopsHalf = new float[]{0.0f, 1.0f};
    public static float[] stopsFifths = new float[]{0.0f, 0.6f, 0.8f, 1.0f};
    public static float[] stopsTwentieths = new float[]{0.0f, 0.2f, 0.4f, 1.0f};
    public static float[] stopsSixths = new float[]{0.0f, 0.16666667f, 0.33333334f, 0.6666667f, 0.8333333f, 1.0f};

    /** The colour matrix (app.text.BinaryWriter) that turns a colour grey: red, green and blue each become its luma (0.299 red, 0.587 green, 0.114 blue). */
    public static app.text.BinaryWriter grayscaleMatrix() {
        // Row i holds luma[i] in every column, so each output channel is 0.299 red + 0.587 green +
        // 0.114 blue; pure red (1,0,0) becomes (0.299, 0.299, 0.299).
        app.text.BinaryWriter m = new app.text.BinaryWriter(10, null);
        float[] luma = {0.299f, 0.587f, 0.114f};
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                m.set(i, j, luma[i]);
            }
        }
        return m;
    }

    /** The colour matrix that makes each of red, green and blue slope times itself plus offset (FillPaint's opacity matrix). */
    public static app.text.BinaryWriter linearMatrix(float slope, float offset) {
        app.text.BinaryWriter m = new app.text.BinaryWriter(10, null);
        for (int i = 0; i < 3; i++) {
            // Diagonal entries scale each channel and row 4 holds the offset; with slope 0.5 and
            // offset 0.25, a channel value of 0.8 becomes 0.65.
            m.set(i, i, slope);
            m.set(4, i, offset);
        }
        return m;
    }

    /** The colour matrix that takes a grey from start (black) to end (white), reading the grey from red. */
    public static app.text.BinaryWriter duotoneMatrix(ColorValue start, ColorValue end) {
        app.text.BinaryWriter m = new app.text.BinaryWriter(10, null);
        int[] from = {start.getRed(), start.getGreen(), start.getBlue()};
        int[] to = {end.getRed(), end.getGreen(), end.getBlue()};
        // The diagonal is cleared before row 0 is written, so entry (0,0) ends as the red slope.
        // Every output channel j is then red times (to_j - from_j)/255 plus from_j/255. Example:
        // start (0,0,0), end (255,128,0) and red 1 give about (1, 0.502, 0).
        for (int j = 0; j < 3; j++) {
            m.set(j, j, 0);
            m.set(0, j, (to[j] - from[j]) / 255f);
            m.set(4, j, from[j] / 255f);
        }
        return m;
    }

    /**
     * Slot keys into the AttributeArray. hashCode and equals list the same eleven keys, so a new
     * slot must be added to both lists.
     */
    private static final int ATTR_WIDTH = 0;

    private static final int ATTR_START = 1;

    private static final int ATTR_LEVEL = 2;

    private static final int ATTR_ALIGNMENT = 3;

    private static final int ATTR_ACCUMULATE = 4;

    private static final int ATTR_POSITION_LIST = 5;

    private static final int ATTR_SPACE_BEFORE_AFTER = 6;

    private static final int ATTR_BORDER_SPACE = 7;

    private static final int ATTR_SPACING = 8;

    private static final int ATTR_STYLE_REFERENCE = 9;

    private static final int ATTR_FLOW_MODE = 10;

    /**
     * Lower bound on the width in buildLayoutBox when adjust is false, computed with the same
     * DataLabel.toEmu conversion setWidth uses to store widths.
     */
    public static double minWidth = DataLabel.toEmu(0.14);

    /**
     * Shared fallback for the unset slots of every new Geometry, backed by
     * StrokeDefaults.instance; buildLayoutBox replaces it per instance.
     */
    public static AttributeSource defaultValues = new InheritedValues(StrokeDefaults.instance);

    public final Geometry copyProps()
    {
        // Copies the slot array, then replaces mutable values with fresh copies, so edits to the
        // copy's values leave this one unchanged. The fill goes through duplicate, frame props
        // through deepClone, and both spacing specs are rebuilt field by field. The ATTR_FLOW_MODE
        // value is put back as the same object and stays shared.
        Geometry def = new Geometry();
        if (memento != null)
        {
            // clone the property storage
            def.memento = ((AttributeArray) memento).copy();
        }
        if (this.hasProp(ATTR_STYLE_REFERENCE))
        {
            def.setProp(ATTR_STYLE_REFERENCE, this.getStyleRef().duplicate());
        }
        if (this.hasProp(ATTR_POSITION_LIST))
        {
            def.setProp(ATTR_POSITION_LIST, this.getFrameProps().deepClone());
        }
        if (this.hasProp(ATTR_BORDER_SPACE))
        {
            SizeSpec innerSpacing = this.getInnerSpacing();
            // The inner spacing is rebuilt as a TextBlock and the outer one as a DefaultStyle, the
            // types getInnerSpacing and getOuterSpacing cast to.
            SizeSpec newBlock = new TextBlock();
            newBlock.size = innerSpacing.size;
            newBlock.weight = innerSpacing.weight;
            newBlock.type = innerSpacing.type;
            def.setProp(ATTR_BORDER_SPACE, newBlock);
        }
        if (this.hasProp(ATTR_SPACING))
        {
            SizeSpec style = this.getOuterSpacing();
            SizeSpec newStyle = new DefaultStyle();
            newStyle.size = style.size;
            newStyle.weight = style.weight;
            newStyle.type = style.type;
            def.setProp(ATTR_SPACING, newStyle);
        }
        if (this.hasProp(ATTR_FLOW_MODE))
        {
            def.setProp(ATTR_FLOW_MODE, this.getExtendedProps());
        }
        return def;
    }

    @Override
    public final int getDashStyle()
    {
        // Dash style shares the ATTR_LEVEL slot, whose code buildLayoutBox maps to a dash pattern.
        return this.getLevelCode();
    }

    public final Object getPropValue(int propId)
    {
        // Reads only explicitly set values from the overrides map and gives null for a slot left
        // to defaults; readProp goes through AttributeArray.get instead.
        return ((AttributeArray) memento).overrides.get(propId);
    }

    /** Whether a limit is given: 0 stands for none (PageCursor's page limit). */
    public static boolean isSet(int value) {
        return value != 0;
    }

    /** The placement of a shape of the preset (DocumentBuilder's picture frame, "rect"): a plain one, as the presets shape nothing here. */
    public static Geometry2 preset(String name) {
        return new Geometry2();
    }

    public Geometry()
    {
        super();
        // Each instance gets its own slot array, with unset slots resolving through the shared
        // defaultValues.
        AttributeArray attrs = new AttributeArray();
        memento = attrs;
        attrs.defaults = defaultValues;
    }

    @Override
    public final double getWidth()
    {
        // The stored ATTR_WIDTH divided by 12700. setVisible, setColor, setWidth and
        // buildLayoutBox use the same divisor when they turn the stored width into this unit.
        return this.getWidthValue() / 12700.0D;
    }

    @Override
    public final byte[] getImageBytes()
    {
        return this.getStyleRef().getData();
    }

    @Override
    public final boolean isVisible()
    {
        // A missing fill counts as visible; only a fill of category 3 hides the stroke.
        return this.getStyleRef() == null
                || this.getStyleRef().getCategory() != 3;
    }

    @Override
    public final double getOpacity()
    {
        // Like getImageBytes and the colour getters, this needs a fill to resolve; isVisible and
        // setShading are the ones that accept none.
        return this.getStyleRef().getAlpha();
    }

    public final void setShading(LightRig newShading)
    {
        FillBase fill = this.getStyleRef();
        if (fill != null)
        {
            fill.setShading(newShading);
        }
    }

    @Override
    public final ColorValue getForeColor()
    {
        return this.getStyleRef().getForeColor();
    }

    @Override
    public final ColorValue getBackColor()
    {
        return this.getStyleRef().getBackColor();
    }

    @Override
    public final void setVisible(boolean v)
    {
        // The owner is saved first because the fill in the slot is removed or replaced below, and
        // the fill that follows must keep the same owner.
        Object oldOwner = null;
        if (this.getStyleRef() != null)
        {
            oldOwner = this.getStyleRef().owner;
        }

        if (v)
        {

            // Showing only undoes a category-3 fill. The override is removed so the slot falls
            // back to its default, and the saved owner is copied onto whatever fill now resolves;
            // the width is not added back to the owner's offsets here.
            if (this.getStyleRef() != null
                    && this.getStyleRef().getCategory() == 3)
            {
                ((AttributeArray) memento).overrides.remove(ATTR_STYLE_REFERENCE);
                if (this.getStyleRef() != null)
                {
                    this.getStyleRef().owner = oldOwner;
                }
            }
        }
        else
        {
            // Hiding a visible fill first shrinks the owner's edge offsets as if the width dropped
            // to 0. An already hidden one skips this, so the offsets are not reduced twice.
            if (this.getStyleRef() != null
                    && this.getStyleRef().getCategory() != 3)
            {
                double oldWidth = getWidthValue() / 12700.0D;
                updateBorderSpacing(oldWidth, 0.0D);
            }
            // An EmptyFill then takes the slot in either case, keeping the old owner.
            this.setProp(ATTR_STYLE_REFERENCE, new EmptyFill());
            this.getStyleRef().owner = oldOwner;
        }
    }

    @Override
    public final void setColor(ColorValue color)
    {
        // When the fill is only inherited, a new fill is stored locally before colouring, so the
        // inherited fill object is not recoloured by this path. The class is picked by the
        // inherited fill's category, and category 5 and unlisted categories both get a SolidFill.
        if (this.getPropValue(ATTR_STYLE_REFERENCE) == null)
        {
            final int kind = getStyleRef().getCategory();
            FillBase f = null;
            switch (kind)
            {
                case 0:
                    f = (FillBase) new ShapeElement();
                    break;
                case 1:
                    f = (FillBase) new GradientPaint();
                    break;
                case 4:
                    f = (FillBase) new PatternFill();
                    break;
                case 5:
                    f = (FillBase) new SolidFill();
                    break;
                default:
                    f = (FillBase) new SolidFill();
                    break;
            }

            // Called with old width 0 and the current width while the slot still has no override;
            // the new fill then takes over the inherited fill's owner.
            double oldWidth = 0.0D;
            double newWidth = getWidthValue() / 12700.0D;
            updateBorderSpacing(oldWidth, newWidth);
            f.owner = ((FillBase) this.getStyleRef()).owner;
            this.setProp(ATTR_STYLE_REFERENCE, f);
        }
        ((FillBase) this.getStyleRef()).setColor(color);
    }

    public final Object readProp(int attr)
    {
        // Every typed getter below reads through here; a slot that resolves to null makes the
        // primitive getters throw on unboxing.
        Object oa = ((AttributeArray) memento).get(attr);
        return oa;
    }

    public final boolean hasProp(int attr)
    {
        return ((AttributeArray) memento).contains(attr);
    }

    public final void setProp(int attr, Object value)
    {
        ((AttributeArray) memento).set(attr, value);
    }

    public final int getFlowMode()
    {
        // Reads ATTR_SPACE_BEFORE_AFTER, the slot setFlow and setOutlineLevelValue write and
        // buildLayoutBox converts to a join type.
        return ((Integer) readProp(ATTR_SPACE_BEFORE_AFTER)).intValue();
    }

    public final FrameProps getFrameProps()
    {
        FrameProps props = (FrameProps) readProp(ATTR_POSITION_LIST);
        return props;
    }

    /**
     * The value of the ATTR_FLOW_MODE slot, as readProp gives it.
     */
    public final Object getExtendedProps()
    {
        return readProp(ATTR_FLOW_MODE);
    }

    public final int getLevelCode()
    {
        // ATTR_LEVEL is written by setAlignmentValue and setDashStyle and mapped to a dash pattern
        // in buildLayoutBox.
        return ((Integer) readProp(ATTR_LEVEL)).intValue();
    }

    public final int getAlignmentCode()
    {
        // ATTR_ALIGNMENT is written by setSpacingBefore and mapped to cap styles in
        // buildLayoutBox, which accepts only 0, 1 and 2.
        return ((Integer) readProp(ATTR_ALIGNMENT)).intValue();
    }

    public final double getWidthValue()
    {
        return ((Double) readProp(ATTR_WIDTH)).doubleValue();
    }

    public final double getStartValue()
    {
        return ((Double) readProp(ATTR_START)).doubleValue();
    }

    public final void setLeftIndent(double value)
    {
        setProp(ATTR_START, Double.valueOf(value));
    }

    public final void setSpacingBefore(int value)
    {
        setProp(ATTR_ALIGNMENT, Integer.valueOf(value));
    }

    public final void setOutlineLevelValue(int value)
    {
        setProp(ATTR_SPACE_BEFORE_AFTER, Integer.valueOf(value));
    }

    public final void setRightIndent(double value)
    {
        setProp(ATTR_WIDTH, Double.valueOf(value));
    }

    public final void setAlignmentValue(int value)
    {
        setProp(ATTR_LEVEL, Integer.valueOf(value));
    }

    public final FillBase getStyleRef()
    {
        FillBase style = (FillBase) readProp(ATTR_STYLE_REFERENCE);
        return style;
    }

    public final DefaultStyle getOuterSpacing()
    {
        DefaultStyle value = (DefaultStyle) readProp(ATTR_SPACING);

        return value;
    }

    public final TextBlock getInnerSpacing()
    {
        TextBlock value = (TextBlock) readProp(ATTR_BORDER_SPACE);

        return value;
    }

    public final int getPropCount()
    {

        return ((AttributeArray) memento).size();
    }

    @Override
    public final void setIndentLevel(int indentLevel)
    {
        // Whatever frame was there before, the slot ends up holding a new IndentedFrame with the
        // given level.
        if (this.hasProp(ATTR_POSITION_LIST))
        {
            if (this.getFrameProps().getKind() == 1)
            {
                IndentedFrame tabRecord = (IndentedFrame) this
                        .getFrameProps();
                tabRecord.level = indentLevel;
            }
        }

        IndentedFrame tabData = new IndentedFrame();
        tabData.level = indentLevel;
        this.setProp(ATTR_POSITION_LIST, tabData);
    }

    @Override
    public final int getPaddingEnd()
    {
        // The outer spacing spec's weight, size and type back the end getters. The inner spec's
        // weight, size and type back the start getters and getBorderSpaceEnd. Each getter throws
        // if its spec is absent.
        return this.getOuterSpacing().weight;
    }

    @Override
    public final int getEndLength()
    {
        return this.getOuterSpacing().size;
    }

    @Override
    public final int getEndType()
    {
        return this.getOuterSpacing().type;
    }

    @Override
    public final int getStartWeight()
    {
        return this.getInnerSpacing().weight;
    }

    @Override
    public final int getStartLength()
    {
        return this.getInnerSpacing().size;
    }

    @Override
    public final void setDashStyle(int value)
    {
        setProp(ATTR_LEVEL, Integer.valueOf(value));
    }

    @Override
    public final void setFlow(int value)
    {
        setProp(ATTR_SPACE_BEFORE_AFTER, Integer.valueOf(value));
    }

    @Override
    public final int getBorderSpaceEnd()
    {

        return this.getInnerSpacing().type;
    }

    @Override
    public final int getAlignment()
    {

        return this.getAlignmentCode();
    }

    @Override
    public final int getFlow()
    {

        return this.getFlowMode();
    }

    @Override
    public final int getIndentLevel()
    {
        int response = 1;

        // Only a kind-1 frame carries a level; any other frame kind reports 0.
        if (this.getFrameProps().getKind() == 1)
        {
            response = ((IndentedFrame) this.getFrameProps()).level;
        }
        else
        {
            response = 0;
        }

        return response;
    }

    @Override
    public final void setWidth(double value)
    {
        // Negative widths are rejected before anything changes.
        if (value < 0.0D)
        {
            throw new IllegalArgumentException(
                    "Specified argument was out of the range of valid values.\r\nParameter name: value");
        }
        // Only a visible stroke moves the owner's offsets, from the old divided width to the new
        // value, and this happens before the new width is stored.
        if (this.isVisible())
        {
            double oldWidth = this.getWidthValue() / 12700.0D;
            double newWidth = value;
            this.updateBorderSpacing(oldWidth, newWidth);
        }
        this.setRightIndent(DataLabel.toEmu(value));
    }

    public final LineStyle buildLayoutBox(ByteArrays ctx, boolean adjust)
    {

        // Makes a fresh stroke from the context's factory and installs it as this instance's
        // defaults, so unset slots read from it from now on. The factory stroke also takes this
        // fill's owner, which requires this stroke's fill to resolve.
        Geometry copy = ctx.styleFactory.createStroke(ctx);
        copy.getStyleRef().owner = this.getStyleRef().owner;
        ((AttributeArray) memento).defaults = new InheritedValues(copy.memento);
        // The fill falls back from this stroke's fill to the factory stroke's, then to an
        // EmptyFill. An empty brush yields null instead of a LineStyle.
        FillBase localStyle = this.getStyleRef();
        if (localStyle == null)
        {
            localStyle = copy.getStyleRef();
        }
        if (localStyle == null)
        {
            localStyle = new EmptyFill();
        }
        FillBase currentStyle = localStyle;

        Brush fillInfo = currentStyle.createBrush(ctx);
        if (!fillInfo.isEmpty())
        {
            double propertyValue;
            // An explicitly held width wins; otherwise the factory stroke's width is used.
            if (!this.hasProp(ATTR_WIDTH))
            {
                propertyValue = copy.getWidthValue();
            }
            else
            {
                propertyValue = getWidthValue();
            }

            // Without adjust, widths below minWidth are raised to it; with adjust, any width
            // passes through, even 0.
            if (!adjust)
            {
                double minValue = minWidth;
                if (propertyValue < minValue)
                {
                    propertyValue = minValue;
                }
            }
            LineStyle info = new LineStyle(fillInfo,
                    (float) propertyValue);

            // Codes outside 0 to 4 throw.
            switch (getLevelCode())
            {
                case 0:
                    info.dashPattern = stopsHalf;
                    break;
                case 1:
                    info.dashPattern = stopsThirds;
                    break;
                case 2:
                    info.dashPattern = stopsFifths;
                    break;
                case 3:
                    info.dashPattern = stopsTwentieths;
                    break;
                case 4:
                    info.dashPattern = stopsSixths;
                    break;
                default:
                    throw new IllegalArgumentException();
            }
            // Cap codes: 0 gives all three caps 2, 1 gives head and tail 1 with line cap 0, and 2
            // gives all 0. Anything else throws.
            switch (getAlignmentCode())
            {
                default:
                    throw new IllegalArgumentException();
                case 0:
                    info.headCap = 2;
                    info.tailCap = 2;
                    info.lineCap = 2;
                    break;
                case 1:
                    info.headCap = 1;
                    info.tailCap = 1;
                    info.lineCap = 0;
                    break;
                case 2:
                    info.headCap = 0;
                    info.tailCap = 0;
                    info.lineCap = 0;
                    break;
            }
            CacheSettings ls = info.cacheSettings;

            // The same code fills initialCapacity with a different mapping: 0 becomes 2, 1 becomes
            // 0 and 2 becomes 1.
            switch (getAlignmentCode())
            {
                default:
                    throw new IllegalArgumentException(
                            "Specified argument was out of the range of valid values.\r\nParameter name: type");
                case 2:
                    ls.initialCapacity = 1;
                    break;
                case 1:
                    ls.initialCapacity = 0;
                    break;
                case 0:
                    ls.initialCapacity = 2;
                    break;
            }

            // ATTR_ACCUMULATE must resolve to a Boolean; true becomes 1 and false becomes 0.
            info.accumulate = (((Boolean) readProp(ATTR_ACCUMULATE)).booleanValue() ? 1 : 0);
            info.joinType = LineJoinConverter
                    .convert(this.getFlowMode());
            // The miter limit is set only when this stroke holds ATTR_START; otherwise the
            // LineStyle keeps its own value.
            if (this.hasProp(ATTR_START))
            {
                info.miterLimit = (float) this.getStartValue();
            }
            // Frame props must resolve here; they write their own settings onto the LineStyle.
            this.getFrameProps().applyTo(info);
            // loadFactor gets the possibly clamped width divided by 12700; for example, a stored
            // 25400 gives 2.0.
            ls.loadFactor = (float) (propertyValue / 12700.0D);

            // Both spacing specs are optional, and keys and values are filled only when present.
            if (this.getInnerSpacing() != null)
            {
                TextBlock spec = (TextBlock) this
                        .getInnerSpacing();
                ls.keys = spec.toSpec();
            }
            if (this.getOuterSpacing() != null)
            {
                DefaultStyle tabSpacing = (DefaultStyle) this
                        .getOuterSpacing();
                ls.values = tabSpacing.toSpec();
            }
            return info;
        }
        else
        {
            return null;
        }
    }

    @Override
    public final int getFillKind()
    {
        // Classifies the current fill by its type
        switch (this.getStyleRef().getCategory())
        {
            case 0:
                ShapeElement fill = (ShapeElement) this.getStyleRef();
                if (fill.getBevelState() instanceof TileFill)
                {
                    return 2;
                }
                return 3;
            case 4:
                return 1;
        }
        return 0;
    }

    public final void updateBorderSpacing(double oldWidth, double newWidth)
    {
        // Acts only when a fill resolves and its owner is a StyleVisitor. Attributes 4143 to 4146
        // on that owner each hold one edge offset, and each moves by the change in
        // EdgeOffsets.compute between the old and new width.
        if (null != this.getStyleRef())
        {
            StyleVisitor fill = null;

            Object def = this.getStyleRef().owner;
            if (StyleVisitor.class.isInstance(def))
            {
                fill = (StyleVisitor) def;
            }

            DiagramShapes fill2 = fill;
            if (fill2 == null)
            {
                return;
            }
            EmptyFill f = (EmptyFill) StrokeDefaults.instance
                    .getDefault(9);
            // defCheck is true when the fill is inherited and is not the shared default fill from
            // StrokeDefaults. Offsets therefore move only when the owner has insets and the fill
            // is either set locally or is that default.
            boolean defCheck = this.getPropValue(ATTR_STYLE_REFERENCE) == null
                    && !ObjectUtils.isSame(getStyleRef(), f);
            if (!defCheck || !fill2.hasInsets())
            {
                // Widths that NumberUtil.isEqual judges equal change nothing.
                if (!NumberUtil.isEqual(
                        oldWidth, newWidth))
                {
                    if (fill2.hasInsets())
                    {
                        fill2.hasInsets();

                        int[] borderEdges = EdgeOffsets.compute(newWidth);

                        int[] oldEdges = EdgeOffsets.compute(oldWidth);

                        // attribute keys 4143..4146 hold the four edge offsets
                        for (int id = 4143; id <= 4146; id++)
                        {
                            int val = (Integer) fill2.getAttribute(id);
                            int edge = id - 4143;
                            // Each offset gains the new edge minus the old one, then is clamped: a
                            // negative result becomes the new edge when that is positive, else 0.
                            // Example: old edge 10, new edge 4 and stored 3 give -3, which becomes
                            // 4; old 2, new 5 and stored 1 give 4.
                            val = borderEdges[edge] - oldEdges[edge] + val;
                            if (val < 0 && borderEdges[edge] > 0)
                            {
                                val = borderEdges[edge];
                            }
                            if (val < 0)
                            {
                                val = 0;
                            }
                            fill2.setAttribute(id, val);
                        }
                    }
                }
            }
        }
    }

    @Override
    public int hashCode()
    {
        // XORs the hashes of explicitly set values only, skipping nulls. equals also compares
        // overrides alone, so inherited defaults affect neither.
        int hashCodeVal = 0;
        int[] props = new int[]{ATTR_WIDTH, ATTR_START, ATTR_LEVEL, ATTR_ALIGNMENT,
                ATTR_ACCUMULATE, ATTR_POSITION_LIST, ATTR_SPACE_BEFORE_AFTER, ATTR_BORDER_SPACE, ATTR_SPACING,
                ATTR_STYLE_REFERENCE, ATTR_FLOW_MODE};

        for (int i = 0; i < props.length; i++)
        {
            Object oobj = getPropValue(props[i]);

            {
                if (oobj != null)
                {
                    hashCodeVal = hashCodeVal ^ oobj.hashCode();
                }
            }
        }

        return hashCodeVal;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
            return true;

        // Objects failing ListUtil.sameClass are unequal; otherwise comparison stops at the first
        // slot whose overrides differ.
        if (!(ListUtil.sameClass(this, obj)))
            return false;
        Geometry that = (Geometry) obj;
        boolean result = true;
        int[] props = new int[]{ATTR_WIDTH, ATTR_START, ATTR_LEVEL, ATTR_ALIGNMENT,
                ATTR_ACCUMULATE, ATTR_POSITION_LIST, ATTR_SPACE_BEFORE_AFTER, ATTR_BORDER_SPACE, ATTR_SPACING,
                ATTR_STYLE_REFERENCE, ATTR_FLOW_MODE};
        for (int i = 0; i < props.length; i++)
        {
            int idx = props[i];
            result &= ObjectUtils.safeEquals(getPropValue(idx),
                    that.getPropValue(idx));
            if (!result)
            {
                break;
            }
        }

        return result;
    }

    /** One drawing record read from the stream (StyleList.readInto); item 6: the reader stands in stubs (DrawingRecord). */
    public static PacketCodec read(app.text.DataReader reader, Owner owner) {
        return DrawingRecord.read(reader, owner);
    }

    /** The value a parsed field formula works out to (DocUtils.parseStyleSpec and parseField read it). */
    public static FieldData parse(ParsedStyle parsed) {
        return parsed.value;
    }

    /** Whether the rectangle covers no area (RegionScanner). */
    public static boolean isEmpty(app.text.Bounds bounds) {
        return bounds.isEmpty();
    }

    /**
     * The parts of a outside b, as up to four rectangles: the bands above and below b across a's
     * width, then the parts left and right of b beside it (RegionScanner cuts covered regions so).
     */
    public static app.text.Bounds[] subtract(app.text.Bounds a, app.text.Bounds b) {
        java.util.ArrayList<app.text.Bounds> parts = new java.util.ArrayList<>();
        float top = Math.max(a.y, b.y);
        float bottom = Math.min(a.getBottom(), b.getBottom());
        // The top and bottom bands span a's full width, and the side parts cover only the rows
        // where b overlaps a. Example: a (0,0,10,10) minus b (2,3,4,4) gives (0,0,10,3),
        // (0,7,10,3), (0,3,2,4) and (6,3,4,4). If b lies wholly above or below a, the result is
        // just a, and if b covers a, the array is empty.
        if (b.y > a.y)
            parts.add(new app.text.Bounds(a.x, a.y, a.width, Math.min(b.y, a.getBottom()) - a.y));
        if (b.getBottom() < a.getBottom())
            parts.add(new app.text.Bounds(a.x, Math.max(b.getBottom(), a.y), a.width, a.getBottom() - Math.max(b.getBottom(), a.y)));
        if (bottom > top) {
            if (b.x > a.x)
                parts.add(new app.text.Bounds(a.x, top, Math.min(b.x, a.getRight()) - a.x, bottom - top));
            if (b.getRight() < a.getRight())
                parts.add(new app.text.Bounds(Math.max(b.getRight(), a.x), top, a.getRight() - Math.max(b.getRight(), a.x), bottom - top));
        }
        return parts.toArray(new app.text.Bounds[0]);
    }

    /** Whether a run's flags keep it from breaking from the run before it (TextRunNode2); no flag bit is known to mean that. */
    public static boolean isNonBreaking(int flags)
    {
        return false;
    }

    /**
     * Of a language id (an LCID, its primary language in the low 10 bits), whether it is an East
     * Asian one (Chinese, Japanese, Korean), and whether it is written in no complex script
     * (bidirectional or Indic and South-East Asian ones): PropertyAccessor gives its language as
     * 340, 390 or else 380 by these.
     */
    public static boolean isPrimaryType(int lcid) {
        // Example: 0x0411 masks to 0x11 and counts, while 0x0409 masks to 0x09 and does not.
        int primary = lcid & 0x3FF;
        return primary == 0x04 || primary == 0x11 || primary == 0x12;
    }

    public static boolean isSecondaryType(int lcid) {
        // Listed primary ids give false and any other gives true, including 0; for example, 0x0401
        // masks to 0x01 and gives false.
        switch (lcid & 0x3FF) {
            case 0x01: case 0x0D: case 0x1E: case 0x20: case 0x29: case 0x39: case 0x3D:
            case 0x45: case 0x46: case 0x47: case 0x48: case 0x49: case 0x4A: case 0x4B:
            case 0x4C: case 0x4D: case 0x4E: case 0x4F: case 0x51: case 0x53: case 0x54:
            case 0x55: case 0x59: case 0x5A: case 0x5B: case 0x61: case 0x63: case 0x65:
                return false;
            default:
                return true;
        }
    }
}
