package app.layout;

import java.util.ArrayList;

import app.text.Bounds;
import app.text.ByteSink;
import app.text.ByteWriter;
import app.text.DmlWriter;
import app.text.DrawItem;
import app.text.ExtensionList;
import app.text.IdFormatter;
import app.text.ListUtil;
import app.text.NumberUtil;
import app.text.PathOutput;
import app.text.PathRecord;
import app.text.ShapeCollector;
import app.text.ShapeFragment;
import app.text.ShapeGroup;
import app.text.SimilarityMatcher;
import app.text.TabStop;
import app.text.TableStream;
import css.layout.StreamWrapper;

public class ChartXmlWriter
{

    /**
     * Each record is written as three ints, a short bit mask of the optional values present, and,
     * when the mask is non-zero, a short byte count followed by those bytes. An empty list writes
     * nothing and leaves the header counter untouched.
     */
    public static void writeRecords(HeaderBlock block, TableStream out, ListRecords records)
    {
        if (records.size() == 0)
            return;

        block.header.counter.start = (int) out.getStream().length();

        out.writeShort((short) records.size());
        for (int i = 0; i < records.size(); i++)
        {
            ListEntry entry = records.get(i);
            out.writeInt(entry.first);
            out.writeInt(entry.second);
            out.writeInt(entry.third);
            TableStream extra = new TableStream(new ByteSink(0), 17);
            CountedSource source = entry.getSource();

            // One bit per optional value that was written to the extra stream
            int flags = 0;
            flags |= writeCellValue(extra, source, 1592) ? 1 : 0;
            flags |= writeCellValue(extra, source, 1593) ? 2 : 0;
            flags |= writeCellValue(extra, source, 1594) ? 4 : 0;
            flags |= writeCellValue(extra, source, 1595) ? 8 : 0;
            flags |= writeCellValue(extra, source, 1360) ? 16 : 0;
            flags |= writeCellValue(extra, source, 1380) ? 32 : 0;
            flags |= writeCellValue(extra, source, 1350) ? 64 : 0;
            flags |= writeCellValue(extra, source, 1370) ? 128 : 0;
            if (entry.extraFlags != 0)
            {
                extra.writeShort((short) entry.extraFlags);
                flags |= 256;
            }

            out.writeShort((short) flags);
            if (flags != 0)
            {
                // The extra stream is new and written only from the start, so its position equals
                // the number of bytes it holds. The count is cast to short, so it only stays
                // correct up to 32767 bytes.
                out.writeShort((short) extra.getStream().position());
                byte[] bytes = ((ByteSink) extra.getStream()).toByteArray();
                ((ByteWriter) out.stream).writeBytes(bytes, 0, bytes.length);
            }
        }
        block.header.counter.length = (int) (out.getStream().length() - block.header.counter.start);
    }

    /**
     * The container width is in thousandths. For example, 2500 gives 2.5. A box that is not the
     * child returned by findChild gets a nominal width of 0.001. For a breakable container with
     * start 2, end 5 and width 1, the offset is 2 + (5 - 1) = 6. A container width of zero or less
     * returns Vec2.ORIGIN.
     */
    public static Vec2 computeOffsetVec(BlockBox box, float start, float end)
    {
        Container container = (Container) box.getParent();
        float width = container.width / 1000.0F;
        if (width > 0.0F)
        {
            boolean sameBox = box == container.findChild(true, true);
            if (!sameBox)
            {
                width = 0.001F;
            }
            float offset = (container.isBreakable()) ? start + (end - width) : start;
            return new Vec2(offset, width);
        }

        return Vec2.ORIGIN;
    }

    /**
     * Coordinates are in thousandths, so x = 2500 translates by 2.5. The translation is applied to
     * any existing path transform instead of replacing it.
     */
    public static void setOffset(ShapeGroup group, int x, int y)
    {
        if (group.path == null)
            group.path = new PathRecord();
        group.path.translate(x / 1000.0F, y / 1000.0F, 0);
    }

