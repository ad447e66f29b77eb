/*
 * Static helpers shared by layout, formatting, field and export code. They fill Formatting records
 * with level, indent and tab settings, resolve run properties through character, paragraph, table
 * and default styles, and map field and math type codes to concrete classes. They also walk layout
 * trees to paint marker rectangles, merge adjacent span and dir markup in element trees, write
 * shape rules and RTF borders, and probe bytes for image formats. No state is kept between calls;
 * everything comes from the objects passed in. getPropertyOrDefault builds on getStyleFromContext
 * and getPropertyValue, getImageData falls back to readImageBytes and openSource, and
 * isDocumentBytes wraps isKnownFormat.
 */
package app.layout;

import app.font.PathUtils;
import app.font.FontUtils;
import app.text.ArtStyleTable;
import app.text.ByteSink;
import app.text.ByteSources;
import app.text.ByteStream;
import app.text.ColorAdjust;
import app.text.ColorTransform;
import app.text.ColorValue;
import app.text.DrawItem;
import app.text.BatchEvent;
import app.text.GeometryPath;
import app.text.ImageReader;
import app.text.InvalidImageException;
import app.text.ListUtil;
import app.text.NumberUtil;
import app.text.Numbers;
import app.text.ObjectUtils;
import app.text.RenderContext;
import app.text.SimilarityMatcher;
import app.text.ShapeGroup;
import app.text.SolidFill;
import app.text.SortedList;
import app.text.NameFilter;
import app.text.SurfaceSplitter;
import app.text.UnitConverter;
import app.text.UriUtils;
import app.text.UrlBuilder;
import java.io.EOFException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

/**
 * Holds only static methods and no fields, so each call works only on its arguments.
 */
public final class DocUtils {
    /**
     * Returns false for a null style and for a style whose kind is 11. Otherwise the answer
     * depends on the owner document's "overrideTableStyleFontSizeAndJustification" setting: it is
     * true when that setting is absent or equals "0", and false for any other value.
     */
    public static boolean isTableStyleOverride(CompositeNode document, TableStyle style) {
        if (style == null) {
            return false;
        }
        if (style.kind == 11) {
            return false;
        }
        // A missing entry yields null, and the check below treats that the same as an explicit
        // "0".
        NamespacedValue setting = document.ownerDocument.settings.styleSource.get("overrideTableStyleFontSizeAndJustification");
        return setting == null || "0".equals(setting.value);
    }

    /**
     * Writes one Formatting record in place. i is one-based, because the stored column is i - 1.
     * i6 is stored twice: negated as the position and as-is under data key 1170. For example, i6 =
     * 360 gives position -360 and key 1170 = 360. i7 becomes the root mask and i8 the root count,
     * and i8 also decides whether a tab stop is added.
     */
    public static void applyCellFormat(Formatting formatting, int i, int i2, String str, int i3, int i4, int i5, int i6, int i7, int i8) {
        formatting.setScale(1);
        formatting.setKind(i2);
        formatting.setText(str);
        formatting.getRoot().level = i3;
        formatting.getRoot().count = i8;
        formatting.setPosition(-i6);
        formatting.setSelected(true);
        formatting.getRoot().mask = i7;
        formatting.setColumnChecked(i - 1);
        formatting.getData().setIndentValue(i5);
        formatting.getData().set(1170, i6);
        // A fresh stop list marked customized replaces whatever was stored under key 1140. The
        // stop below is added to this same object after it has been stored.
        TabStopList tabStopList = new TabStopList();
        tabStopList.customized = true;
        formatting.getData().set(1140, tabStopList);
        // Only a zero count gets a stop. The list is cleared first so it holds exactly one Tab at
        // position i4, stored under that position.
        if (i8 == 0) {
            Tab tab = new Tab(i4, 6, 0);
            tabStopList.clearStops();
            tabStopList.tabStops.set(tab.position, tab);
        }
    }

    /**
     * The same i serves as the index into the style items and as the one-based column. Item i
     * therefore ends up with column i - 1.
     */
    public static void applyCellProperties(StyleRef styleRef, int i, int i2, String str, int i3, int i4, int i5, int i6, int i7, int i8) {
        applyCellFormat(styleRef.getStyles().items.get(i), i, i2, str, i3, i4, i5, i6, i7, i8);
    }

    /**
     * Fixes the mask at 12287 and the count at 0. Because the count is zero, applyCellFormat
     * always adds the single tab stop at i4.
     */
    public static void applyDefaultCellProperties(StyleRef styleRef, int i, int i2, String str, int i3, int i4, int i5, int i6) {
        applyCellProperties(styleRef, i, i2, str, i3, i4, i5, i6, 12287, 0);
    }

    /**
     * Fills item i with kind 23, position 360, left indent -360 and mask 12287. It also stores i3
     * under data key 1160, puts one customized tab stop at i2 and sets the font name to str.
     * Unlike applyCellFormat, the tab is added unconditionally and the root level and count are
     * set through setHeight(0) and setCount(0).
     */
    public static void applyTableRowStyle(StyleRef styleRef, int i, String str, String str2, int i2, int i3) {
        Formatting formatting = styleRef.getStyles().items.get(i);
        formatting.setScale(1);
        formatting.setKind(23);
        formatting.setText(str2);
        formatting.setHeight(0);
        formatting.setCount(0);
        formatting.setPosition(360);
        formatting.setSelected(true);
        formatting.setMask(12287);
        formatting.setColumnChecked(i - 1);
        formatting.getData().set(1160, i3);
        formatting.getData().setLeftIndent(-360);
        TabStopList tabStopList = new TabStopList();
        tabStopList.customized = true;
        formatting.getData().set(1140, tabStopList);
        Tab tab = new Tab(i2, 6, 0);
        tabStopList.clearStops();
        tabStopList.tabStops.set(tab.position, tab);
        formatting.getProperties().setFontName(str);
    }

    /**
     * Builds a bit mask and adds it to the field's result tree. Bit 1 is set when the field text
     * does not start with "MERGEBARCODE" as judged by SimilarityMatcher.startsWith. Bit 2 is set
     * when z is true, and bit 4 when the settings flags contain 8. Bit 8 is set when the settings
     * are active, and bit 16 when they are active and locked. A null mergeSettings is replaced by
     * the field's default format settings. Example: a non-barcode field with z true, active and
     * unlocked gives 1 | 2 | 8 = 11.
     */
    public static void setMergeFlags(FieldBase documentField, MergeSettings mergeSettings, boolean z) {
        if (mergeSettings == null) {
            mergeSettings = documentField.getProperties().getFormatSettings().getDefaults();
        }
        boolean z2 = !SimilarityMatcher.startsWith(documentField.getOrBuildFieldTree().text, "MERGEBARCODE", 5);
        int i = z2 ? 1 : 0;
        if (z) {
            i |= 2;
        }
        if ((mergeSettings.flags & 8) == 8) {
            i |= 4;
        }
        if (mergeSettings.isActive()) {
            i |= 8;
            if (mergeSettings.locked) {
                i |= 16;
            }
        }
        documentField.resultTree.addFlags(i);
    }

