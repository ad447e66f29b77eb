package app.layout;

import app.text.BinaryWriter;
import app.text.DecimalFormatter;
import app.text.Encoding;
import app.text.ExtensionContainer;
import app.text.Formatter;
import app.text.MathUtil;
import app.text.OutputBuffer;
import app.text.Paint;
import app.text.PointPacker;
import app.text.RenderedShape;
import app.text.ShapeGroup;
import app.text.Stroke;
import app.text.SymbolSize;
import app.text.TextUtil;
import app.text.XmlOutput;
import app.text.XmlWriter;
import css.layout.Holder;

/**
 * Writes DrawingML markup for shapes, text, charts and diagrams.
 */
public class ChartXmlWriter
{
    /**
     * The order of these calls is the order in which the elements are emitted. For ChartEx, keys
     * 11, 8 and 12 are not written as separate settings and are combined into one visibility
     * element. compact leaves out key 16 and the block of keys 2 to 7.
     */
    public static void writeDataLabelSettings(String prefix, DataLabelProperties labels,
        WriteContext context, boolean isChartEx, boolean compact)
    {
        if (!isChartEx)
        {
            writeDataLabelSetting(prefix, labels, 3, context, isChartEx);
            writeDataLabelSetting(prefix, labels, 1, context, isChartEx);
            writeDataLabelSetting(prefix, labels, 4, context, isChartEx);
            if (!compact)
            {
                writeDataLabelSetting(prefix, labels, 16, context, isChartEx);
            }
        }
        writeDataLabelSetting(prefix, labels, 5, context, isChartEx);
        writeDataLabelSetting(prefix, labels, 15, context, isChartEx);
        writeDataLabelSetting(prefix, labels, 17, context, isChartEx);
        if (isChartEx)
        {
            Object seriesName = labels.getValue(11);
            Object categoryName = labels.getValue(8);
            Object value = labels.getValue(12);
            // The visibility element is written only when at least one of the three values is set.
            if (seriesName != null || categoryName != null || value != null)
            {
                context.writer.writeEmptyElement(Formatter.format("{0}:visibility", prefix),
                    "seriesName", seriesName, "categoryName", categoryName, "value", value);
            }
        }
        else if (!compact)
        {
            writeDataLabelSetting(prefix, labels, 2, context, isChartEx);
            writeDataLabelSetting(prefix, labels, 9, context, isChartEx);
            writeDataLabelSetting(prefix, labels, 12, context, isChartEx);
            writeDataLabelSetting(prefix, labels, 8, context, isChartEx);
            writeDataLabelSetting(prefix, labels, 11, context, isChartEx);
            writeDataLabelSetting(prefix, labels, 10, context, isChartEx);
            writeDataLabelSetting(prefix, labels, 7, context, isChartEx);
        }
        writeDataLabelSetting(prefix, labels, 6, context, isChartEx);
        if (!isChartEx)
        {
            writeDataLabelSetting(prefix, labels, 13, context, isChartEx);
            writeDataLabelSetting(prefix, labels, 18, context, isChartEx);
        }
        writeDataLabelSetting(prefix, labels, 19, context, isChartEx);
    }

    /**
     * Compact fonts take 35% of the font height and others take 45%. A height of 20 gives 7 or 9.
     */
    public static float measureLineHeight(ChartContext chartContext, ChartOptions options)
    {
        float factor = FontMetricsCache.get(chartContext, options).font.compact ? 0.35F : 0.45F;
        return FontMetricsCache.get(chartContext, options).getHeight() * factor;
    }