    /**
     * A node that is not a CategoryNode, or a category whose kind code is neither 0 nor 1, always
     * yields a reference to the node itself with a false flag. Both cases return null when no
     * DataNode can be found by any of their lookups.
     */
    public static ChartRef findReference(Node2 node, boolean isEnd)
    {
        CategoryNode category = (node instanceof CategoryNode) ? (CategoryNode) node : null;
        if (category == null)
        {
            return new ChartRef(node, false, null, null);
        }

        switch (category.getKindCode())
        {
            case 0:
            {
                Node2 next = node.getNext();
                DataNode data = (next instanceof DataNode) ? (DataNode) next : null;
                if (data == null)
                {
                    Node2 breakNode = findLastBreakNode(node.startNode, true);
                    if (breakNode != null)
                    {
                        return selectNode(breakNode, isEnd, breakNode.getKind() == 29, node, breakNode.startNode);
                    }
                }

                // When the DataNode comes from an enclosing ancestor of kind 28, resolution goes
                // backward. A following sibling, or one found by the forward walk, resolves
                // forward.
                boolean forward = true;
                if (data == null)
                {
                    data = (DataNode) node.findAncestorOfKind(28);
                    forward = (data == null);
                }

                if (data == null)
                {
                    NodeWalker walker = new NodeWalker(node);
                    while (walker.advance(node.getParentList(), true, true, false, false, false))
                    {
                        if (walker.current.getKind() == 28)
                        {
                            data = (DataNode) walker.current;
                            break;
                        }
                    }
                }
                return (data != null) ? resolveTarget(data, isEnd, forward, node) : null;
            }
            case 1:
            {
                Node2 first = node.getFirstChild();
                DataNode data = (first instanceof DataNode) ? (DataNode) first : null;
                if (data == null)
                {
                    Node2 breakNode = findLastBreakNode(node.endNode, false);
                    if (breakNode != null)
                    {
                        return selectNode(breakNode, isEnd, breakNode.getKind() == 29, node, breakNode.endNode);
                    }
                }

                // Only a previous sibling of kind 28 sets backward-from-previous resolution. A
                // DataNode found as first child, or by the walk below, resolves with the flag
                // false.
                boolean fromPrevious = (data == null && node.getPrevious() != null &&
                        node.getPrevious().getKind() == 28);
                if (fromPrevious)
                {
                    data = (DataNode) node.getPrevious();
                }
                if (data == null)
                {
                    // This walk goes backward and stops at the first kind-28 node. A label with
                    // non-empty text or a NamedNode reached first ends the search with a reference
                    // to that node instead.
                    NodeWalker walker = new NodeWalker(node);
                    while (walker.advance(node.getParentList(), false, true, false, false, false))
                    {
                        Node2 current = walker.current;
                        if (current.getKind() == 28)
                        {
                            data = (DataNode) current;
                            break;
                        }
                        LabelNode label = (current instanceof LabelNode) ? (LabelNode) current : null;
                        if (label != null && !SimilarityMatcher.areEqual(label.getLabelText(), ""))
                        {
                            Node2 parent = label.parent;
                            if (parent != null)
                            {
                                return new ChartRef(parent, !isEnd, null, null);
                            }
                            else
                            {
                                return new ChartRef(label, isEnd, null, null);
                            }
                        }
                        if (current instanceof NamedNode)
                        {
                            // The flag is true when the text is one character and isEnd is set, or
                            // when the text is longer and isEnd is clear. Otherwise it is false.
                            boolean single = (current.getText().length() == 1);
                            boolean result = isEnd ? single : (!single ? true : false);
                            return new ChartRef(current, result, null, null);
                        }
                    }
                }
                return (data != null) ? resolveTarget(data, isEnd, fromPrevious, node) : null;
            }
        }

        return new ChartRef(node, false, null, null);
    }

    /**
     * Nothing is written when the value is within tolerance of the default. The element is closed
     * only if writeDoubleIfChanged reports that it opened one.
     */
    public static void writeDoubleVal(String name, double value, double defaultValue, XmlWriter2 writer)
    {
        if (!NumberUtil.nearlyEqual(value, defaultValue) && writer.writeDoubleIfChanged(name, "val", value))
            writer.endElement(false);
    }