    /**
     * Visits every sibling under layoutBase.firstChild, recursing depth-first. A node of element
     * type 32 is handled as a block that may get a painted marker, and its inline drawings are
     * walked. Any other node is treated as a container whose children are walked recursively. A
     * null root does nothing.
     */
    public static void walkShapeTree(LayoutContainer layoutBase, RenderContext renderContext, PaintState paintState) {
        if (layoutBase == null) {
            return;
        }
        LayoutNode node = layoutBase.firstChild;
        while (true) {
            LayoutNode layoutItem = (LayoutNode) node;
            if (layoutItem == null) {
                return;
            }
            item:
            {
                // Type 32 is cast to BlockBox. Every other type reaches the else branch and is
                // cast to LayoutContainer.
                if (layoutItem.getElementType() == 32) {
                    BlockBox blockBox = (BlockBox) layoutItem;
                    boolean needsMarker = true;
                    // The inline scan runs unless the block is at the page top and its line style
                    // has flag 0x80000. In that case needsMarker stays true without scanning.
                    if (!blockBox.isAtPageTop() || (((StyleFlags) ((LineLayout) blockBox.lineLayout).style).flags & 0x80000) == 0) {
                        // Starting at the block's first inline, the loop looks for an inline whose
                        // parent is a different block and which is not floating. When it finds
                        // one, it advances once and stops there.
                        BoxWalker list = blockBox.getContainer().getChildren();
                        BoxWalker nodeIterator = new BoxWalker(list);
                        nodeIterator.seekTo((InlineBox) blockBox.firstChild);
                        while (nodeIterator.hasNext()) {
                            InlineBox inlineBox = (InlineBox) nodeIterator.next();
                            if ((BlockBox) inlineBox.getParent() != blockBox && !inlineBox.isFloating()) {
                                nodeIterator.advance();
                                break;
                            }
                        }
                        // If the walker ran past the end, rewinding makes the scan below start
                        // again from the beginning of the children.
                        if (nodeIterator.current == null) {
                            nodeIterator.rewind();
                        }
                        // Scan forward until a special inline box or the end of this block is reached.
                        while (true) {
                            // An inline counts as special when its style reports isSpecial or has
                            // any of bits 8, 0x200, 0x10 or 0x20. Reaching the block's last child
                            // without a special inline clears needsMarker, so a marker is drawn
                            // only when a special inline comes first or the scan was skipped.
                            InlineBox inlineBox2 = (InlineBox) nodeIterator.next();
                            LayoutFlags layoutFlags = inlineBox2.style;
                            boolean special;
                            if (!layoutFlags.isSpecial()) {
                                int bits = layoutFlags.bits;
                                special = (bits & 8) != 0 || (bits & 0x200) != 0 || (bits & 0x10) != 0 || (bits & 0x20) != 0;
                            } else {
                                special = true;
                            }
                            if (special) {
                                break;
                            }
                            if (inlineBox2 == (InlineBox) blockBox.lastChild) {
                                needsMarker = false;
                                break;
                            }
                            if (inlineBox2.getParent() != blockBox) {
                                inlineBox2.getParent();
                            }
                            nodeIterator.advance();
                        }
                    }
                    if (needsMarker) {
                        // The marker is measured on the previous block returned by findPrevious,
                        // and blockBox is reassigned to it. The inline walk further down therefore
                        // also runs on that previous block. When there is none, break item skips
                        // both steps and moves on to the next sibling.
                        blockBox = BlockBox.findPrevious(blockBox);
                        if (blockBox == null) {
                            break item;
                        }
                        TextStyle textStyle = blockBox.getTextStyle();
                        // Style kind 5 with layout orientation 1 is remapped: to 3 when the text
                        // style is rotated, otherwise to 1. Only kind 3 takes the ascent-based
                        // branch below.
                        int kind = blockBox.getStyleInfo().props.kind;
                        if (kind == 5 && blockBox.getLayout().orientation == 1) {
                            if (textStyle.isRotated()) {
                                kind = 3;
                            } else {
                                kind = 1;
                            }
                        }
                        // Horizontal offset in points, derived from size = baseline / 1000. Size
                        // up to 0 yields -Float.MAX_VALUE, which suppresses drawing. Size up to 24
                        // keeps 12, size up to 72 gives size / 2, and larger sizes give size - 36.
                        // Examples: a baseline of 10000 gives 12, 48000 gives 24, and 100000 gives
                        // 64.
                        float offset = 12.0f;
                        if (kind != 3) {
                            float size = textStyle.getBaseline() / 1000.0f;
                            if (!(size <= 0.0f)) {
                                if (!(size <= 24.0f)) {
                                    if (size <= 72.0f) {
                                        offset = size / 2.0f;
                                    } else {
                                        offset = size - 36.0f;
                                    }
                                }
                            } else {
                                offset = -3.4028235E38f;
                            }
                        } else {
                            // Kind 3 measures size = (lineHeight - ascent) / 1000 with the same
                            // mapping, then adds the ascent in points. Example: lineHeight 30000
                            // and ascent 10000 give size 20, so the offset is 12, and adding 10
                            // yields 22.
                            float size = (textStyle.lineHeight - textStyle.getAscent()) / 1000.0f;
                            if (!(size <= 0.0f)) {
                                if (!(size <= 24.0f)) {
                                    if (size <= 72.0f) {
                                        offset = size / 2.0f;
                                    } else {
                                        offset = size - 36.0f;
                                    }
                                }
                                offset += textStyle.getAscent() / 1000.0f;
                            } else {
                                offset = -3.4028235E38f;
                            }
                        }
                        // A negative offset only arises from the sentinel above, so nothing is
                        // painted then.
                        if (offset >= 0.0f) {
                            ((Canvas) renderContext.canvas).state.fillColor = ColorValue.DEFAULT_COLOR;
                            // The canvas fill color was just reset to the default, so the solid
                            // brush always uses ColorValue.DEFAULT_COLOR.
                            ColorValue colorValue = ((Canvas) renderContext.canvas).state.fillColor;
                            DrawItem drawItem = new DrawItem();
                            drawItem.brush = new SolidFill(colorValue);
                            GeometryPath geometryPath = new GeometryPath();
                            ListUtil.addAndGetIndex(drawItem.geometry.paths, geometryPath);
                            geometryPath.closed = true;
                            // The ancestor translation is packed into a long. Its high 32 bits,
                            // divided by 1000, give the top edge in points.
                            float top = (int) (LayoutNode.translateToAncestor(blockBox, 1, true, false) >> 32) / 1000.0f;
                            float originX = ((Canvas) renderContext.canvas).state.originX;
                            float height = blockBox.height / 1000.0f;
                            // The draw item goes into a painter taken from the frame's layer, and
                            // that painter is appended to the render output, which is cast to
                            // ShapeGroup.
                            ShapeGroup painter = paintState.frame.getLayer().createPainter();
                            BatchEvent polyLine = new BatchEvent();
                            // A closed four-point outline is drawn from x = offset to x = originX
                            // + offset, and from top to top + height. Example: offset 12, originX
                            // 100, top 50 and height 20 give (12,50), (112,50), (112,70), (12,70).
                            polyLine.points.add(UnitConverter.pack(offset, top));
                            float right = originX + offset;
                            polyLine.points.add(UnitConverter.pack(right, top));
                            float bottom = top + height;
                            polyLine.points.add(UnitConverter.pack(right, bottom));
                            polyLine.points.add(UnitConverter.pack(offset, bottom));
                            ListUtil.addAndGetIndex(geometryPath.segments, polyLine);
                            painter.add(drawItem);
                            ((ShapeGroup) renderContext.output).add(painter);
                        }
                    }
                    // Inlines that carry layout attributes and have cached drawing info get their
                    // drawing's layout tree walked recursively. This way blocks inside embedded
                    // drawings are processed the same way.
                    LayoutNode layoutNode = blockBox.firstChild;
                    while (true) {
                        InlineBox inlineBox3 = (InlineBox) layoutNode;
                        if (inlineBox3 == null) {
                            break;
                        }
                        if (inlineBox3.hasLayoutAttributes()) {
                            DrawingInfo cachedValue = inlineBox3.getDrawingInfo(false);
                            if (cachedValue != null) {
                                walkShapeTree((LayoutContainer) cachedValue.get(), renderContext, paintState);
                            }
                        }
                        layoutNode = inlineBox3.getNextChild();
                    }
                } else {
                    // Non-block nodes contribute nothing themselves; each child is recursed into,
                    // and it may itself be a block.
                    LayoutNode child = ((LayoutContainer) layoutItem).firstChild;
                    while (true) {
                        LayoutBox layoutBox = (LayoutBox) child;
                        if (layoutBox == null) {
                            break;
                        }
                        walkShapeTree(layoutBox, renderContext, paintState);
                        child = layoutBox.getNextChild();
                    }
                }
            }
            node = layoutItem.getNextChild();
        }
    }

    /**
     * Writes connector rules for either the header shape list (z true, element w:hdrShapeDefaults)
     * or the body list (w:shapeDefaults). An empty list writes nothing at all. Otherwise it nests
     * w:..., o:shapelayout and o:rules, adds one o:r per shape and closes all three at the end.
     * Each shape must carry a ShapeConnector under property 4156 whose start and end ids resolve
     * in shapeIndex.
     */
    public static void writeShapeDefaults(XmlWriter xmlWriter, ShapeDefaults shapeDefaults, boolean z) {
        ArrayList<DrawingShape> arrayList;
        if (z) {
            arrayList = shapeDefaults.headerShapes;
        } else {
            arrayList = shapeDefaults.shapes;
        }
        String str = z ? "w:hdrShapeDefaults" : "w:shapeDefaults";
        if (arrayList.size() == 0) {
            return;
        }
        xmlWriter.writeStartElement(str);
        xmlWriter.writeStartElement("o:shapelayout");
        xmlWriter.writeStartElement("o:rules");
        // Rule ids are numbered from 1 in list order, giving "V:Rule1", "V:Rule2" and so on.
        int i = 1;
        for (DrawingShape diagramShape : arrayList) {
            ShapeConnector shapeConnector = (ShapeConnector) diagramShape.getProperty(4156);
            xmlWriter.writeStartElement("o:r");
            xmlWriter.writeStringAttr("id", SimilarityMatcher.format("V:Rule{0}", i));
            xmlWriter.writeStringAttr("type", "connector");
            xmlWriter.writeStringAttr("idref", shapeRefId(diagramShape));
            // Each rule gets two o:proxy children. An empty-valued start or end attribute marks
            // which end it describes, alongside the connected shape's reference and connection
            // location.
            xmlWriter.writeStartElement("o:proxy");
            xmlWriter.writeAttribute("start", "");
            xmlWriter.writeStringAttr("idref", shapeRefId(shapeDefaults.shapeIndex.findById(shapeConnector.startId)));
            xmlWriter.writeIntAttr("connectloc", shapeConnector.startLoc);
            xmlWriter.writeEndElement(false);
            xmlWriter.writeStartElement("o:proxy");
            xmlWriter.writeAttribute("end", "");
            xmlWriter.writeStringAttr("idref", shapeRefId(shapeDefaults.shapeIndex.findById(shapeConnector.endId)));
            xmlWriter.writeIntAttr("connectloc", shapeConnector.endLoc);
            xmlWriter.writeEndElement(false);
            xmlWriter.writeEndElement(false);
            i++;
        }
        xmlWriter.writeEndElement(false);
        xmlWriter.writeEndElement(false);
        xmlWriter.writeEndElement(false);
    }