    /**
     * Levels 1 to 9 map to levelProperties[0] to [8], so the array must hold at least nine
     * entries.
     */
    public static void writeListStyle(ListStyle listStyle, WriteContext context)
    {
        XmlWriter writer = context.writer;
        writer.startElement("a:lstStyle");
        writeParagraphProperties("a:defPPr", listStyle.defaultProperties, context);
        writeParagraphProperties("a:lvl1pPr", listStyle.levelProperties[0], context);
        writeParagraphProperties("a:lvl2pPr", listStyle.levelProperties[1], context);
        writeParagraphProperties("a:lvl3pPr", listStyle.levelProperties[2], context);
        writeParagraphProperties("a:lvl4pPr", listStyle.levelProperties[3], context);
        writeParagraphProperties("a:lvl5pPr", listStyle.levelProperties[4], context);
        writeParagraphProperties("a:lvl6pPr", listStyle.levelProperties[5], context);
        writeParagraphProperties("a:lvl7pPr", listStyle.levelProperties[6], context);
        writeParagraphProperties("a:lvl8pPr", listStyle.levelProperties[7], context);
        writeParagraphProperties("a:lvl9pPr", listStyle.levelProperties[8], context);
        writer.endElement(false);
    }

    /**
     * Nothing is written for a null or unset value. An auto value writes the literal "auto" in
     * place of its number.
     */
    public static void writeAutoAttribute(String name, AutoValue value, DmlWriter writer)
    {
        if (value != null && !value.isUnset)
        {
            if (value.isAuto)
            {
                writer.writeAttribute(name, "auto");
                return;
            }
            writer.writeValueAttribute(name, value.value);
        }
    }

    /**
     * Returns the larger of top + bottom padding and the average of the two border spacings, minus
     * the offset. For example, top 4 and bottom 6 against spacings 8 and 16 gives max(10, 12) =
     * 12, before the offset is subtracted. The integer division truncates, so spacings 7 and 8
     * average to 7.
     */
    public static int getVerticalPadding(FrameLayout layout, boolean inner)
    {
        // An empty layout has no vertical padding at all, and no offset is subtracted either.
        if (layout.isEmpty())
        {
            return 0;
        }
        Padding padding = layout.padding;
        int sum = ((PaddingBox) padding).top + ((PaddingBox) padding).bottom;
        int first = getBorderSpacing(layout, 1);
        return Math.max(sum, (getBorderSpacing(layout, 2) + first) / 2) - getOffset(layout, inner);
    }

    /**
     * Node types 0 and 1 share the "a" prefix, type 2 uses "pic" and type 8 uses "wps". Every
     * other type throws.
     */
    public static void writeDmlNode(DmlNode node, WriteContext context)
    {
        int type = node.getNodeType();
        String prefix;
        if (type != 0 && type != 1)
        {
            if (type != 2)
            {
                if (type != 8)
                {
                    throw new IllegalArgumentException("Unexpected Dml node type.");
                }
                prefix = "wps";
            }
            else
            {
                prefix = "pic";
            }
        }
        else
        {
            prefix = "a";
        }
        writeShapeStyle(prefix, node.style, context);
    }