    /**
     * Steps block by block from the data node, in the given direction, while the neighbour is a
     * leaf whose node type is not 6. The target is the last such leaf, unless the run ends at a
     * non-leaf, at a type-6 node, or at a node with inline content. In those cases the target is
     * the anchor when going forward and the parent when going backward.
     */
    public static ChartRef resolveTarget(DataNode data, boolean isEnd, boolean forward, Node2 node)
    {
        LabelNode current = data;
        Node2 target = current;
        while (true)
        {
            Node2 sibling = forward ? current.getNextBlock() : current.getPreviousBlock();
            if (sibling == null)
            {
                if (!current.hasInlineContent())
                {
                    break;
                }
                if (forward)
                {
                    target = current.anchor;
                    break;
                }
                target = current.parent;
                break;
            }
            if (sibling.isLeaf() && sibling.getNodeType() != 6)
            {
                current = (LabelNode) sibling;
                target = current;
            }
            else
            {
                if (forward)
                {
                    target = current.anchor;
                    break;
                }
                target = current.parent;
                break;
            }
        }
        return selectNode(data, isEnd, forward, node, target);
    }

    public static void writeOffsetAttrs(String name, int x, int y, XmlBuilder builder)
    {
        builder.startElement(name);
        builder.writeIntAttr("x", x);
        builder.writeIntAttr("y", y);
        builder.endElement(false);
    }

    public static XmlWriter2 openElement(WriteContext context, String prefix, String name, String pattern,
                                         StreamWrapper<String> holder)
    {
        String qualifiedName = SimilarityMatcher.format(pattern, context.resolvePrefix(prefix));
        return context.createWriter(context.writer.namespace, qualifiedName, name, prefix, holder);
    }

    /**
     * When the key is absent from the table, no attribute is written.
     */
    public static void writeLangAttr(String name, int key, ProtoMessage props, XmlWriter2 writer)
    {
        Object value = ((PropertyHolder) props.source).table.lookup(key);
        if (value != null)
        {
            writer.writeAttribute(name, IdFormatter.format((Integer) value, true));
        }
    }

    /**
     * The final item order is the second collected list, then the container's own items, then the
     * first collected list. This order is kept in the list handed to the group.
     */
    public static ShapeGroup buildShapeTree(LayoutContainer container, boolean withFrame)
    {
        ShapeGroup group = createTransform(container, withFrame);
        ArrayList<PathRecord> items = collectItems(container);
        StreamWrapper<ArrayList<PathRecord>> firstHolder = new StreamWrapper<>(null);
        StreamWrapper<ArrayList<PathRecord>> secondHolder = new StreamWrapper<>(null);
        collectShapeGeometries(container, firstHolder, secondHolder);
        ArrayList<PathRecord> first = firstHolder.value;
        ArrayList<PathRecord> second = secondHolder.value;
        ListUtil.addAll(second, items);
        ListUtil.addAll(second, first);
        group.setItems(second);
        return group;
    }

    public static void writeTypedVal(String name, int value, ExtensionList<Extension> extensions, WriteContext context, boolean typed)
    {
        XmlWriter2 writer = context.writer;
        writer.startElement(prefixName(name, typed));
        String attribute = typed ? "type" : "val";
        writer.writeAttribute(attribute, ChartEnums.VALUE.toName(value, ""));
        if (typed)
        {
            String prefix = getChartPrefix(typed);

            ExtensionWriter.writeExtensionsFor(prefix, null, extensions, context);
        }
        prefixName(name, typed);
        writer.endElement(false);
    }

    public static ShapeGroup createTransform(LayoutNode node, boolean withFrame)
    {
        ShapeGroup group = new ShapeGroup();
        setOffset(group, node.getOffsetX(), node.getOffsetY());
        if (withFrame)
        {
            int width = node.getContentWidth();
            int height = node.getTrailingSpace();
            float origin = 0 / 1000.0F;
            group.frame = ShapeFragment.fromBounds(new Bounds(origin, origin, width / 1000.0F, height / 1000.0F));
        }
        return group;
    }