    /**
     * Uses the shape's property 896 when NameFilter.hasText accepts it, otherwise the generated
     * ShapeIds.shapeId, and prefixes a '#'. Example: property "conn1" gives "#conn1".
     */
    public static String shapeRefId(DrawingShape diagramShape) {
        String str = (String) diagramShape.getProperty(896);
        return SimilarityMatcher.format("#{0}", !NameFilter.hasText(str) ? ShapeIds.shapeId(diagramShape) : str);
    }

    /**
     * Collapses runs of adjacent span children that have identical attribute signatures and at
     * most one text child into the first span of the run, whose text becomes the concatenation.
     * Elements that cannot merge end the current run and are processed recursively. elementNode3
     * is the span kept for the current run, str its signature, and sb the text gathered so far.
     */
    public static void mergeSpans(ElementNode elementNode) {
        StringBuilder sb = new StringBuilder();
        String str = "";
        ElementNode elementNode3 = null;
        int i = 0;
        // The loop runs one step past the last child, with a null child, so the final pending run
        // is flushed through replaceSpanText.
        while (i <= elementNode.children.getCount()) {
            ElementNode elementNode2;
            if (i < elementNode.children.getCount()) {
                Class<ElementNode> cls = ElementNode.class;
                ChildNode childNode = elementNode.children.get(i);
                if (!cls.isInstance(childNode)) {
                    childNode = null;
                }
                elementNode2 = (ElementNode) childNode;
            } else {
                elementNode2 = null;
            }
            // The index is bumped before the child is handled. When a merged span is removed, i--
            // puts it back so the sibling that shifted into that slot is not skipped.
            i++;
            if (elementNode2 != null && "span".equals(elementNode2.tagName) && elementNode2.children.getCount() <= 1) {
                String text;
                // A span with one child is mergeable only when that child is a TextCommand. Any
                // other single child gives null text, and the span is then treated as a
                // non-mergeable element. An empty span contributes "".
                if (elementNode2.children.getCount() == 1) {
                    Class<TextCommand> cls = TextCommand.class;
                    ChildNode childNode = elementNode2.children.get(0);
                    if (!cls.isInstance(childNode)) {
                        childNode = null;
                    }
                    TextCommand textCommand = (TextCommand) childNode;
                    if (textCommand != null) {
                        text = textCommand.text;
                    } else {
                        text = null;
                    }
                } else {
                    text = "";
                }
                String str2;
                // The signature is each name="value" pair followed by a space, in SortedList
                // order. Example: one attribute class="x" gives `class="x" `. A span with no
                // attributes gets the empty signature.
                if (elementNode2.attributes.size() == 0) {
                    str2 = "";
                } else {
                    SortedList sortedList = new SortedList<>(true);
                    for (AttributeBase attributeNode : (Iterable<AttributeBase>) (Iterable) elementNode2.attributes) {
                        sortedList.put(attributeNode.name, attributeNode.getValue());
                    }
                    StringBuilder sb2 = new StringBuilder();
                    for (int i2 = 0; i2 < sortedList.count; i2++) {
                        String keyAt = sortedList.keyAt(i2);
                        if (keyAt != null) {
                            sb2.append(keyAt);
                        }
                        sb2.append("=\"");
                        String valueAt = (String) sortedList.valueAt(i2);
                        if (valueAt != null) {
                            sb2.append(valueAt);
                        }
                        sb2.append("\" ");
                    }
                    str2 = sb2.toString();
                }
                // If a run is open and the signatures match, this span is removed and only its
                // text is kept. Otherwise the open run's text is written back to its span and this
                // span starts a new run. Example: spans "a" and "b" with equal attributes end as
                // one span containing "ab".
                if (text != null) {
                    if (elementNode3 != null && SimilarityMatcher.areEqual(str2, str)) {
                        elementNode2.parent.children.remove(elementNode2);
                        i--;
                    } else {
                        replaceSpanText(elementNode3, sb.toString());
                        sb.setLength(0);
                        elementNode3 = elementNode2;
                        str = str2;
                    }
                    sb.append(text);
                    continue;
                }
            }
            // A non-mergeable child, or the end of the list, closes the run. The child's own
            // subtree is then merged, and clearing elementNode3 keeps the next span from joining
            // an earlier run.
            replaceSpanText(elementNode3, sb.toString());
            if (elementNode2 != null) {
                mergeSpans(elementNode2);
            }
            elementNode3 = null;
        }
    }

    /**
     * Drops the span's first child, if any, and appends one TextCommand. Because mergeSpans passes
     * only spans with at most one child, the result is exactly one text child. A null element is
     * ignored.
     */
    public static void replaceSpanText(ElementNode elementNode, String str) {
        if (elementNode != null) {
            if (elementNode.children.getCount() > 0) {
                NodeChildren childList = elementNode.children;
                childList.remove(childList.get(0));
            }
            elementNode.children.add(new TextCommand(str));
        }
    }

    /**
     * First normalizes every element child bottom-up, passing true. Then it scans this node's
     * children for runs of two or more consecutive entries sharing the same non-empty dir
     * attribute; non-element children count as "". Such a run loses its members' dir attributes,
     * except on level-1 elements. The dir is then moved to this node when the run covers all
     * children and z is true. Otherwise the run is wrapped in a new span carrying that dir.
     */
    public static void mergeDirectionSpans(ElementNode elementNode, boolean z) {
        Iterator<ChildNode> it = elementNode.children.iterator();
        while (it.hasNext()) {
            Class<ElementNode> cls = ElementNode.class;
            ChildNode next = it.next();
            if (!cls.isInstance(next)) {
                next = null;
            }
            ElementNode elementNode3 = (ElementNode) next;
            if (elementNode3 != null) {
                mergeDirectionSpans(elementNode3, true);
            }
        }
        String str = "";
        int i = 0;
        int i2 = 0;
        // str is the current run's dir, i its length and i2 its start index. The extra step at i3
        // == count, with dir "", closes the last run.
        for (int i3 = 0; i3 <= elementNode.children.getCount(); i3++) {
            String str2;
            if (i3 < elementNode.children.getCount()) {
                Class<ElementNode> cls2 = ElementNode.class;
                ChildNode childNode = elementNode.children.get(i3);
                if (!cls2.isInstance(childNode)) {
                    childNode = null;
                }
                ElementNode elementNode4 = (ElementNode) childNode;
                if (elementNode4 != null) {
                    str2 = elementNode4.getAttribute("dir", "");
                } else {
                    str2 = "";
                }
            } else {
                str2 = "";
            }
            if (!SimilarityMatcher.areEqual(str2, str)) {
                if (!SimilarityMatcher.areEqual(str, "") && i > 1) {
                    NodeChildren childList = elementNode.children;
                    for (int i4 = 0; i4 < i; i4++) {
                        Class<ElementNode> cls3 = ElementNode.class;
                        ChildNode childNode2 = childList.get(i2 + i4);
                        if (!cls3.isInstance(childNode2)) {
                            childNode2 = null;
                        }
                        ElementNode elementNode5 = (ElementNode) childNode2;
                        if (elementNode5 != null && elementNode5.level != 1) {
                            elementNode5.attributes.removeByName("dir");
                        }
                    }
                    // When the whole child list is one run and z allows it, this node's own dir is
                    // replaced by the run's value instead of adding a wrapper span.
                    if (i2 == 0 && i == elementNode.children.getCount() && z) {
                        elementNode.attributes.removeByName("dir");
                        elementNode.attributes.add(new XmlAttribute("dir", str));
                    } else {
                        // After grouping, the run start and the scan index both move to one past
                        // the group's start, so later indices are counted against the shortened
                        // child list. Example: dirs [rtl, rtl, ltr] wrap the first two in a span
                        // with dir="rtl", and scanning resumes at index 1.
                        elementNode.children.groupRange("span", i2, i).attributes.add(new XmlAttribute("dir", str));
                        i2++;
                        i3 = i2;
                    }
                }
                i2 = i3;
                str = str2;
                i = 1;
            } else {
                i++;
            }
        }
    }

    /**
     * For each axis whose flag is set, stores the amount by which the offset is negative, or 0
     * when it is not. An axis whose flag is clear keeps its existing inset. Example: z true and x
     * = -15 gives extraX 15, while x = 4 gives 0.
     */
    public static void applyNegativeOffsets(Vec2 offset, boolean z, boolean z2, FrameInsets frameInsets) {
        float extraX = frameInsets.extraX;
        float x = offset.x;
        float f = 0.0f;
        frameInsets.extraX = z ? x < 0.0f ? -x : 0.0f : extraX;
        float extraY = frameInsets.extraY;
        float y = offset.y;
        if (z2) {
            if (y < 0.0f) {
                f = -y;
            }
        } else {
            f = extraY;
        }
        frameInsets.extraY = f;
    }