    /**
     * The holder type picks the element name: 0 connector, 1 graphic frame, 2 group, 3 picture, 4
     * shape and 5 content part. Any other value throws.
     */
    public static void writeNonVisualShapeProperties(String prefix, WriteContext context, DmlShape shape)
    {
        NonVisualPropertiesHolder holder = shape.nonVisualProperties.holder;
        int holderType = holder.getHolderType();
        if (holderType != 0)
        {
            if (holderType != 1)
            {
                if (holderType != 2)
                {
                    if (holderType != 3)
                    {
                        if (holderType != 4)
                        {
                            if (holderType != 5)
                            {
                                throw new IllegalArgumentException("Unexpected non-visual properties holder.");
                            }
                            ContentPartProperties contentPart = (ContentPartProperties) holder;
                            XmlWriter writer = context.writer;
                            writer.startElement(Formatter.format("{0}:cNvContentPartPr", prefix));
                            // Content parts write locks but no drawing extensions.
                            writeLocks(contentPart, context);
                            boolean isComment = contentPart.isComment;
                            // isComment is emitted only when it is false.
                            if (!isComment)
                            {
                                writer.addAttribute("isComment", isComment ? "1" : "0");
                            }
                            writer.endElement(false);
                            return;
                        }
                        ShapeNonVisualProperties shapeProperties = (ShapeNonVisualProperties) holder;
                        DmlWriter writer = context.writer;
                        writer.startElement(Formatter.format("{0}:cNvSpPr", prefix));
                        writer.writeBoolAttribute("txBox", shapeProperties.isTextBox);
                        writeLocks(shapeProperties, context);
                        ExtensionWriter.writeDrawingExtensions((ExtensionContainer) shapeProperties.extensions, context);
                        writer.endElement(false);
                        return;
                    }
                    PictureNonVisualProperties pictureProperties = (PictureNonVisualProperties) holder;
                    XmlWriter writer = context.writer;
                    writer.startElement(Formatter.format("{0}:cNvPicPr", prefix));
                    writeLocks(pictureProperties, context);
                    ExtensionWriter.writeDrawingExtensions((ExtensionContainer) pictureProperties.extensions, context);
                    writer.endElement(false);
                    return;
                }
                GroupShapeNonVisualProperties groupProperties = (GroupShapeNonVisualProperties) holder;
                XmlWriter writer = context.writer;
                writer.startElement(Formatter.format("{0}:cNvGrpSpPr", prefix));
                writeLocks(groupProperties, context);
                ExtensionWriter.writeDrawingExtensions((ExtensionContainer) groupProperties.extensions, context);
                writer.endElement(false);
                return;
            }
            FrameShape frame;
            String elementName;
            // Only a node of type 12 that is not a graphic frame uses cNvFrPr. Every other shape
            // with this holder uses cNvGraphicFramePr.
            if (shape.getNodeType() == 12 && !(frame = (FrameShape) shape).isGraphicFrame(frame))
            {
                elementName = "cNvFrPr";
            }
            else
            {
                elementName = "cNvGraphicFramePr";
            }
            GraphicFrameNonVisualProperties frameProperties = (GraphicFrameNonVisualProperties) holder;
            XmlWriter writer = context.writer;
            writer.startElement(Formatter.format("{0}:{1}", prefix, elementName));
            writeLocks(frameProperties, context);
            ExtensionWriter.writeDrawingExtensions((ExtensionContainer) frameProperties.extensions, context);
            writer.endElement(false);
            return;
        }
        ConnectorNonVisualProperties connector = (ConnectorNonVisualProperties) holder;
        DmlWriter writer = context.writer;
        // The wps prefix always uses cNvCnPr. Other prefixes use cNvCnPr only for format 2 and
        // cNvCxnSpPr otherwise.
        String elementName = context.getFormat() == 2 ? "cNvCnPr" : "cNvCxnSpPr";
        writer.startElement("wps".equals(prefix) ? "wps:cNvCnPr" : Formatter.format("{0}:{1}", prefix, elementName));
        writeLocks(connector, context);
        ExtensionWriter.writeDrawingExtensions((ExtensionContainer) connector.extensions, context);
        // The start and end connections are each optional and are written after the locks and
        // extensions.
        ConnectionReference start = connector.startConnection;
        if (start != null)
        {
            writer.startElement("a:stCxn");
            writer.writeIntAttribute("id", start.shapeId);
            writer.writeIntAttribute("idx", start.siteIndex);
            writer.endElement(false);
        }
        ConnectionReference end = connector.endConnection;
        if (end != null)
        {
            writer.startElement("a:endCxn");
            writer.writeIntAttribute("id", end.shapeId);
            writer.writeIntAttribute("idx", end.siteIndex);
            writer.endElement(false);
        }
        writer.endElement(false);
    }