    public static void writeGroupShape(String name, DrawingShape shape, WriteContext context)
    {
        DmlWriter writer = context.writer;
        writer.startElement(name);
        writeNonVisualShape("dsp", shape.style, context);
        writeGroupShapeProps("dsp", (ContainerNode) shape.style, context);

        ChildList children = shape.getChildren();
        NodeIterator2 iterator = new NodeIterator2<>(children);
        while (iterator.hasNext())
        {
            DrawingShape child = (DrawingShapeNode) iterator.next();
            // Kind 3 recurses as a nested group and kind 0 is written as a shape. Children of any
            // other kind produce no output.
            switch (child.style.getShapeKind())
            {
                case 3:
                    writeGroupShape("dsp:grpSp", child, context);
                    continue;
                case 0:
                    ShapeNode node = (ShapeNode) child.style;

                    XmlWriter2 shapeWriter = context.writer;
                    shapeWriter.startElement("dsp:sp");
                    shapeWriter.writeAttribute("modelId", IdCodec.encode(node.id));

                    writeNonVisualShape("dsp", node, context);
                    ChartWriterHelper.writeShapeFill("dsp", node, context);
                    writeShapeStyle("dsp", node.bodyProps, context);
                    TextBodyHolder text = node.textBody;
                    // The text transform is written only together with a text body.
                    if (text != null)
                    {
                        writeTextBody("dsp:txBody", text.getBody(), context);
                        XmlUtils.writeTransform("dsp:txXfrm", node.textBody.getTransform(), context);
                    }
                    shapeWriter.endElement(false);
                    continue;
            }
        }
        writer.endElement(false);
    }

    /**
     * A plot model from a parent TextNode always comes first. A type-64 box with non-empty
     * geometry contributes only that geometry, and its children are not visited.
     */
    public static ShapeCollector buildPathList(LayoutNode node, PathOutput output)
    {
        ShapeCollector collector = new ShapeCollector(output, node.getContext().renderInfo.unitScale);

        if (node.getParent() instanceof TextNode)
        {
            PlotModel model = ((TextNode) node.getParent()).plotModel;
            if (model != null)
            {
                ((PlotModelList) collector.sink).add(model);
            }
        }

        boolean walkChildren = true;
        if (node.getElementType() == 64)
        {
            BlockBox box = (BlockBox) node;
            if (!box.element.getGeometry().isEmpty())
            {
                walkChildren = false;
                PlotModel model = createPlotModel(box.element.getGeometry());
                ((PlotModelList) collector.sink).add(model);
            }
        }

        if (walkChildren)
        {
            // Only children of node type 16 or 32 with a non-empty line add a model. All other
            // children are skipped.
            for (ValueNode child = node.getChildNode(); child != null; child = child.next)
            {
                LineFormat line = null;
                switch (child.getNodeType())
                {
                    case 16:
                        ValueNode boxValue = (BoxValue) child;
                        FormatInfo info = (FormatInfo) boxValue.data;
                        if (info != null &&
                                !info.getLine().isEmpty())
                        {
                            line = ((FormatInfo) boxValue.data).getLine();
                        }
                        break;

                    case 32:
                        ValueNode layout = (LineLayout) child;
                        if (!((StyleFlags) layout.data).getLine().isEmpty())
                        {
                            line = ((StyleFlags) layout.data).getLine();
                        }
                        break;
                }
                if (line == null) continue;
                PlotModel model = createPlotModel(line);
                ((PlotModelList) collector.sink).add(model);
            }
        }
        return collector;
    }

    /**
     * Version 2 selects strict percent formatting. A value that is both kinds could write both
     * child elements, and the outer element is always closed.
     */
    public static void writeLineSpacing(String name, LineSpacing spacing, XmlWriter2 writer)
    {
        boolean strict = (writer.version == 2);
        writer.startElement(name);
        PercentSpacing percent = (spacing instanceof PercentSpacing) ? (PercentSpacing) spacing : null;
        if (percent != null && writer.writeDoubleIfChanged("a:spcPct", "val", PercentFormatter.format(percent.value, strict)))
        {
            writer.endElement(false);
        }

        PointSpacing points = (spacing instanceof PointSpacing) ? (PointSpacing) spacing : null;
        if (points != null && writer.writeDoubleIfChanged("a:spcPts", "val", points.size.value))
        {
            writer.endElement(false);
        }

        writer.endElement(false);
    }

    public static PathRecord createRotation(Rotatable source, long flags)
    {
        PathRecord transform = new PathRecord();
        // radians to degrees
        float degrees = (float) (source.angle * 57.29577951308232D);
        transform.rotate(degrees, flags);
        return transform;
    }