    /**
     * Returns 7 when the parent is a table-frame BlockBox, 8 when the parent is an inline-frame
     * BlockBox, and 1 otherwise. Blocks that are inline frames themselves, and blocks without a
     * BlockBox parent, always get 1.
     */
    public static int getFrameType(BlockBox blockBox) {
        Class<BlockBox> cls = BlockBox.class;
        LayoutContainer parentGroup = blockBox.getParent();
        if (!cls.isInstance(parentGroup)) {
            parentGroup = null;
        }
        BlockBox blockBox3 = (BlockBox) parentGroup;
        if (!(blockBox3 == null || blockBox.isInlineFrame())) {
            if (blockBox3.isTableFrame()) {
                return 7;
            }
            if (blockBox3.isInlineFrame()) {
                return 8;
            }
        }
        return 1;
    }

    /**
     * Scans inlines from the first child up to, but not including, the last one, for kind 25604
     * with valid field data. It stops at the first named bookmark and returns true. If only
     * unnamed valid ones were seen, the result is true only when the block's text style has a
     * non-empty list. With no match at all it returns false.
     */
    public static boolean hasBookmarkContent(BlockBox blockBox) {
        ((InlineBox) blockBox.lastChild).getKind();
        InlineBox inlineBox = (InlineBox) blockBox.firstChild;
        BookmarkInfo bookmarkInfo = null;
        while (true) {
            if (inlineBox == ((InlineBox) blockBox.lastChild)) {
                break;
            }
            if (inlineBox.getKind() == 25604 && inlineBox.getField().getData().isValid()) {
                bookmarkInfo = inlineBox.getField().getData();
                if (BookmarkInfo.isNamed(bookmarkInfo.type)) {
                    break;
                }
            }
            inlineBox = (InlineBox) inlineBox.next;
        }
        if (bookmarkInfo != null) {
            if (BookmarkInfo.isNamed(bookmarkInfo.type)) {
                return true;
            }
            StyleList styleList = blockBox.getTextStyle().findList(false);
            if (styleList != null && styleList.getCount() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Parses a FieldSpec from the context's source and inserts nothing when it is invalid.
     * Otherwise it inserts an IndexedNode of the spec's field type carrying the spec's option as
     * its value.
     */
    public static void insertFieldBegin(FieldContext fieldContext) {
        FieldSource source = fieldContext.getSource();
        FieldSpec fieldSpec = new FieldSpec(source);
        if (!fieldSpec.isValid()) {
            return;
        }
        IndexedNode indexedNode = new IndexedNode(fieldContext.getDocument(), fieldSpec.fieldType);
        indexedNode.value = fieldSpec.option;
        fieldContext.insert(indexedNode);
    }

    /**
     * Inserts a FieldNode spanning the spec's start and end, with the option as outline level. The
     * level range is encoded into flags only when both fromLevel and toLevel are zero or more.
     */
    public static void insertFieldWithFormat(FieldContext fieldContext) {
        FieldSource source = fieldContext.getSource();
        FieldSpec fieldSpec = new FieldSpec(source);
        if (!fieldSpec.isValid()) {
            return;
        }
        FieldNode fieldNode = new FieldNode(fieldContext.getDocument(), fieldSpec.fieldType, fieldSpec.start, fieldSpec.end);
        fieldNode.outlineLevel = fieldSpec.option;
        int i = fieldSpec.fromLevel;
        if (i >= 0) {
            int i2 = fieldSpec.toLevel;
            if (i2 >= 0) {
                // Low 7 bits hold the first level, bits 8-14 the last level plus one.
                int cleared = (fieldNode.flags = i & 0x7f | fieldNode.flags & ~0x7f | 0x8000) & ~0x7f00;
                // Example: fromLevel 1 and toLevel 3 set the low bits to 1 and bits 8 to 14 to 4,
                // plus 0x8000, giving 0x8401 together with any untouched higher bits. Levels above
                // 127 are cut to their low 7 bits.
                i2++;
                fieldNode.flags = (i2 & 0x7f) << 8 | cleared | 0x8000;
            }
        }
        fieldContext.insert(fieldNode);
    }

    /**
     * Tests JPEG, PNG, GIF and BMP headers in turn, then tries to read every byte and accepts data
     * that ZipValidator.validate passes or that ImageReader reports as TIFF. An EOFException
     * during a probe counts as "not this format". An EOF while reading all bytes returns false,
     * and a null sink returns false.
     */
    public static boolean isKnownFormat(ByteSink byteSink) {
        if (byteSink == null) {
            return false;
        }
        boolean z = false;
        try {
            // Each probe seeks back to offset 0, so it starts at the beginning of the data
            // wherever the previous probe stopped.
            byteSink.seek(0L);
            z = ImageReader.isJpeg(byteSink);
        } catch (EOFException unused) {
        }
        if (z) {
            return true;
        }
        boolean z2 = false;
        try {
            byteSink.seek(0L);
            z2 = ImageReader.isPng(byteSink);
        } catch (EOFException unused2) {
        }
        if (z2) {
            return true;
        }
        boolean z3 = false;
        try {
            byteSink.seek(0L);
            z3 = ImageReader.isGif(byteSink);
        } catch (EOFException unused3) {
        }
        if (z3) {
            return true;
        }
        boolean z4 = false;
        try {
            byteSink.seek(0L);
            z4 = ImageReader.isBmp(byteSink);
        } catch (EOFException unused4) {
        }
        if (z4) {
            return true;
        }
        try {
            byte[] bArr = byteSink.readAll();
            boolean z5 = false;
            try {
                // Validation signals failure only by throwing InvalidImageException, so reaching
                // the next line means the bytes passed.
                ZipValidator.validate(bArr);
                z5 = true;
            } catch (InvalidImageException unused6) {
            }
            return z5 || ImageReader.isTiff(bArr);
        } catch (EOFException unused5) {
            return false;
        }
    }

    public static FieldEditor createRunReader(FieldBase documentField, String str) {
        if (!(documentField.getFieldLength() == 41 || documentField.getFieldLength() == 42)) {
            documentField.getFieldLength();
        }
        // With no field data found, a fallback renderer is built from str. Data that is present
        // gives a FieldRenderer over it. Data that exists but is not present instead adds the
        // default merge flags, with bit 2 set, and returns null.
        FieldData lookup = documentField.getDocument().fieldLookup.find(documentField);
        if (lookup == null) {
            return createFallbackReader(documentField, str);
        }
        if (lookup.isPresent()) {
            return new FieldRenderer(documentField, lookup);
        }
        setMergeFlags(documentField, null, true);
        return null;
    }

    /**
     * requireNonNull throws NullPointerException when the field has no default format settings,
     * before any renderer is built.
     */
    public static FieldEditor createFallbackReader(FieldBase documentField, String str) {
        Objects.requireNonNull(documentField.getProperties().getFormatSettings().getDefaults());
        return new FieldRenderer(documentField, str, true);
    }

    /**
     * Casts the context's begin, start and end nodes to the types createElement needs. A node of
     * another type throws ClassCastException.
     */
    public static FieldBase createFromTuple(FieldContext nodeIterator) {
        return createElement((FieldBegin) nodeIterator.begin, (FieldStart) nodeIterator.start, (FlagNode) nodeIterator.end);
    }

    /**
     * Turns '=', char 7, tab and CR into spaces, then parses with a SurfaceSplitter built from 9.
     * Example: "a=b\tc" becomes "a b c". Returns null when parsing fails or when the parsed data
     * is not a NumberValue.
     */
    public static NumberValue parseStyleSpec(EvaluationContext styleScope, String str) {
        Object obj = null;
        ParsedStyle parsed = StyleParser.parse(styleScope, str.replace('=', ' ').replace((char) 7, ' ').replace('\t', ' ').replace('\r', ' '), new SurfaceSplitter(9));
        if (parsed == null) {
            return null;
        }
        Class<NumberValue> cls = NumberValue.class;
        FieldData fieldData = Geometry.parse(parsed);
        if (cls.isInstance(fieldData)) {
            obj = fieldData;
        }
        return (NumberValue) obj;
    }

    /**
     * Unlike parseStyleSpec, a failed parse yields EmptyData.instance() rather than null.
     */
    public static FieldData parseField(EvaluationContext styleScope, String str, SurfaceSplitter tokenSplitter) {
        // The text goes to the parser exactly as given, with the caller's splitter; no characters
        // are replaced first.
        ParsedStyle parsed = StyleParser.parse(styleScope, str, tokenSplitter);
        if (parsed == null) {
            return EmptyData.instance();
        }
        return Geometry.parse(parsed);
    }

    /**
     * Chooses the concrete field class from fieldBegin.fieldType, then initializes it with the
     * three nodes. Codes 0 and 2 both give FieldNone, and code 1 throws
     * UnsupportedOperationException. Some classes serve several codes through their constructor
     * argument, such as DateFieldToken, FieldSimple and TypedNode.
     */
    public static FieldBase createElement(FieldBegin fieldBegin, FieldStart fieldInfo, FlagNode fieldScope) {
        FieldBase documentField;
        int i = fieldBegin.fieldType;
        switch (i) {
            case 0:
            case 2:
                documentField = new FieldNone();
                break;
            case 1:
                throw new UnsupportedOperationException("Should not reach this line.");
            case 3:
                documentField = new FieldRef();
                break;
            case 4:
                documentField = new KeywordField();
                break;
            case 5:
                documentField = new DateFieldToken(1);
                break;
            case 6:
                documentField = new FieldSimple(7);
                break;
            case 7:
                documentField = new ComparisonNode();
                break;
            case 8:
                documentField = new FieldIndex();
                break;
            case 9:
                documentField = new PageRegionRule();
                break;
            case 10:
                documentField = new FieldStyleRef();
                break;
            case 11:
                documentField = new FieldRefDoc();
                break;
            case 12:
                documentField = new SequenceFieldCommand();
                break;
            case 13:
                documentField = new TocField();
                break;
            case 14:
                documentField = new FieldDocInfo();
                break;
            case 15:
                documentField = new FieldTitle();
                break;
            case 16:
                documentField = new SubjectToken();
                break;
            case 17:
                documentField = new AuthorElement();
                break;
            case 18:
                documentField = new KeywordsToken();
                break;
            case 19:
                documentField = new FieldComments();
                break;
            case 20:
                documentField = new FieldLastSavedBy();
                break;
            case 21:
                documentField = new FieldCreateDate();
                break;
            case 22:
                documentField = new FieldSaveDate();
                break;
            case 23:
                documentField = new FieldPrintDate();
                break;
            case 24:
                documentField = new FieldRevisionNum();
                break;
            case 25:
                documentField = new FieldEditTime();
                break;
            case 26:
                documentField = new FieldNumPages();
                break;
            case 27:
                documentField = new FieldNumWords();
                break;
            case 28:
                documentField = new FieldNumChars();
                break;
            case 29:
                documentField = new FieldFileName();
                break;
            case 30:
                documentField = new FieldTemplate();
                break;
            case 31:
                documentField = new FieldDate();
                break;
            case 32:
                documentField = new DateFieldToken(6);
                break;
            case 33:
                documentField = new TypedNode(5);
                break;
            case 34:
                documentField = new FormulaField();
                break;
            case 35:
                documentField = new FieldSimple(6);
                break;
            case 36:
                documentField = new FieldInclude();
                break;
            case 37:
                documentField = new FieldPageRef();
                break;
            case 38:
                documentField = new FieldAsk();
                break;
            case 39:
                documentField = new FieldFillIn();
                break;
            case 40:
                documentField = new DateFieldToken(0);
                break;
            case 41:
                documentField = new DateFieldToken(3);
                break;
            case 42:
                documentField = new NextRecordIfField();
                break;
            case 43:
                documentField = new FieldSkipIf();
                break;
            case 44:
                documentField = new FieldSimple(4);
                break;
            case 45:
                documentField = new FieldDde();
                break;
            case 46:
                documentField = new FieldDdeAuto();
                break;
            case 47:
                documentField = new FieldGlossary();
                break;
            case 48:
                documentField = new FieldPrint();
                break;
            case 49:
                documentField = new EquationField();
                break;
            case 50:
                documentField = new TypedNode(3);
                break;
            case 51:
                documentField = new FieldMacroButton();
                break;
            case 52:
                documentField = new TypedNode(0);
                break;
            case 53:
                documentField = new FieldAutoNumLegal();
                break;
            case 54:
                documentField = new FieldAutoNum();
                break;
            case 55:
                documentField = new FieldImport();
                break;
            case 56:
                documentField = new FieldLink();
                break;
            case 57:
                documentField = new FieldSymbol();
                break;
            case 58:
                documentField = new FieldSimple(2);
                break;
            case 59:
                documentField = new ImageElement();
                break;
            case 60:
                documentField = new DateFieldToken(7);
                break;
            case 61:
                documentField = new TypedNode(8);
                break;
            case 62:
                documentField = new FieldSimple(8);
                break;
            case 63:
                documentField = new FieldBarcode();
                break;
            case 64:
                documentField = new DocVariableField();
                break;
            case 65:
                documentField = new TypedNode(6);
                break;
            case 66:
                documentField = new DateFieldToken(5);
                break;
            case 67:
                documentField = new FieldIncludePicture();
                break;
            case 68:
                documentField = new FieldIncludeText();
                break;
            case 69:
                documentField = new FieldFileSize();
                break;
            case 70:
                documentField = new DateFieldToken(2);
                break;
            case 71:
                documentField = new FieldSimple(3);
                break;
            case 72:
                documentField = new BookmarkReference();
                break;
            case 73:
                documentField = new TableOfAuthoritiesElement();
                break;
            case 74:
                documentField = new FieldToaEntry();
                break;
            case 75:
                documentField = new TypedNode(4);
                break;
            // The nested defaults cover codes 77 to 81, 83 to 85, 87 to 95, 1980, 100500, 6301 and
            // 6302. Codes 76, 82 and 86, and anything else unlisted, end in
            // IllegalArgumentException.
            default:
                switch (i) {
                    case 77:
                        documentField = new DateFieldToken(4);
                        break;
                    case 78:
                        documentField = new FieldDatabase();
                        break;
                    case 79:
                        documentField = new FieldAutoText();
                        break;
                    case 80:
                        documentField = new TypedNode(1);
                        break;
                    case 81:
                        documentField = new FieldSimple(0);
                        break;
                    default:
                        switch (i) {
                            case 83:
                                documentField = new TypedNode(2);
                                break;
                            case 84:
                                documentField = new FieldAdvance();
                                break;
                            case 85:
                                documentField = new FieldDocProperty();
                                break;
                            default:
                                switch (i) {
                                    case 87:
                                        documentField = new FieldSimple(5);
                                        break;
                                    case 88:
                                        documentField = new HyperlinkField();
                                        break;
                                    case 89:
                                        documentField = new FieldAutoTextList();
                                        break;
                                    case 90:
                                        documentField = new LengthUnitRule();
                                        break;
                                    case 91:
                                        documentField = new FieldSimple(9);
                                        break;
                                    case 92:
                                        documentField = new FieldSimple(1);
                                        break;
                                    case 93:
                                        documentField = new FieldAddressBlock();
                                        break;
                                    case 94:
                                        documentField = new GreetingLineField();
                                        break;
                                    case 95:
                                        documentField = new TypedNode(7);
                                        break;
                                    default:
                                        switch (i) {
                                            case 1980:
                                                documentField = new FieldCitation();
                                                break;
                                            case 100500:
                                                documentField = new FieldBibliography();
                                                break;
                                            default:
                                                switch (i) {
                                                    case 6301:
                                                        documentField = new FieldDisplayBarcode();
                                                        break;
                                                    case 6302:
                                                        documentField = new FieldMergeBarcode();
                                                        break;
                                                    default:
                                                        throw new IllegalArgumentException();
                                                }
                                        }
                                }
                        }
                }
        }
        // Reached only when a class was chosen; any throwing case leaves no field behind.
        documentField.initialize(fieldBegin, fieldInfo, fieldScope);
        return documentField;
    }

    /**
     * Returns null without a paragraph. Otherwise it normally returns the paragraph style's own
     * property value. The table-style path applies only when all of these hold: the paragraph
     * style has identifier 0, i is 190 or 350, the paragraph has a table link whose style is a
     * TableStyle passing isTableStyleOverride, and the paragraph style sets i to exactly 24.
     */
    public static Object getPropertyValue(RunNode runNode, int i) {
        ParagraphNode paragraph = runNode.paragraph;
        Object obj = null;
        if (paragraph == null) {
            return null;
        }
        StyleEntry entry = paragraph.getStyle(0);
        if (entry.identifier == 0) {
            boolean z = i == 190 || i == 350;
            if (z) {
                CompositeNode document = paragraph.getDocument();
                TableLink link = paragraph.getTableLink();
                if (link != null) {
                    StyleEntry entry2 = paragraph.getStyle(0);
                    Class<TableStyle> cls = TableStyle.class;
                    StyleEntry lookup = document.styles.lookup(link.getStyleId(), false);
                    TableStyle tableStyle = (TableStyle) (!cls.isInstance(lookup) ? null : lookup);
                    if (tableStyle != null && isTableStyleOverride(document, tableStyle) && entry2.properties.hasAttr(i) && ((Integer) entry2.properties.get(i)).intValue() == 24) {
                        // The table value is looked up in the style, then its base styles, then
                        // the document defaults. A result of 20 is discarded. Example: 24 on the
                        // paragraph and 22 in the table style returns 22, while 20 in the table
                        // style falls through and returns 24.
                        Object value = tableStyle.properties.get(i);
                        if (value == null) {
                            value = tableStyle.getBaseProperty(i, false);
                        }
                        if (value == null) {
                            value = document.styles.defaults.get(i);
                        }
                        if (!z || value == null || ((Integer) value).intValue() != 20) {
                            obj = value;
                        }
                    }
                }
                if (obj != null) {
                    return obj;
                }
            }
        }
        return entry.getProperty(i, false);
    }

    /**
     * Returns null for a null store. A locally missing value is fetched through the store, and a
     * BoolExpr is resolved against the store and id. Any other value is returned unchanged.
     */
    public static Object getPropertyValueOrInherited(AttributeStore propertySource, int i) {
        if (propertySource == null) {
            return null;
        }
        Object value = propertySource.get(i);
        if (value == null) {
            return propertySource.fetch(i);
        }
        if (value instanceof BoolExpr) {
            return ((BoolExpr) value).resolve(propertySource, i);
        }
        return value;
    }

    /**
     * Resolves property i for a run: a character style (type 2) first, then the paragraph or table
     * value, then the cell's conditional table style, and finally the document default or
     * ElementRun.getDefault.
     */
    public static Object getPropertyOrDefault(RunNode runNode, int i) {
        StyleEntry styleEntry = getStyleFromContext(runNode, false);
        Object obj = null;
        Object value;
        if (styleEntry != null && styleEntry.styleType == 2) {
            value = styleEntry.getProperty(i, false);
        } else {
            value = null;
        }
        if (value != null) {
            if (value instanceof BoolExpr) {
                // The paragraph or table value must be a BoolExpr here, or the cast throws. The
                // default decides the outcome: if it is BoolExpr.TRUE, the result is TRUE.
                // Otherwise the result is TRUE when the character-style and paragraph values are
                // different objects and FALSE when they are the same. Example: default FALSE,
                // character TRUE and paragraph TRUE gives FALSE.
                BoolExpr tableValue = (BoolExpr) getPropertyValue(runNode, i);
                if (tableValue != null) {
                    Object direct = runNode.getDocument().styles.defaults.get(i);
                    obj = (BoolExpr) (direct == null ? ElementRun.getDefault(i) : direct);
                    BoolExpr trueValue = BoolExpr.TRUE;
                    if (obj != trueValue) {
                        if (value != tableValue) {
                            value = trueValue;
                        } else {
                            obj = BoolExpr.FALSE;
                            value = obj;
                        }
                    } else {
                        value = obj;
                    }
                }
            }
        } else {
            // Without a character-style value, the paragraph or table value is used. If that is
            // null and the paragraph's table link resolves to a TableStyle with a containing cell,
            // the cell's conditional property is used, and it may still be null.
            value = getPropertyValue(runNode, i);
            if (value == null) {
                ParagraphNode paragraph = runNode.paragraph;
                if (paragraph != null && paragraph.getTableLink() != null) {
                    TableLink link = runNode.paragraph.getTableLink();
                    if (runNode.getDocument().styles.lookup(link.getStyleId(), false) != null) {
                        Class<TableStyle> cls = TableStyle.class;
                        StyleEntry linked = link.getStyle();
                        TableStyle tableStyle = (TableStyle) (!cls.isInstance(linked) ? null : linked);
                        Child cell = runNode.paragraph.getCell();
                        if (tableStyle != null && cell != null) {
                            obj = tableStyle.getConditionalProperty(i, cell, 0);
                        }
                    }
                    value = obj;
                }
            }
        }
        if (value != null) {
            return value;
        }
        Object direct = runNode.getDocument().styles.defaults.get(i);
        return direct == null ? ElementRun.getDefault(i) : direct;
    }

    /**
     * With an image source, the resolve code picks the result: 1 gives the default bytes, 2 gives
     * the request's own data, 0 falls back to reading the path, and any other code gives null. A
     * null node or source also reads the path directly.
     */
    public static byte[] getImageData(String str, CompositeNode compositeNode) {
        if (!(compositeNode == null || compositeNode.imageSource == null)) {
            ImageRequest imageRequest = new ImageRequest("", str, 0);
            int resolve = compositeNode.imageSource.resolve(imageRequest);
            if (resolve != 0) {
                if (resolve != 1) {
                    if (resolve != 2) {
                        return null;
                    }
                    return (byte[]) imageRequest.data;
                }
                return ImageReader.defaultBytes();
            }
        }
        return readImageBytes(str, compositeNode);
    }

    /**
     * Any exception while opening or reading yields null. The stream is closed once it was opened.
     * Nodes that are not a StyleContext use the path unchanged.
     */
    public static byte[] readImageBytes(String str, CompositeNode compositeNode) {
        byte[] bArr = null;
        try {
            ByteStream openSource = openSource(str, (StyleContext) (!StyleContext.class.isInstance(compositeNode) ? null : compositeNode));
            try {
                bArr = PathUtils.readAllBytes(openSource);
            } finally {
                openSource.close();
            }
        } catch (Exception unused) {
        }
        return bArr;
    }

    /**
     * A relative path with a StyleContext is normalized and resolved against the document's base
     * URI, with a null base treated as "". The resolved URL string is then opened. Absolute paths,
     * and calls with a null document, open the path as given.
     */
    public static ByteStream openSource(String str, StyleContext document) {
        if (document != null && !UriUtils.isAbsolute(str)) {
            String normalized = UriUtils.normalize(str);
            String str2 = document.baseUri;
            str = UrlBuilder.build(UrlBuilder.resolve(str2 == null ? "" : str2, normalized));
        }
        return ByteSources.open(str);
    }

    /**
     * Needs a non-null store and a property that resolves to a BoolExpr. A null result, or one of
     * another type, fails in the cast or the call.
     */
    public static boolean getBooleanProperty(AttributeStore propertySource, int i) {
        return ((BoolExpr) getPropertyValueOrInherited(propertySource, i)).isTrue();
    }

    /**
     * Null and 0 give false. A non-null value must be an Integer, or the cast throws.
     */
    public static boolean hasNonZeroValue(Object obj) {
        if (obj == null || ((Integer) obj).intValue() == 0) {
            return false;
        }
        return true;
    }

    /**
     * Returns the record to a blank state: scale 0, kind 255, empty text, every flag off, and
     * cleared properties and data. It then stores a new, non-customized stop list holding one tab
     * at 360, and sets the column to i - 1.
     */
    public static void resetCellFormat(Formatting formatting, int i) {
        formatting.setScale(0);
        formatting.setKind(255);
        formatting.setText("");
        formatting.setHeight(0);
        formatting.setCount(0);
        formatting.setEnabled(false);
        formatting.setPosition(0);
        formatting.setRank(0);
        formatting.setSelected(false);
        formatting.flagged = false;
        formatting.setVisible(false);
        formatting.setColumnChecked(i - 1);
        formatting.getProperties().clear();
        formatting.getData().clear();
        TabStopList tabStopList = new TabStopList();
        formatting.getData().set(1140, tabStopList);
        Tab tab = new Tab(360, 6, 0);
        tabStopList.clearStops();
        tabStopList.tabStops.set(tab.position, tab);
    }

    /**
     * A block is first swapped for its partner. Any node that is not its parent's last child is
     * relevant. For a last child in a type-2 container, the result is true when the container has
     * no continuation or is not linked. It is false when every container in the linked ring is
     * empty. In every remaining case the result is the inverse of z.
     */
    public static boolean isRelevantLayoutNode(LayoutNode layoutNode, boolean z) {
        if (layoutNode.getElementType() == 32) {
            layoutNode = ((BlockBox) layoutNode).getPartner();
        }
        if (!layoutNode.isLastChild()) {
            return true;
        }
        if (layoutNode.getParent().getElementType() == 2) {
            LayoutNode2 containerNode = (LayoutNode2) layoutNode.getParent();
            if (!containerNode.hasContinuation()) {
                return true;
            }
            if (!containerNode.isLinked()) {
                return true;
            }
            LayoutNode2 linked = containerNode.linkedNext;
            // The walk follows next from linkedNext and stops either at a non-empty container or
            // back at containerNode, so the chain has to loop back to it.
            while (linked != containerNode) {
                if (!linked.isEmpty()) {
                    break;
                }
                linked = (LayoutNode2) linked.next;
            }
            if (linked == containerNode) {
                return false;
            }
        }
        return !z;
    }

    /**
     * Writes RTF border controls to the context's buffer. Art borders write \brdrart with style -
     * 63 and scale the width by 2.5483870967741935. Other styles write the control name from
     * BorderNames and convert the width with toTwentieths. Example art border: style 70 and width
     * 10 give \brdrart7 and \brdrw25. Width, color index, spacing and the optional frame and
     * shadow flags follow.
     */
    public static void writeBorder(RtfBorderContext rtfBorderContext, BorderProps borderProps) {
        RtfBuffer rtfBuffer = rtfBorderContext.buffer;
        int twentieths;
        if (borderProps.isArtBorder()) {
            int style = borderProps.getStyle();
            ArtStyleTable artStyles = BorderDefaults.artStyles;
            rtfBuffer.writeControl("\\brdrart", style - 63);
            twentieths = (int) (borderProps.getWidth() * 2.5483870967741935d);
        } else {
            int style = borderProps.getStyle();
            rtfBuffer.write(BorderNames.NAMES.nameOf(style));
            twentieths = app.font.DataLabel.toTwentieths(borderProps.getWidth());
        }
        rtfBuffer.writeControl("\\brdrw", twentieths);
        // The border's color index is mapped through the context's own color table before it is
        // written.
        rtfBuffer.writeControl("\\brdrcf", rtfBorderContext.colorIndex(borderProps.getColorIndex()));
        rtfBuffer.writeControl("\\brsp", app.font.DataLabel.toTwentieths(borderProps.getSpace()));
        if (borderProps.hasFrame()) {
            rtfBuffer.write("\\brdrframe");
        }
        if (borderProps.hasShadow()) {
            rtfBuffer.write("\\brdrsh");
        }
    }

    /**
     * A border that is not visible writes no controls at all.
     */
    public static void writeBorderIfVisible(RtfBorderContext rtfBorderContext, BorderProps borderProps) {
        if (borderProps.isVisible()) {
            writeBorder(rtfBorderContext, borderProps);
        }
    }

    /**
     * dArr holds x1, y1, x2, y2 as filled by readCoordinate. Left and top are the smaller
     * coordinates, and width and height are the absolute differences. Property 4096 gets 1 for a
     * horizontal flip, 2 for vertical and 3 for both, and is left unset when there is no flip.
     * Example: (10, 40, 30, 20) gives left 10, top 20, size 20 by 20, and 4096 = 2.
     */
    public static void writeBoundsProperties(AttributeStore shapeWriter, double[] dArr) {
        shapeWriter.set(4129, Math.min(dArr[0], dArr[2]));
        shapeWriter.set(4130, Math.min(dArr[1], dArr[3]));
        shapeWriter.set(4131, Math.abs(dArr[0] - dArr[2]));
        shapeWriter.set(4132, Math.abs(dArr[1] - dArr[3]));
        boolean flipX = dArr[0] > dArr[2];
        boolean flipY = dArr[1] > dArr[3];
        Integer flip;
        if (flipX && flipY) {
            flip = 3;
        } else {
            if (!flipX) {
                if (flipY) {
                    shapeWriter.set(4096, 2);
                }
                return;
            }
            flip = 1;
        }
        shapeWriter.set(4096, flip);
    }

    /**
     * Only attributes named x1, y1, x2 or y2 are stored, at indices 0 to 3, so dArr needs at least
     * four slots. Other attributes are still parsed but their values are dropped.
     */
    public static void readCoordinate(XmlAttribute xmlAttribute, double[] dArr) {
        double value = Numbers.parseDecimal(xmlAttribute.getValue());
        if ("x1".equals(xmlAttribute.name)) {
            dArr[0] = value;
            return;
        }
        if ("y1".equals(xmlAttribute.name)) {
            dArr[1] = value;
            return;
        }
        if ("x2".equals(xmlAttribute.name)) {
            dArr[2] = value;
            return;
        }
        if ("y2".equals(xmlAttribute.name)) {
            dArr[3] = value;
        }
    }

    /**
     * A zero i2 means "not set" and writes nothing. Other values are stored one lower; for
     * example, 3 becomes 2.
     */
    public static void writeIfNonZero(AttributeStore fieldSink, int i, int i2) {
        if (i2 != 0) {
            fieldSink.set(i, i2 - 1);
        }
    }

    /**
     * Null or empty arrays are rejected without probing. Otherwise the bytes are wrapped in a
     * ByteSink, which is closed even when a probe throws.
     */
    public static boolean isDocumentBytes(byte[] bArr) {
        if (bArr == null || bArr.length == 0) {
            return false;
        }
        ByteSink byteSink = new ByteSink(bArr, true);
        try {
            return isKnownFormat(byteSink);
        } finally {
            byteSink.close();
        }
    }

    /**
     * Builds a 9 by 9 canvas with its origin packed from (10, 10) and a 10 by 10 AutoShape of type
     * 3. When z is true, it adds a filled 5 by 5 AutoShape at (2.5, 2.5) with fill color
     * -16777216. The result is rendered into an in-memory ByteSink with SaveOptions(101), and the
     * bytes written are returned.
     */
    public static byte[] renderToBytes(StyleContext document, boolean z) {
        ShapeCanvas shapeCanvas = new ShapeCanvas(document);
        shapeCanvas.setSize(9.0d, 9.0d);
        shapeCanvas.setOrigin(ObjectUtils.packLong(10, 10));
        DrawingShape diagramShape = new AutoShape(document, 3);
        diagramShape.setWidth(10.0d);
        diagramShape.setHeight(10.0d);
        shapeCanvas.addShape(diagramShape, shapeCanvas.root);
        if (z) {
            AutoShape autoShape = new AutoShape(document, 3);
            autoShape.setWidth(5.0d);
            autoShape.setHeight(5.0d);
            autoShape.setLeft(2.5d);
            autoShape.setTop(2.5d);
            autoShape.setFillColor(-16777216);
            autoShape.setFilled(true);
            shapeCanvas.addShape(autoShape, shapeCanvas.root);
        }
        ShapeRenderer shapeRenderer = new ShapeRenderer(shapeCanvas);
        ByteSink byteSink = new ByteSink(0);
        shapeRenderer.write(byteSink, new SaveOptions(101));
        return PathUtils.readAllBytes(byteSink);
    }

    /**
     * Starts from an empty map and lets applyProperties layer the run's document, paragraph and
     * own properties into it, using flags i.
     */
    public static PropertyMap createPropertyMap(RunNode runNode, int i) {
        PropertyMap propertyMap = new PropertyMap();
        applyProperties(runNode.getDocument(), runNode.paragraph, runNode.getProperties(), propertyMap, i);
        return propertyMap;
    }

    /**
     * Chooses the layout class from the math element's type and attaches the new layout to parent
     * when there is one. Types 0 and 1 take the parent's style. Type 19 sizes the matrix from its
     * column count, and type 20 requires parent to be a MatrixLayout, since it is cast. Types 17
     * and 18 differ only in the LimitLayout flag, and 26 to 29 share ScriptLayout. Any other type
     * gets a plain MathLayout.
     */
    public static MathLayout createMathLayout(StyleNode mathNode, MathLayout parent, MathLayoutContext context) {
        int type = mathNode.element.getType();
        MathLayout layout;
        switch (type) {
            case 0:
            case 1:
                layout = new MathLayout(context, mathNode);
                if (parent != null) {
                    layout.style = parent.style;
                }
                break;
            case 2:
                layout = new AccentLayout(context, mathNode);
                break;
            case 6:
                layout = new DelimiterLayout(context, mathNode);
                break;
            case 9:
                layout = new MultiLineLayout(context, mathNode);
                break;
            case 10:
                layout = new FractionLayout(context, mathNode);
                break;
            case 13:
                layout = new FunctionElement(context, mathNode);
                break;
            case 15:
                layout = new GroupCharacterLayout(context, mathNode);
                break;
            case 17:
                layout = new LimitLayout(context, mathNode, true);
                break;
            case 18:
                layout = new LimitLayout(context, mathNode, false);
                break;
            case 19:
                layout = new MatrixLayout(context, mathNode, ((MathMatrix) mathNode.element).columns.getCount());
                break;
            case 20:
                layout = new MatrixRowLayout(context, (MatrixLayout) parent, mathNode);
                break;
            case 21:
                layout = new MathOperatorLayout(context, mathNode);
                break;
            case 23:
                layout = new RadicalBox(context, mathNode);
                break;
            case 26:
            case 27:
            case 28:
            case 29:
                layout = new ScriptLayout(context, mathNode);
                break;
            default:
                layout = new MathLayout(context, mathNode);
                break;
        }
        if (parent != null) {
            parent.addChild(layout);
        }
        return layout;
    }

    /**
     * Layers properties into target in this order: base (document defaults when flag 1 is set,
     * otherwise empty, with its top level first when 0x20 is set), the cell's conditional table
     * style, the paragraph style, the run's style (key 50), and the run's child map. Flag 0x40
     * skips the table layer, 0x80 skips the child layer, and 0x100 takes style 0 instead of the
     * paragraph's. Flag 8 selects paragraph style index 1 and changes how the run's node value and
     * child map are applied.
     */
    public static void applyProperties(CompositeNode compositeNode, ParagraphNode paragraph, PropertyMap properties, PropertyMap target, int i) {
        StyleSheet styles = compositeNode.styles;
        Object rawStyle = properties.getRawValue(50, i);
        StyleEntry styleEntry;
        if (rawStyle != null) {
            styleEntry = compositeNode.styles.lookup((Integer) rawStyle, false);
        } else {
            styleEntry = null;
        }
        StyleEntry paragraphStyle;
        if ((i & 0x100) == 0) {
            if (paragraph == null) {
                paragraphStyle = null;
            } else {
                paragraphStyle = paragraph.getStyle((i & 8) != 0 ? 1 : 0);
            }
        } else {
            paragraphStyle = styles.lookup(0, false);
        }
        StyleEntry tableStyle = getTableStyle(paragraph);
        PropertyMap child = properties.child(i);
        if ((i & 8) != 0 && properties.hasValue()) {
            target.put(10010, (PropertyValue) properties.getNodeValue().get());
        }
        // z1 records whether ids 190 or 350 were present in the target, the base or the table
        // style. Only then can the table-style override add flag 2 for the paragraph style.
        boolean z = target.hasAnyAttr(190, 350);
        boolean applyChild = (i & 0x80) == 0;
        int flags = i & ~0x80;
        PropertyMap base;
        if ((flags & 1) != 0) {
            base = styles.defaults;
        } else {
            base = new PropertyMap();
        }
        boolean z1 = base.hasAnyAttr(190, 350) | z;
        if ((flags & 0x20) != 0) {
            base.getTopLevel().applyAllTo(target, null);
        }
        base.applyAllTo(target, null);
        if ((flags & 0x40) == 0 && paragraph != null) {
            Child cell = paragraph.getCell();
            if (cell != null && cell.getParentStory().getParent() != null) {
                if (!TableStyle.class.isInstance(tableStyle)) {
                    tableStyle = null;
                }
                if (tableStyle != null) {
                    ((TableStyle) tableStyle).applyConditional(cell, target);
                    z1 |= tableStyle.properties.hasAnyAttr(190, 350);
                }
            }
        }
        if (paragraphStyle != null) {
            // A paragraph style of type 2 is replaced by built-in style 0. Bits 1 and 0x20 are
            // removed before it is applied, because they only concern the base layer.
            if (paragraphStyle.styleType == 2) {
                paragraphStyle = styles.lookupBuiltIn(0, false);
            }
            if (z1 && isTableStyleOverride(compositeNode, (TableStyle) (!TableStyle.class.isInstance(tableStyle) ? null : tableStyle))) {
                flags |= 2;
            }
            paragraphStyle.applyTo(target, flags & ~0x21);
        }
        if (styleEntry != null && styleEntry.styleType != 1) {
            // With flag 4, style identifier 85 is not applied. Instead, 120 is set to TRUE when
            // 120 is unset and the style's format has the primary flag, or when 110 is unset and
            // it has the secondary flag.
            if (!((flags & 4) != 0 && styleEntry.identifier == 85)) {
                styleEntry.applyTo(target, 0);
            } else if (!target.hasAttr(120) && styleEntry.getFormat().hasPrimaryFlag() || !target.hasAttr(110) && styleEntry.getFormat().hasSecondaryFlag()) {
                target.put(120, BoolExpr.TRUE);
            }
        }
        if (applyChild) {
            // With flag 8 and a node value, the child's attributes are copied, reset and applied.
            // Font (12), size (14), node value (10010), color (13) and style (15) are then written
            // explicitly when present.
            if (child.hasValue() && (flags & 8) != 0) {
                PropertyMap copy = (PropertyMap) child.copyAttrs();
                copy.reset();
                copy.applyAllTo(target, null);
                if (child.hasFont()) {
                    target.put(12, child.getFont().get());
                }
                if (child.hasSize()) {
                    target.put(14, child.getSize().get());
                }
                if (child.hasValue()) {
                    target.put(10010, child.getNodeValue().get());
                }
                if (child.hasColor()) {
                    target.put(13, child.getColor().get());
                }
                if (child.hasStyle()) {
                    target.put(15, child.getStyle().get());
                }
            } else {
                child.applyAllTo(target, null);
                child.writeTo(target);
            }
        }
        // A LinkNode under 830 is dropped from target when the child sets 160 but not 830 itself.
        if (target.hasAttr(830) && child.hasAttr(160) && !child.hasAttr(830)) {
            Class<LinkNode> cls = LinkNode.class;
            Object obj = target.get(830);
            if (!cls.isInstance(obj)) {
                obj = null;
            }
            if (((LinkNode) obj) != null) {
                target.removeAttr(830);
            }
        }
        // Unless flag 0x200 is set, a paragraph with value 19 takes ids 190 and 350 from built-in
        // style 153, when that style exists.
        if ((flags & 0x200) == 0 && paragraph != null && paragraph.getValue(19) != null) {
            StyleEntry builtIn = styles.lookupBuiltIn(153, false);
            if (builtIn != null) {
                builtIn.properties.copyTo(target, 190);
                builtIn.properties.copyTo(target, 350);
            }
        }
    }

    /**
     * Only 0 and 1 are accepted, giving 38 and 42; any other input throws
     * IllegalArgumentException.
     */
    public static int getStyleCode(int i) {
        if (i == 0) {
            return 38;
        }
        if (i == 1) {
            return 42;
        }
        throw new IllegalArgumentException();
    }

    /**
     * With z true, the run's style id (key 50) is read with fallback, and a missing style resolves
     * through getOrDefault with 10. With z false, only a raw id set on the run is looked up, and
     * null is returned when the run has none.
     */
    public static StyleEntry getStyleFromContext(RunNode runNode, boolean z) {
        StyleEntry styleEntry;
        PropertyMap properties = runNode.getProperties();
        CompositeNode document = runNode.getDocument();
        if (z) {
            int intValue = (Integer) properties.getValue(50, 0);
            styleEntry = document.styles.getOrDefault(intValue, 10);
        } else {
            Object rawValue = properties.getRawValue(50, 0);
            if (rawValue != null) {
                styleEntry = document.styles.lookup(((Integer) rawValue).intValue(), false);
            } else {
                styleEntry = null;
            }
        }
        return styleEntry;
    }

    /**
     * Only a paragraph inside a table with a table link yields a style; every other case,
     * including a null paragraph, yields null.
     */
    public static StyleEntry getTableStyle(ParagraphNode paragraph) {
        if (paragraph == null) {
            return null;
        }
        if (paragraph.isInTable() && paragraph.getTableLink() != null) {
            return paragraph.getTableLink().getStyle();
        }
        return null;
    }

    /**
     * A color whose alpha is 239 is a reference. Red picks the source: 240 the fill color, 241 the
     * stroke color when stroked and set (otherwise the fill), 242 the stroke, 243 the shadow, and
     * any other value keeps the color itself. Green then picks an adjustment that uses blue as its
     * amount. Colors with any other alpha are returned unchanged.
     */
    public static ColorValue resolveColor(ColorValue color, AutoShape shape) {
        if (color.getAlpha() != 239) {
            return color;
        }
        ColorValue resolved;
        switch (color.getRed()) {
            case 240:
                resolved = shape.getFillFormat().getColor();
                break;
            case 241:
                if (shape.isStroked() && shape.getStroke() != null && shape.getStroke().getColor() != null) {
                    resolved = shape.getStroke().getColor();
                    break;
                }
                resolved = shape.getFillFormat().getColor();
                break;
            case 242:
                resolved = shape.getStroke().getColor();
                break;
            case 243:
                resolved = shape.getShadowColor();
                break;
            default:
                resolved = color;
                break;
        }
        int blendMode = color.getGreen();
        if (blendMode == 1) {
            // Mode 1 uses amount = (255 - blue) / 255 and lowers brightness by amount times
            // itself. Example: blue 191 gives an amount of about 0.251, so about a quarter of the
            // brightness is removed.
            double amount = (255.0d - color.getBlue()) / 255.0d;
            ColorAdjust colorAdjust = new ColorAdjust(resolved);
            double d = colorAdjust.brightness;
            colorAdjust.brightness = NumberUtil.toUnit(NumberUtil.floor(d - (amount * d), 255.0d));
            return colorAdjust.toColor();
        } else if (blendMode == 2) {
            // Mode 2 raises luminance toward 1 by the amount. Example: blue 127 gives about 0.502,
            // so luminance 0.4 becomes about 0.701.
            double amount2 = (255.0d - color.getBlue()) / 255.0d;
            ColorTransform colorTransform = new ColorTransform(resolved);
            double d2 = colorTransform.luminance;
            colorTransform.setLuminance(((1.0d - d2) * amount2) + d2);
            return colorTransform.toColor();
        } else if (blendMode != 3) {
            return resolved;
        } else {
            // Mode 3 adds blue to each channel, clamped to 0 to 255, with alpha forced to 255.
            // Example: blue 20 on (250, 100, 0) gives (255, 120, 20). Other modes return the
            // resolved color as it is.
            int red = resolved.getRed();
            int i = (int) NumberUtil.clamp((float) (color.getBlue() + red), 0.0f, 255.0f);
            int green = resolved.getGreen();
            int i2 = (int) NumberUtil.clamp((float) (color.getBlue() + green), 0.0f, 255.0f);
            int blue = resolved.getBlue();
            int i3 = (int) NumberUtil.clamp((float) (color.getBlue() + blue), 0.0f, 255.0f);
            return new ColorValue(255, i, i2, i3);
        }
    }

    /** A permStart element at table level: the WordML importer core reads the permission's start. */
    public static void readPermStart(WordMlReader reader) {
        reader.readPermission(true);
    }

    /**
     * Same reader call as readPermStart, with false instead of true.
     */
    public static void readPermEnd(WordMlReader reader) {
        reader.readPermission(false);
    }

    /** Marks node's runs for merging in a walk of the layout tree; a container keeps no merge flags, so it stays in the walk (true). */
    public static boolean setMergeFlags(LayoutContainer node, boolean inline) {
        // Neither argument is read, so every call gives the same result.
        return true;
    }

    /** The item's run format (TextRunBuilder); the flags, as applyProperties reads them, change nothing here. */
    public static ElementRun getElementRun(Item item, int flags) {
        return item.format;
    }
}