    public static LegendSymbol createLegendSymbol(boolean drawLine, boolean drawMarker, int index,
        SeriesFormat format, float lineLength, double size, ChartOptions options)
    {
        SymbolSize symbolSize = measureLine(format.getLineFormat().getOutline(), lineLength);
        ShapeGroup group = new ShapeGroup();
        if (drawLine)
        {
            RenderedShape line = renderLine(format.getLineFormat().getOutline(), format.effects, symbolSize,
                size, options.colors.getLineColors(), index);
            Stroke stroke = line.stroke;
            boolean noLine = false;
            // A line counts as visible when its stroke has a non-zero width and a paint that is
            // not none. Failing that, it counts as visible if it has a fill that is not none.
            int empty;
            if (stroke != null && !MathUtil.isZero(stroke.width))
            {
                empty = 0;
            }
            else
            {
                empty = 1;
            }
            if (empty == 0)
            {
                Paint paint = line.stroke.paint;
                if (paint != null && !paint.isNone())
                {
                    empty = 0;
                }
                else
                {
                    empty = 1;
                }
            }
            if (empty != 0)
            {
                Paint fill = line.fill;
                if (fill != null && !fill.isNone())
                {
                    empty = 0;
                }
                else
                {
                    empty = 1;
                }
            }
            // A line with nothing visible leaves the symbol to the marker alone.
            drawLine = empty == 0 ? drawLine : noLine;
            group.add(line);
        }
        if (drawMarker)
        {
            float halfHeight = symbolSize.height / 2.0F;
            // With a visible line the marker sits at the middle of the line's width. Otherwise it
            // sits in a height-by-height square at (h/2, h/2).
            long center = drawLine ? PointPacker.pack(symbolSize.width / 2.0F, halfHeight)
                : PointPacker.pack(halfHeight, halfHeight);
            MarkerFormat marker = format.getMarker();
            // The marker is capped at 60% of size, truncated to an int. For size 10, a marker of 8
            // is drawn at 6. Property 1 must hold an Integer.
            float markerSize = Math.min(((Integer) marker.properties.get(1)).intValue(), (int) (0.6 * size));
            RenderedShape markerShape;
            // A zero marker size draws no marker at all.
            if (MathUtil.isZero(markerSize))
            {
                markerShape = null;
            }
            else
            {
                LineProperties outline = resolveOutline(marker.getLineFormat().getOutline(),
                    options.colors.getShapeColors(), index, size);
                // When the outline is resolved to a different object, the marker is copied first,
                // so the series format's own marker is never changed.
                if (outline != marker.getLineFormat().getOutline())
                {
                    marker = format.getMarker().copy();
                    marker.getLineFormat().outline = outline;
                }
                markerShape = MarkerRenderer.render(center, marker, index, markerSize, options);
            }
            if (markerShape != null)
            {
                group.add(markerShape);
            }
        }
        // Without a line the symbol is square, so its width is its height.
        float width = drawLine ? symbolSize.width : symbolSize.height;
        return new LegendSymbol(group, width, symbolSize.height, 1);
    }

    public static void writeParagraph(Paragraph paragraph, WriteContext context)
    {
        XmlWriter writer = context.writer;
        writer.startElement("a:p");
        // Properties come first, then the runs, then end-of-paragraph run properties. The last are
        // written only when they are not empty.
        writeParagraphProperties("a:pPr", paragraph.getProperties(), context);
        writeRuns("a", paragraph.runs, context);
        if (!paragraph.getEndRunProperties().isEmpty())
        {
            writeRunProperties("a:endParaRPr", paragraph.getEndRunProperties(), context);
        }
        writer.endElement(false);
    }

    /**
     * Writes a 2-byte character count, then at most byteLength / 2 - 1 UTF-16 units, then zero
     * padding, so the field always occupies exactly byteLength bytes. For example, byteLength 64
     * allows 31 characters: a 5-character text writes 2 + 10 bytes and 52 zero bytes, and a
     * 40-character text is cut to 31 characters and gets no padding.
     */
    public static void writeFixedLengthString(String text, BinaryWriter writer, int byteLength)
    {
        int maxChars = byteLength / 2 - 1;
        int count = Math.min(text.length(), maxChars);
        writer.writeShort((short) count);
        byte[] bytes = TextEncodings.unicode(true).encode(text);
        // Only the first count characters are copied, at two bytes each, even though the whole
        // text was encoded.
        int written = count * 2;
        writer.write(bytes, 0, written);
        // The rest of the fixed-size field is filled with zeros.
        int padding = byteLength - written - 2;
        byte[] zeros = new byte[padding];
        ((OutputBuffer) writer.stream).writeBytes(zeros, 0, padding);
    }

    /**
     * idx and order exist only in classic charts, so ChartEx writes just the text and the shape
     * properties.
     */
    public static void writeSeriesCommon(SeriesData series, WriteContext context, boolean isChartEx)
    {
        XmlBuilder writer = context.writer;
        if (!isChartEx)
        {
            writer.writeEmptyElement(prefixName("idx", isChartEx), "val", series.index);
            writer.writeEmptyElement(prefixName("order", isChartEx), "val", series.order);
        }
        writeSeriesText(series.text, context, isChartEx);
        writeShapeProperties(series.getFormat().getShapeProperties(), context, isChartEx, null);
    }