    /**
     * Text warp is written only for a non-zero preset, spAutoFit only for a TextStyle autofit, and
     * normAutofit only for a font-scale autofit. Scene, 3D shape and extensions always come last,
     * in that order.
     */
    public static void writeBodyProperties(String name, Settings2 props, WriteContext context)
    {
        XmlWriter2 writer = context.writer;
        boolean strict = (context.getVersion() == 2);

        writer.startElement(name);
        writeBodyProps(8, props, writer);
        writeBodyProps(2, props, writer);
        writeBodyProps(12, props, writer);
        writeBodyProps(11, props, writer);
        writeBodyProps(13, props, writer);
        writeBodyProps(14, props, writer);
        writeBodyProps(16, props, writer);
        writeBodyProps(17, props, writer);
        writeBodyProps(18, props, writer);
        writeBodyProps(19, props, writer);
        writeBodyProps(3, props, writer);
        writeBodyProps(10, props, writer);
        writeBodyProps(4, props, writer);
        writeBodyProps(6, props, writer);
        writeBodyProps(0, props, writer);
        writeBodyProps(1, props, writer);
        writeBodyProps(5, props, writer);
        writeBodyProps(7, props, writer);
        writeBodyProps(15, props, writer);

        if (props.getTextWarp().preset != 0)
        {
            writer.startElement("a:prstTxWarp");
            int preset = props.getTextWarp().preset;
            writer.writeAttribute("prst", EnumValues.TEXT_WARP.toName(preset, ""));
            ChartWriterHelper.writeAdjustValues(props.getTextWarp().geometry.values, writer, "a:avLst");
            writer.endElement(false);
        }

        if (props.getAutofit() instanceof TextStyle)
        {
            ElementWriter.writeEmptyElement(writer, "a:spAutoFit", null, false);
        }
        Autofit autofit = props.getAutofit();
        FontScaleAutofit fontScale = (autofit instanceof FontScaleAutofit) ? (FontScaleAutofit) autofit : null;
        if (fontScale != null &&
                writer.writeDoubleIfChanged("a:normAutofit", "fontScale",
                        PercentFormatter.format(fontScale.fontScale, strict),
                        "lnSpcReduction", PercentFormatter.format(fontScale.lineSpacingReduction, strict)))
        {
            writer.endElement(false);
        }

        ColorWriter.writeScene(props.scene, context, false);
        ColorWriter.writeShape3d(props.shape3d, context, false);
        ExtensionWriter.writeExtensions((ExtensionList<Extension>) props.extensions, context);
        writer.endElement(false);
    }

    /**
     * Only "margin" and "text" return true, because the second test excludes "page".
     */
    public static boolean isAnchorRef(String value)
    {
        return (("margin".equals(value) || "page".equals(value) || "text".equals(value)) && !"page".equals(value));
    }

    /**
     * A null body writes nothing, not even an empty element.
     */
    public static void writeTextBody(String name, TextBody body, WriteContext context)
    {
        if (body == null)
            return;

        DmlWriter writer = context.writer;
        writer.startElement(name);
        writeBodyProperties("a:bodyPr", body.getBodyProperties(), context);
        writeListStyle(body.getListStyle(), context);
        for (Layout2 paragraph : body.getParagraphs())
        {
            writeParagraph(paragraph, context);
        }
        writer.endElement(false);
    }

    /**
     * This is a horizontal line through the vertical middle of the bounds. For example, width 100
     * and height 10 give a line from (0, 5) to (100, 5).
     */
    public static DrawItem buildLinePath(Outline outline, TextStyleSet styles, Bounds bounds, double scale, Fill fill, int mode)
    {
        float middle = bounds.height / 2.0F;
        DrawItem item = DrawItem.fromPoints(new long[]{ListUtil.pack(0.0F, middle), ListUtil.pack(bounds.width, middle)}, false, false);
        item.stroke = StrokeFactory.create(clampShapeWidth(outline, fill, mode, scale), styles, fill, mode);
        return item;
    }