    public static void writeDiagram(DmlShape shape, WriteContext context)
    {
        DmlWriter writer = context.writer;
        boolean strict;
        if (context.getFormat() == 2)
        {
            strict = true;
        }
        else
        {
            strict = false;
        }
        // The dgm:relIds element stays open on the outer writer while each diagram part is written
        // through its own pushed writer. Its r:* attributes are added only at the end, once every
        // part has returned its relationship id. Nothing else may be written to the outer writer
        // in between, or those attributes would land in the wrong place.
        writer.startElement("dgm:relIds");
        writer.writeAttribute("xmlns:dgm", Namespaces.getUri(8, strict));
        writer.writeAttribute("xmlns:r", Namespaces.getUri(0, strict));
        DiagramShape diagram = (DiagramShape) shape;
        DiagramData data = diagram.data;
        ShapeTree drawing = data.drawing;
        String drawingId = null;
        // The drawing part is optional and is written first, because its relationship id has to be
        // stored on the data model's extension before the data part writes its extensions. Without
        // a drawing, drawingId stays null and the extension is left alone.
        if (drawing != null)
        {
            boolean drawingStrict = context.getFormat() == 2;
            Holder drawingIdHolder = new Holder<>((Object) null);
            DmlWriter drawingPart = createPart(context, RelationshipTypes.get(40, drawingStrict),
                "application/vnd.ms-office.drawingml.diagramDrawing+xml",
                "/word/diagrams/drawing{0}.xml", drawingIdHolder);
            drawingId = (String) drawingIdHolder.value;
            // Every pushWriter is matched by a popWriter before the next part starts.
            // context.writer is read again after each push because it now points at the new part.
            context.pushWriter(drawingPart);
            DmlWriter drawingWriter = context.writer;
            boolean drawingNamespacesStrict;
            if (context.getFormat() == 2)
            {
                drawingNamespacesStrict = true;
            }
            else
            {
                drawingNamespacesStrict = false;
            }
            ((XmlOutput) drawingWriter.output).writeDeclaration("\"yes\"");
            drawingWriter.startElement("dsp:drawing");
            drawingWriter.writeAttribute("xmlns:dgm", Namespaces.getUri(8, drawingNamespacesStrict));
            drawingWriter.writeAttribute("xmlns:dsp", Namespaces.getUri(24, drawingNamespacesStrict));
            drawingWriter.writeAttribute("xmlns:a", Namespaces.getUri(6, drawingNamespacesStrict));
            writeShapeTree("dsp:spTree", drawing, context);
            drawingWriter.endDocument();
            context.popWriter();
        }

        boolean dataStrict = context.getFormat() == 2;
        Holder dataIdHolder = new Holder<>((Object) null);
        DmlWriter dataPart = createPart(context, RelationshipTypes.get(25, dataStrict),
            "application/vnd.openxmlformats-officedocument.drawingml.diagramData+xml",
            "/word/diagrams/data{0}.xml", dataIdHolder);
        String dataId = (String) dataIdHolder.value;
        context.pushWriter(dataPart);
        DmlWriter dataWriter = context.writer;
        boolean dataNamespacesStrict;
        if (context.getFormat() == 2)
        {
            dataNamespacesStrict = true;
        }
        else
        {
            dataNamespacesStrict = false;
        }
        ((XmlOutput) dataWriter.output).writeDeclaration("\"yes\"");
        dataWriter.startElement("dgm:dataModel");
        dataWriter.writeAttribute("xmlns:dgm", Namespaces.getUri(8, dataNamespacesStrict));
        dataWriter.writeAttribute("xmlns:a", Namespaces.getUri(6, dataNamespacesStrict));
        DiagramDataWriter.writePointList(data.points, context);
        DiagramDataWriter.writeConnectionList(data.connections, context);
        DiagramDataWriter.writeBackground(data.background, context);
        DiagramDataWriter.writeWhole(data.whole, context);
        // The drawing id is copied into the extension only when the data model uses the drawing
        // extension and a non-empty id exists.
        if (data.usesDrawingExtension() && TextUtil.hasText(drawingId))
        {
            DiagramDataExtension extension = (DiagramDataExtension) ((ExtensionContainer) data.extensions)
                .find("http://schemas.microsoft.com/office/drawing/2008/diagram");
            if (extension != null)
            {
                extension.relationshipId = drawingId;
            }
        }
        ExtensionWriter.writeExtensions("dgm", null, (ExtensionContainer) data.extensions, context);
        dataWriter.endDocument();
        context.popWriter();

        DiagramLayout layout = diagram.layout;
        boolean layoutStrict = context.getFormat() == 2;
        Holder layoutIdHolder = new Holder<>((Object) null);
        DmlWriter layoutPart = createPart(context, RelationshipTypes.get(26, layoutStrict),
            "application/vnd.openxmlformats-officedocument.drawingml.diagramLayout+xml",
            "/word/diagrams/layout{0}.xml", layoutIdHolder);
        String layoutId = (String) layoutIdHolder.value;
        context.pushWriter(layoutPart);
        DmlWriter layoutWriter = context.writer;
        boolean layoutNamespacesStrict;
        if (context.getFormat() == 2)
        {
            layoutNamespacesStrict = true;
        }
        else
        {
            layoutNamespacesStrict = false;
        }
        ((XmlOutput) layoutWriter.output).writeDeclaration("\"yes\"");
        layoutWriter.startElement("dgm:layoutDef");
        layoutWriter.writeAttribute("xmlns:dgm", Namespaces.getUri(8, layoutNamespacesStrict));
        layoutWriter.writeAttribute("xmlns:a", Namespaces.getUri(6, layoutNamespacesStrict));
        layoutWriter.writeAttribute("uniqueId", layout.uniqueId);
        layoutWriter.writeAttribute("minVer", layout.minVersion);
        layoutWriter.writeAttribute("defStyle", layout.defaultStyle);
        writeLocalizedTexts("dgm:title", layout.titles, context);
        writeLocalizedTexts("dgm:desc", layout.descriptions, context);
        writeCategories(layout.categories, context);
        DiagramDataWriter.writeSampleData("dgm:sampData", layout.sampleData, context);
        DiagramDataWriter.writeSampleData("dgm:styleData", layout.styleData, context);
        DiagramDataWriter.writeSampleData("dgm:clrData", layout.colorData, context);
        LayoutNodeWriter.write(layout.rootNode, context);
        ExtensionWriter.writeExtensions("dgm", null, (ExtensionContainer) layout.extensions, context);
        layoutWriter.endDocument();
        context.popWriter();

        DiagramStyle style = diagram.style;
        boolean styleStrict = context.getFormat() == 2;
        Holder styleIdHolder = new Holder<>((Object) null);
        DmlWriter stylePart = createPart(context, RelationshipTypes.get(27, styleStrict),
            "application/vnd.openxmlformats-officedocument.drawingml.diagramStyle+xml",
            "/word/diagrams/quickStyle{0}.xml", styleIdHolder);
        String styleId = (String) styleIdHolder.value;
        context.pushWriter(stylePart);
        DmlWriter styleWriter = context.writer;
        boolean styleNamespacesStrict;
        if (context.getFormat() == 2)
        {
            styleNamespacesStrict = true;
        }
        else
        {
            styleNamespacesStrict = false;
        }
        ((XmlOutput) styleWriter.output).writeDeclaration("\"yes\"");
        styleWriter.startElement("dgm:styleDef");
        styleWriter.writeAttribute("xmlns:dgm", Namespaces.getUri(8, styleNamespacesStrict));
        styleWriter.writeAttribute("xmlns:a", Namespaces.getUri(6, styleNamespacesStrict));
        styleWriter.writeAttribute("uniqueId", style.uniqueId);
        styleWriter.writeAttribute("minVer", style.minVersion);
        writeLocalizedTexts("dgm:title", style.titles, context);
        writeLocalizedTexts("dgm:desc", style.descriptions, context);
        writeCategories(style.categories, context);
        DmlPropertiesWriter.writeScene3D("dgm", style.scene3D, context, false);
        StyleLabel[] styleLabels = style.styleLabels;
        XmlWriter labelWriter = context.writer;
        // context.writer is still the style part's writer here, so each style label goes into the
        // quickStyle part.
        for (StyleLabel label : styleLabels)
        {
            labelWriter.startElement("dgm:styleLbl");
            labelWriter.addAttribute("name", label.name);
            DmlPropertiesWriter.writeScene3D("dgm", label.scene3D, context, false);
            DmlPropertiesWriter.writeShape3D("dgm", label.shape3D, context, false);
            Pair textProperties = label.textProperties;
            if (textProperties != null)
            {
                DmlWriter textWriter = context.writer;
                textWriter.startElement("dgm:txPr");
                FlatText flatText = (FlatText) textProperties.first;
                if (flatText != null && textWriter.startElementIf("dgm:flatTx", "z", flatText.offset))
                {
                    textWriter.endElement(false);
                }
                DmlPropertiesWriter.writeShape3D("a", (Shape3D) textProperties.second, context, false);
                textWriter.endElement(false);
            }
            writeShapeStyle("dgm", label.style, context);
            ExtensionWriter.writeExtensions("dgm", null, (ExtensionContainer) label.extensions, context);
            labelWriter.endElement(false);
        }
        boolean colorsNamespacesStrict = true;
        ExtensionWriter.writeExtensions("dgm", null, (ExtensionContainer) style.extensions, context);
        styleWriter.endDocument();
        context.popWriter();

        DiagramColors colors = diagram.colors;
        boolean colorsStrict = context.getFormat() == 2;
        Holder colorsIdHolder = new Holder<>((Object) null);
        DmlWriter colorsPart = createPart(context, RelationshipTypes.get(24, colorsStrict),
            "application/vnd.openxmlformats-officedocument.drawingml.diagramColors+xml",
            "/word/diagrams/colors{0}.xml", colorsIdHolder);
        String colorsId = (String) colorsIdHolder.value;
        context.pushWriter(colorsPart);
        DmlWriter colorsWriter = context.writer;
        if (context.getFormat() != 2)
        {
            colorsNamespacesStrict = false;
        }
        ((XmlOutput) colorsWriter.output).writeDeclaration("\"yes\"");
        colorsWriter.startElement("dgm:colorsDef");
        colorsWriter.writeAttribute("xmlns:dgm", Namespaces.getUri(8, colorsNamespacesStrict));
        colorsWriter.writeAttribute("xmlns:a", Namespaces.getUri(6, colorsNamespacesStrict));
        colorsWriter.writeOptionalAttribute("uniqueId", colors.uniqueId, "");
        colorsWriter.writeOptionalAttribute("minVer", colors.minVersion, "");
        writeLocalizedTexts("dgm:title", colors.titles, context);
        writeLocalizedTexts("dgm:desc", colors.descriptions, context);
        writeCategories(colors.categories, context);
        ColorStyleLabel[] colorLabels = colors.styleLabels;
        DmlWriter colorLabelWriter = context.writer;
        for (ColorStyleLabel label : colorLabels)
        {
            colorLabelWriter.startElement("dgm:styleLbl");
            colorLabelWriter.writeAttribute("name", label.name);
            DmlPropertiesWriter.writeColorList("dgm:fillClrLst", label.fillColors, context);
            DmlPropertiesWriter.writeColorList("dgm:linClrLst", label.lineColors, context);
            DmlPropertiesWriter.writeColorList("dgm:effectClrLst", label.effectColors, context);
            DmlPropertiesWriter.writeColorList("dgm:txLinClrLst", label.textLineColors, context);
            DmlPropertiesWriter.writeColorList("dgm:txFillClrLst", label.textFillColors, context);
            DmlPropertiesWriter.writeColorList("dgm:txEffectClrLst", label.textEffectColors, context);
            ExtensionWriter.writeExtensions("dgm", null, (ExtensionContainer) label.extensions, context);
            colorLabelWriter.endElement(false);
        }
        ExtensionWriter.writeExtensions("dgm", null, (ExtensionContainer) colors.extensions, context);
        colorsWriter.endDocument();
        context.popWriter();

        // Each r:* attribute refers to the part written above under the same id: data, layout,
        // quick style and colors.
        writer.writeAttribute("r:dm", dataId);
        writer.writeAttribute("r:lo", layoutId);
        writer.writeAttribute("r:qs", styleId);
        writer.writeAttribute("r:cs", colorsId);
        writer.endElement(false);
    }