    /**
     * A null or empty style writes no element at all. A missing line, fill or effect index is
     * written as 0, while the font index is written as its enumeration name. The four references
     * are written in a fixed order: line, fill, effect, font.
     */
    public static void writeShapeStyle(String prefix, ShapeStyle style, WriteContext context)
    {
        if (style == null || style.isEmpty())
            return;

        DmlWriter writer = context.writer;
        writer.startElement(SimilarityMatcher.format("{0}:style", prefix));

        LineRef lineRef = style.getLineRef();
        XmlWriter2 lineWriter = context.writer;
        lineWriter.startElement("a:lnRef");
        String attribute = "idx";
        Integer lineIndex = lineRef.index;
        Integer lineDefault = Integer.valueOf(0);
        Integer lineValue = (lineIndex == null) ? lineDefault : lineIndex;
        lineWriter.writeAttributeObj(attribute, lineValue);
        XmlUtils.writeColor("a", lineRef.color, context);
        lineWriter.endElement(false);

        FillRef fillRef = style.getFillRef();
        XmlWriter2 fillWriter = context.writer;
        fillWriter.startElement("a:fillRef");
        Integer fillIndex = fillRef.index;
        Integer fillDefault = Integer.valueOf(0);
        Integer fillValue = (fillIndex == null) ? fillDefault : fillIndex;
        fillWriter.writeAttributeObj("idx", fillValue);
        XmlUtils.writeColor("a", fillRef.color, context);
        fillWriter.endElement(false);

        EffectRef effectRef = style.getEffectRef();
        XmlWriter2 effectWriter = context.writer;
        effectWriter.startElement("a:effectRef");
        Integer effectIndex = effectRef.index;
        Integer effectDefault = Integer.valueOf(0);
        Integer effectValue = (effectIndex == null) ? effectDefault : effectIndex;
        effectWriter.writeAttributeObj("idx", effectValue);
        XmlUtils.writeColor("a", effectRef.color, context);
        effectWriter.endElement(false);

        FontRef fontRef = style.getFontRef();
        XmlWriter2 fontWriter = context.writer;
        fontWriter.startElement("a:fontRef");
        int fontIndex = fontRef.index;
        String fontValue = EnumValues.FONT_COLLECTION.toName(fontIndex, "");
        fontWriter.writeAttributeObj("idx", fontValue);
        XmlUtils.writeColor("a", fontRef.color, context);
        fontWriter.endElement(false);

        writer.endElement(false);
    }

    /**
     * The half line width is left out when prop 3 is set with a non-zero alignment. For example, a
     * width of 12700 with style 0 gives 242570 + 6350 = 248920.
     */
    public static Bounds computeBoundsRect(Outline outline, float height)
    {
        float halfWidth = outline.hasProp(3) && outline.getAlignmentCode() != 0 ? 0.0F : ((float) outline.getWidth() / 2.0F);
        float indent = (outline.getStyleCode() == 0) ? 242570.0F : 323850.0F;

        return new Bounds(0.0F, 0.0F, indent + halfWidth, height);
    }