    /**
     * Only Border values with a non-zero type are written. Anything else, including null, writes
     * nothing.
     */
    public static void writeBorder(String name, Object value, XmlBuilder writer)
    {
        if (value instanceof Border)
        {
            Border border = (Border) value;
            if (border.getType() != 0)
            {
                writer.startElement(name);
                int type = border.getType();
                // A type with no mapped name writes an empty string.
                writer.writeAttribute("type", BorderTypeNames.MAP.get(type, ""));
                // The width is scaled by 8, so a width of 0.5 is written as 4.
                writer.writeAttribute("width", DecimalFormatter.format(border.getWidth() * 8.0));
                writer.writeAttribute("shadow", BoolValues.toXml(border.hasShadow(), false));
                writer.endElement(false);
            }
        }
    }

    public static void writeSize(String name, int width, int height, XmlBuilder writer)
    {
        writer.startElement(name);
        writer.writeNumberAttribute("cx", width);
        writer.writeNumberAttribute("cy", height);
        writer.endElement(false);
    }

    /**
     * With no lock flags set, no locks element is written at all, and that drops any lock
     * extensions too.
     */
    public static void writeLocks(NonVisualPropertiesHolder holder, WriteContext context)
    {
        if (holder.locks.flags.count() == 0)
        {
            return;
        }
        DmlWriter writer = context.writer;
        Object[] nameParts = new Object[2];
        nameParts[0] = "a";
        int holderType = holder.getHolderType();
        String name;
        // This uses the same holder-type mapping as writeNonVisualShapeProperties, and an unknown
        // type throws.
        if (holderType != 0)
        {
            if (holderType != 1)
            {
                if (holderType != 2)
                {
                    if (holderType != 3)
                    {
                        if (holderType != 4)
                        {
                            if (holderType != 5)
                            {
                                throw new IllegalArgumentException("Unexpected non-visual properties holder.");
                            }
                            name = "cpLocks";
                        }
                        else
                        {
                            name = "spLocks";
                        }
                    }
                    else
                    {
                        name = "picLocks";
                    }
                }
                else
                {
                    name = "grpSpLocks";
                }
            }
            else
            {
                name = "graphicFrameLocks";
            }
        }
        else
        {
            name = "cxnSpLocks";
        }
        nameParts[1] = name;
        writer.startElement(Formatter.format("{0}:{1}", nameParts));
        // The lock indices 0 to 13 are written in this fixed order.
        writeLock(0, holder.locks, writer);
        writeLock(1, holder.locks, writer);
        writeLock(2, holder.locks, writer);
        writeLock(3, holder.locks, writer);
        writeLock(4, holder.locks, writer);
        writeLock(5, holder.locks, writer);
        writeLock(6, holder.locks, writer);
        writeLock(7, holder.locks, writer);
        writeLock(8, holder.locks, writer);
        writeLock(9, holder.locks, writer);
        writeLock(10, holder.locks, writer);
        writeLock(11, holder.locks, writer);
        writeLock(12, holder.locks, writer);
        writeLock(13, holder.locks, writer);
        ExtensionWriter.writeExtensions("a", null, (ExtensionContainer) holder.locks.extensions, context);
        writer.endElement(false);
    }

    public static void writeTextElement(String prefix, String text, DmlWriter writer)
    {
        writer.startElement(Formatter.format("{0}:t", prefix));
        writer.writeText(text);
        writer.endElement(false);
    }

    /**
     * The prefix counts one more than the text length, so "abc" writes 4.
     */
    public static void writeLengthPrefixedString(String text, BinaryWriter writer)
    {
        Encoding encoding = TextEncodings.defaultEncoding;
        writer.writeInt(text.length() + 1);
        writeStringChars(text, writer);
    }
}