    /**
     * All attributes are written before the first child element. The children follow a fixed order
     * that differs from their key numbers, such as cs from key 25 before sym from key 24.
     */
    public static void writeRunProperties(String name, ProtoMessage props, WriteContext context)
    {
        XmlWriter2 writer = context.writer;
        boolean strict = (context.getVersion() == 2);

        writer.startElement(name);
        writer.writeAttributeObj("kumimoji", props.getValue(9));
        writeLangAttr("lang", 10, props, writer);
        writeLangAttr("altLang", 0, props, writer);

        if (props.hasValue(17))
        {
            writer.writeIntAttr("sz", props.getFontSize().value);
        }
        writer.writeAttributeObj("b", props.getValue(1));
        writer.writeAttributeObj("i", props.getValue(7));

        if (props.hasValue(18))
        {
            int underline = props.getUnderline();
            writer.writeAttribute("u", EnumValues.UNDERLINE.toName(underline, ""));
        }

        if (props.hasValue(16))
        {
            int strike = props.getStrike();
            writer.writeAttribute("strike", EnumValues.STRIKE.toName(strike, ""));
        }

        if (props.hasValue(8))
        {
            writer.writeIntAttr("kern", ((Spacing) props.getField(8)).value);
        }

        if (props.hasValue(4))
        {
            int caps = props.getCaps();
            writer.writeAttribute("cap", EnumValues.CAPS.toName(caps, ""));
        }

        if (props.hasValue(15))
        {
            writer.writeIntAttr("spc", ((Spacing) props.getField(15)).value);
        }

        writer.writeAttributeObj("normalizeH", props.getValue(12));

        if (props.hasValue(2))
        {
            writer.writeAttribute("baseline",
                    PercentFormatter.format(props.getBaseline(), strict));
        }

        writer.writeAttributeObj("noProof", props.getValue(11));
        writer.writeAttributeObj("dirty", props.getValue(5));
        writer.writeAttributeObj("err", props.getValue(6));
        writer.writeAttributeObj("smtClean", props.getValue(13));

        Object smartTagId = props.getValue(14);
        if (smartTagId != null)
        {
            writer.writeIntAttrObj("smtId", (Integer) smartTagId);
        }

        writer.writeAttributeObj("bmk", props.getValue(3));

        ChartWriterHelper.writeLine("a:ln", (Outline) props.getValue(20), context);
        ChartWriterHelper.writeFill((FillProperties) props.getValue(19), context, false);
        ChartWriterHelper.writeEffects(props.effects, context, false);

        if (props.hasValue(21))
        {
            writer.startElement("a:highlight");
            XmlUtils.writeColor("a", (ColorValue) props.getValue(21), context);
            writer.endElement(false);
        }

        if (props.hasValue(32))
        {
            ElementWriter.writeEmptyElement(writer, "a:uLnTx", null, false);
        }
        else
        {
            ChartWriterHelper.writeLine("a:uLn", (Outline) props.getValue(31), context);
        }

        if (props.hasValue(30))
        {
            ElementWriter.writeEmptyElement(writer, "a:uFillTx", null, false);
        }
        else
        {
            FillProperties underlineFill = (FillProperties) props.getValue(29);
            if (underlineFill != null)
            {
                writer.startElement("a:uFill");
                ChartWriterHelper.writeFill(underlineFill, context, false);
                writer.endElement(false);
            }
        }

        writeFontProps("a:latin", (FontProps) props.getValue(22), writer);
        writeFontProps("a:ea", (FontProps) props.getValue(23), writer);
        writeFontProps("a:cs", (FontProps) props.getValue(25), writer);
        writeFontProps("a:sym", (FontProps) props.getValue(24), writer);

        HyperlinkProps clickLink = (HyperlinkProps) props.getValue(26);
        if (clickLink != null)
        {
            XmlUtils.writeHyperlink("a:hlinkClick", clickLink.target, clickLink.tooltip, clickLink.action, (ExtensionList<Extension>) clickLink.extensions, context);
        }

        HyperlinkProps hoverLink = (HyperlinkProps) props.getValue(27);
        if (hoverLink != null)
        {
            XmlUtils.writeHyperlink("a:hlinkHover", hoverLink.target, hoverLink.tooltip, hoverLink.action, (ExtensionList<Extension>) hoverLink.extensions, context);
        }

        if (props.hasValue(33))
        {
            ElementWriter.writeEmptyElement(writer, "a:rtl", null, false);
        }

        ExtensionList<Extension> extensions = (ExtensionList<Extension>) props.getValue(34);
        if (extensions != null)
        {
            ExtensionWriter.writeExtensions(extensions, context);
        }

        writer.endElement(false);
    }

    /**
     * The offset is negated so that the tab bounds start at the ancestor's left edge. Outside a
     * 2048 element, the width is taken from the section. Inside one, the width is the larger of
     * the content width and the container ascent.
     */
    public static TabStop computeLeftBounds(LayoutNode node, int height)
    {
        LayoutNode ancestor = node.findAncestorOfType(2049);
        if (ancestor.getElementType() != 2048)
        {
            int width = ((LayoutHolder) ((SectionBox) ((ContentBox) ancestor).section).data).width;
            int offset = (int) LayoutNode.translateToAncestor(node, 1, false, false);
            return new TabStop(-offset, 0, width, height);
        }

        LayoutContainer container = (TextNode) ancestor;
        int offset = (int) LayoutNode.translateToAncestor(node, 2048, false, false);
        return new TabStop(-offset, 0, Math.max(node.getContentWidth(), container.ascent), height);
    }

}
