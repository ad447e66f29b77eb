package app.layout;

import app.text.BoxIterator;
import app.text.ColorValue;
import app.text.DrawItem;
import app.text.FormatUtil;
import app.text.KeyedList;
import app.text.LineStyle;
import app.text.MarkupWriter;
import app.text.PackedSize;
import app.text.PathEntry;
import app.text.PathRecord;
import app.text.PointFactory;
import app.text.RectBounds;
import app.text.ShapeGroup;
import app.text.SparseMap;
import app.text.ValueTable;
import css.layout.StreamWrapper;

import java.util.ArrayList;
import java.util.Objects;

public class ChartXmlWriter {

   // Writes the series of a chart; the elements depend on the chart type.
   public static void writeSeriesGroup(ChartModel chart, WriteContext context) {
      // Option 13 holds the series list. A null or empty list writes nothing, so an unknown chart
      // type only throws when there is at least one series.
      ArrayList<SeriesData> seriesList = (ArrayList<SeriesData>) chart.getOptions().get(13);
      if (seriesList != null && seriesList.size() != 0) {
         switch (chart.getChartType()) {
            // Types 0 and 1 write picture options and error bars but no marker and no smooth flag.
            case 0:
            case 1: {
               ElementWriter writer = context.writer;
               for (SeriesData series : seriesList) {
                  writer.startElement(prefixName("ser", false));
                  writeSeriesHeader(series, context, false);
                  writePictureOptions(series.getStyle().getPictureOptions(), writer, false);
                  writeDataPoints(series, context, false);
                  if (series.hasLabels) {
                     writeDataLabels(series.getDataLabels(), context, false);
                  }

                  writeTrendlines(series.trendlines, context);
                  writeErrorBars(series.errorBarsX, context);
                  writeErrorBars(series.errorBarsY, context);
                  writeSeriesData(prefixName("cat", false), series.getCategories().data, context);
                  writeSeriesData(prefixName("val", false), series.getValues().data, context);
                  writeSeries(series, context, false);
               }
               break;
            }
            case 2:
            case 3:
            case 4: {
               ElementWriter writer = context.writer;
               for (SeriesData series : seriesList) {
                  writer.startElement(prefixName("ser", false));
                  writeSeriesHeader(series, context, false);
                  // For types 2 to 4 the marker is written only when style attribute 4 is present.
                  // Types 5 and 6 always write it.
                  if (((AttributeArray) series.getStyle().settings.attrs).hasAttr(4)) {
                     writeMarker(series.getStyle().getMarker(), context, false);
                  }

                  writeDataPoints(series, context, false);
                  if (series.hasLabels) {
                     writeDataLabels(series.getDataLabels(), context, false);
                  }

                  writeTrendlines(series.trendlines, context);
                  writeErrorBars(series.errorBarsX, context);
                  writeErrorBars(series.errorBarsY, context);
                  writeSeriesData(prefixName("cat", false), series.getCategories().data, context);
                  writeSeriesData(prefixName("val", false), series.getValues().data, context);
                  writer.writeElement(prefixName("smooth", false), "val", series.smooth);
                  writeSeries(series, context, false);
               }
               return;
            }
            case 5: {
               MarkupWriter writer = context.writer;
               for (SeriesData series : seriesList) {
                  writer.startElement(prefixName("ser", false));
                  writeSeriesHeader(series, context, false);
                  writeMarker(series.getStyle().getMarker(), context, false);
                  writeDataPoints(series, context, false);
                  if (series.hasLabels) {
                     writeDataLabels(series.getDataLabels(), context, false);
                  }

                  writeSeriesData(prefixName("cat", false), series.getCategories().data, context);
                  writeSeriesData(prefixName("val", false), series.getValues().data, context);
                  writeSeries(series, context, false);
               }
               return;
            }
            case 6: {
               ElementWriter writer = context.writer;
               for (SeriesData series : seriesList) {
                  writer.startElement(prefixName("ser", false));
                  writeSeriesHeader(series, context, false);
                  writeMarker(series.getStyle().getMarker(), context, false);
                  writeDataPoints(series, context, false);
                  if (series.hasLabels) {
                     writeDataLabels(series.getDataLabels(), context, false);
                  }

                  writeTrendlines(series.trendlines, context);
                  writeErrorBars(series.errorBarsX, context);
                  writeErrorBars(series.errorBarsY, context);
                  // Scatter series write categories as xVal and values as yVal instead of cat and
                  // val.
                  writeSeriesData(prefixName("xVal", false), series.getCategories().data, context);
                  writeSeriesData(prefixName("yVal", false), series.getValues().data, context);
                  writer.writeElement(prefixName("smooth", false), "val", series.smooth);
                  writeSeries(series, context, false);
               }
               return;
            }
            case 7:
            case 8:
            case 9:
            case 12: {
               ElementWriter writer = context.writer;
               for (SeriesData series : seriesList) {
                  writer.startElement(prefixName("ser", false));
                  writeSeriesHeader(series, context, false);
                  // An explosion of -1 means unset, and the element is then left out.
                  if (series.getStyle().getExplosion() != -1) {
                     writer.writeElement(prefixName("explosion", false), "val", series.getStyle().getExplosion());
                  }

                  writeDataPoints(series, context, false);
                  if (series.hasLabels) {
                     writeDataLabels(series.getDataLabels(), context, false);
                  }

                  writeSeriesData(prefixName("cat", false), series.getCategories().data, context);
                  writeSeriesData(prefixName("val", false), series.getValues().data, context);
                  writeSeries(series, context, false);
               }
               return;
            }
            case 10:
            case 11: {
               ElementWriter writer = context.writer;
               for (SeriesData series : seriesList) {
                  writer.startElement(prefixName("ser", false));
                  writeSeriesHeader(series, context, false);
                  // Style attribute 2 is cast and unboxed, so it must hold a Boolean for every
                  // series of these types.
                  writer.writeElement(prefixName("invertIfNegative", false), "val",
                        ((Boolean) series.getStyle().settings.getAttr(2)).booleanValue());
                  writePictureOptions(series.getStyle().getPictureOptions(), writer, false);
                  writeDataPoints(series, context, false);
                  if (series.hasLabels) {
                     writeDataLabels(series.getDataLabels(), context, false);
                  }

                  writeTrendlines(series.trendlines, context);
                  writeErrorBars(series.errorBarsX, context);
                  writeErrorBars(series.errorBarsY, context);
                  writeSeriesData(prefixName("cat", false), series.getCategories().data, context);
                  writeSeriesData(prefixName("val", false), series.getValues().data, context);
                  int shapeType = series.shapeType;
                  // The shape is written only when it is not 6 and differs from the chart-level
                  // shape in option 16. Option 16 must therefore hold an Integer.
                  if (shapeType != 6 && shapeType != ((Integer) series.chart.getOptions().getAttr(16)).intValue()) {
                     String name = prefixName("shape", false);
                     Object[] attributes = new Object[2];
                     attributes[0] = "val";
                     attributes[1] = Enums.SHAPE_TYPES.nameOf(series.shapeType, "");
                     writer.writeElement(name, attributes);
                  }

                  writeSeries(series, context, false);
               }
               return;
            }
            // Types 13 and 14 carry only the header, categories and values.
            case 13:
            case 14: {
               MarkupWriter writer = context.writer;
               for (SeriesData series : seriesList) {
                  writer.startElement(prefixName("ser", false));
                  writeSeriesHeader(series, context, false);
                  writeSeriesData(prefixName("cat", false), series.getCategories().data, context);
                  writeSeriesData(prefixName("val", false), series.getValues().data, context);
                  writeSeries(series, context, false);
               }
               return;
            }
            case 15: {
               ElementWriter writer = context.writer;
               for (SeriesData series : seriesList) {
                  writer.startElement(prefixName("ser", false));
                  writeSeriesHeader(series, context, false);
                  writer.writeElement(prefixName("invertIfNegative", false), "val",
                        ((Boolean) series.getStyle().settings.getAttr(2)).booleanValue());
                  writeDataPoints(series, context, false);
                  if (series.hasLabels) {
                     writeDataLabels(series.getDataLabels(), context, false);
                  }

                  writeTrendlines(series.trendlines, context);
                  writeErrorBars(series.errorBarsX, context);
                  writeErrorBars(series.errorBarsY, context);
                  // Bubble series use categories as xVal, values as yVal and a third data set as
                  // bubbleSize. Style attribute 3 supplies the bubble3D flag.
                  writeSeriesData(prefixName("xVal", false), series.getCategories().data, context);
                  writeSeriesData(prefixName("yVal", false), series.getValues().data, context);
                  writeSeriesData(prefixName("bubbleSize", false), series.getBubbleSizes().data, context);
                  writer.writeElement(prefixName("bubble3D", false), "val",
                        ((Boolean) series.getStyle().settings.getAttr(3)).booleanValue());
                  writeSeries(series, context, false);
               }
               return;
            }
            // Extended series use the extended prefix (second argument true) for every element
            // name.
            case 16: {
               // Extended chart series
               ElementWriter writer = context.writer;
               for (SeriesData series : seriesList) {
                  writer.startElement(prefixName("series", true));
                  int layoutId = series.layoutId;
                  writer.writeStringAttr("layoutId", Enums.LAYOUT_IDS.nameOf(layoutId, ""));
                  boolean hidden = series.hidden;
                  // The hidden attribute is written only when true.
                  if (hidden) {
                     writer.writeAttr("hidden", hidden ? "1" : "0");
                  }

                  SeriesData owner = series.owner;
                  if (owner != null) {
                     // ownerIdx is the owner's position in this same list. When the owner is not
                     // in the list, the attribute is left out.
                     int ownerIndex = seriesList.indexOf(owner);
                     if (ownerIndex >= 0) {
                        writer.writeIntAttr("ownerIdx", ownerIndex);
                     }
                  }

                  writer.writeStringAttr("uniqueId", series.uniqueId);
                  int formatIdx = series.formatIdx;
                  // A negative formatIdx means absent. The same rule applies to dataId and axisId
                  // below.
                  if (formatIdx >= 0) {
                     writer.writeIntAttr("formatIdx", formatIdx);
                  }

                  writeSeriesHeader(series, context, true);
                  ColorScale colorScale = series.colorScale;
                  // valueColors is written only when at least one of the three colors is set.
                  if (colorScale != null
                        && !(colorScale.minColor == null && colorScale.midColor == null && colorScale.maxColor == null)) {
                     MarkupWriter colorWriter = context.writer;
                     colorWriter.startElement(prefixName("valueColors", true));
                     writeStyle("minColor", colorScale.minColor, context);
                     writeStyle("midColor", colorScale.midColor, context);
                     writeStyle("maxColor", colorScale.maxColor, context);
                     prefixName("valueColors", true);
                     colorWriter.close(false);
                  }

                  writeDataPoints(series, context, true);
                  if (series.hasLabels) {
                     writeDataLabels(series.getDataLabels(), context, true);
                  }

                  if (series.dataId >= 0) {
                     writer.writeElement(prefixName("dataId", true), "val", series.dataId);
                  }

                  LayoutProperties layoutProps = series.getLayoutProps();
                  // layoutPr is written only when some layout property is set. Slots used: 0
                  // parent label layout, 1 region label layout, 2 to 6 visibility flags, 7
                  // aggregation, 8 binning, 10 quartile method, 11 subtotals, 12 the keyed list
                  // passed to UnitWriter.
                  if (((AttributeArray) layoutProps.attrs).size() != 0) {
                     ElementWriter layoutWriter = context.writer;
                     layoutWriter.startElement(prefixName("layoutPr", true));
                     Object parentLayout = layoutProps.get(0);
                     if (parentLayout != null) {
                        String name = prefixName("parentLabelLayout", true);
                        Object[] attributes = new Object[2];
                        attributes[0] = "val";
                        int value = (Integer) parentLayout;
                        attributes[1] = Enums.PARENT_LABEL_LAYOUTS.nameOf(value, "");
                        layoutWriter.writeElement(name, attributes);
                     }

                     Object regionLayout = layoutProps.get(1);
                     if (regionLayout != null) {
                        String name = prefixName("regionLabelLayout", true);
                        Object[] attributes = new Object[2];
                        attributes[0] = "val";
                        int value = (Integer) regionLayout;
                        attributes[1] = Enums.REGION_LABEL_LAYOUTS.nameOf(value, "");
                        layoutWriter.writeElement(name, attributes);
                     }

                     layoutWriter.writeElement(prefixName("visibility", true), "connectorLines", layoutProps.get(2),
                           "meanLine", layoutProps.get(3), "meanMarker", layoutProps.get(4),
                           "nonoutliers", layoutProps.get(5), "outliers", layoutProps.get(6));
                     // Only the presence of slot 7 matters, because aggregation is written as an
                     // empty element.
                     if (layoutProps.get(7) != null) {
                        layoutWriter.writeEmptyElement(prefixName("aggregation", true), null);
                     }

                     Settings binning = (Settings) layoutProps.get(8);
                     if (binning != null && ((AttributeArray) binning.attrs).size() != 0) {
                        ElementWriter binningWriter = context.writer;
                        binningWriter.startElement(prefixName("binning", true));
                        // intervalClosed is written right after the binning start tag, before any
                        // child element.
                        Object intervalClosed = binning.get(2);
                        if (intervalClosed != null) {
                           int value = (Integer) intervalClosed;
                           binningWriter.writeStringAttr("intervalClosed", Enums.INTERVAL_CLOSED_TYPES.nameOf(value, ""));
                        }

                        writeAutoOrValue("underflow", (AutoValue) binning.get(3), binningWriter);
                        writeAutoOrValue("overflow", (AutoValue) binning.get(4), binningWriter);
                        // binSize takes precedence, so binCount is written only when no bin size
                        // is set.
                        Object binSize = binning.get(0);
                        if (binSize != null) {
                           binningWriter.writeElement(prefixName("binSize", true), "val", binSize);
                        } else {
                           Object binCount = binning.get(1);
                           if (binCount != null) {
                              binningWriter.writeElement(prefixName("binCount", true), "val", binCount);
                           }
                        }

                        prefixName("binning", true);
                        binningWriter.close(false);
                     }

                     Object quartileMethod = layoutProps.get(10);
                     if (quartileMethod != null) {
                        String name = prefixName("statistics", true);
                        Object[] attributes = new Object[2];
                        attributes[0] = "quartileMethod";
                        int value = (Integer) quartileMethod;
                        attributes[1] = Enums.QUARTILE_METHODS.nameOf(value, "");
                        layoutWriter.writeElement(name, attributes);
                     }

                     ArrayList<Integer> subtotals = (ArrayList<Integer>) layoutProps.get(11);
                     // An empty subtotal list writes no subtotals element. Each entry becomes one
                     // idx element.
                     if (subtotals != null && subtotals.size() != 0) {
                        layoutWriter.startElement(prefixName("subtotals", true));
                        for (Integer subtotal : subtotals) {
                           int value = subtotal;
                           layoutWriter.writeElement(prefixName("idx", true), "val", value);
                        }

                        prefixName("subtotals", true);
                        layoutWriter.close(false);
                     }

                     UnitWriter.write(getChartPrefix(true), null, (KeyedList) layoutProps.get(12), context, "layoutPr", true,
                           layoutWriter, false);
                  }

                  if (series.axisId >= 0) {
                     writer.writeElement(prefixName("axisId", true), "val", series.axisId);
                  }

                  writeSeries(series, context, true);
               }
               return;
            }
            default:
               throw new IllegalArgumentException("Unexpected Dml chart type");
         }
      }
   }

   /**
    * Builds a square drawing shape for a legend or data point. The result kind is 0.
    */
   public static ShapeResult createDrawingShape(int index, DataPoint point, float size, double scale, LayoutState state) {
      RectBounds bounds = squareBounds(size);
      ShapeGroup group = new ShapeGroup();
      DrawItem item = DrawItem.fromRect(bounds);
      LeaderLineList leaderLines = point.getLeaderLines();
      ValueCodec codec = state.metrics.getCodec();
      // clampShapeWidth may return a different geometry object. The comparison is by reference.
      ParagraphProps geometry = clampShapeWidth(leaderLines.getGeometry(), codec, index, scale);
      // When the geometry changed, the leader lines are copied first so the data point's own
      // leader lines stay unchanged.
      if (geometry != point.getLeaderLines().getGeometry()) {
         leaderLines = point.getLeaderLines().copy();
         leaderLines.geometry = geometry;
      }

      ShapeWriter.write(item, leaderLines, null, codec, index);
      group.add(item);
      return new ShapeResult(group, bounds.width, bounds.height, 0);
   }

   // Span runs add their glyph outlines to the second list, lines and borders to the first;
   // consecutive blocks of the same group are packed into one shape.
   public static void collectShapeGeometries(LayoutContainer container, StreamWrapper<ArrayList<PathEntry>> shapes,
         StreamWrapper<ArrayList<PathEntry>> glyphs) {
      // Both output lists are replaced on every call. Container types not listed below get empty
      // lists, never null.
      shapes.value = new ArrayList<>();
      glyphs.value = new ArrayList<>();
      int containerType = container.getElementType();
      // Only container types 2, 16, 1024 and 2048 are walked. Their children must be blocks (type
      // 8) or spans (type 32), and any other child throws.
      if (containerType == 2 || containerType == 16 || containerType == 1024 || containerType == 2048) {
         LayoutNode node = container.firstChild;
         while (node != null) {
            ArrayList<PathEntry> shapeList = shapes.value;
            ArrayList<PathEntry> glyphList = glyphs.value;
            int nodeType = node.getElementType();
            if (nodeType != 8) {
               if (nodeType != 32) {
                  throw new IllegalStateException("Invalid part '" + node.getClass().getName() + "' in container '"
                        + node.getParent().getClass().getName() + "'.");
               }

               // The inner loop consumes a run of consecutive span siblings.
               SpanBuilder builder = new SpanBuilder(2);
               boolean lastSpan = false;
               while (!lastSpan) {
                  RunReader reader = new RunReader(node);
                  // Glyphs are taken only from enabled spans that have at least one glyph, and
                  // only when the direction and flag checks below do not suppress drawing.
                  if (reader.getProps().isEnabled() && reader.getGlyphs().count > 0) {
                     Base base = ((NodeSpan) node).getBase();
                     int flags = base.getFlags();
                     Objects.requireNonNull(base.getParagraph());
                     boolean directionDrawn = !(base.mode.isActive() && ShapeUtil.isRotated(base.getFlags())
                           && ((StyleFlags) base.getProps().style).direction == 2);
                     boolean flagsDrawn = !(BitUtil.hasBits(flags) && (flags & 0xe0) == 64 && ShapeUtil.isHidden(flags));
                     // The parent box is laid out for every span with glyphs, whether or not the
                     // glyphs end up drawn.
                     if (node.getParent() instanceof BoxLayoutNode) {
                        ((BoxLayoutNode) node.getParent()).layout();
                     }

                     if (flagsDrawn && directionDrawn) {
                        for (int glyphIndex = 0; glyphIndex < reader.getGlyphs().count; glyphIndex++) {
                           DrawItem item = GlyphConverter.toDrawItem(reader.getGlyphs().getGlyph(glyphIndex), reader.getProps());
                           if (item != null) {
                              glyphList.add(item);
                           }
                        }
                     }
                  }

                  // Each segment becomes a vertical line from (x, y) to (x, y + length), drawn in
                  // the default color at width 1.
                  for (Segment segment : reader.getSegments()) {
                     DrawItem line = DrawItem.line(PointFactory.create(segment.x, segment.y),
                           PointFactory.create(segment.x, segment.y + segment.length));
                     line.lineStyle = new LineStyle(ColorValue.DEFAULT, 1.0F);
                     shapeList.add(line);
                  }

                  boolean rowEnds;
                  // Each bordered span starts a new row in the builder. Its row ends unless the
                  // cell's row is split, so split rows keep collecting borders into one shape.
                  if (reader.hasBorder()) {
                     builder.nextRow();
                     RectBounds bounds = reader.getBounds();
                     CellPropertyBag topBorder = reader.getTopBorder();
                     CellPropertyBag rightBorder = reader.getRightBorder();
                     CellPropertyBag bottomBorder = reader.getBottomBorder();
                     CellPropertyBag leftBorder = reader.getLeftBorder();
                     builder.addBorders(bounds, topBorder, rightBorder, bottomBorder, leftBorder);
                     builder.extendBorders(rightBorder, leftBorder);
                     rowEnds = !reader.getCell().getRowProps().isSplit(true);
                  } else {
                     // Spans without borders always count as ending a row.
                     rowEnds = true;
                  }

                  // Continues after the last node the span covers, which skips its inner nodes.
                  node = ((NodeSpan) node).getLastNode().getNextChild();
                  lastSpan = node == null || node.getElementType() != 32;
                  // The collected borders are emitted when a row ends or when the span run ends.
                  if (builder.hasItems() && (rowEnds || lastSpan)) {
                     shapeList.add(builder.build());
                  }
               }
               // node already points at the first non-span sibling, or is null.
               continue;
            }

            SpanBuilder builder = new SpanBuilder(0);
            LayoutNode next = node;
            // Consecutive block siblings are packed into one shape as long as they share the same
            // group object. Group equality is by reference, and each further block starts a new
            // row.
            while (true) {
               BlockNode block = (BlockNode) next;
               BoxIterator boxes = BoxIterator.of(block);
               while (boxes.hasNext()) {
                  BoxPacker.addBox(builder, (BoxLayoutNode) boxes.next(), false);
               }

               next = next.getNextChild();
               if (next == null || next.getElementType() != 8
                     || (BlockGroup) ((BlockData) ((BlockNode) next).data).group != (BlockGroup) ((BlockData) block.data).group) {
                  break;
               }

               builder.nextRow();
            }

            ShapeGroup group = builder.build();
            // build may return null, in which case nothing is added for these blocks.
            if (group != null) {
               LayoutNode first = (BlockNode) node;
               if (group.placement == null) {
                  group.placement = new PathRecord();
               }

               // The shape is placed at the first block's offset, which is stored in thousandths.
               // For example, offsetX 12500 gives 12.5.
               group.placement.setOffset(first.offsetX / 1000.0F, first.offsetY / 1000.0F, 0);
               shapeList.add(group);
            }

            node = next;
         }
      }
   }

   /**
    * Like createDrawingShape, but builds a connector shape. The result kind is 3.
    */
   public static ShapeResult createConnectorShape(int index, boolean flag, DataPoint point, float size, double scale,
         LayoutState state) {
      RectBounds bounds = squareBounds(size);
      ParagraphProps geometry = clampShapeWidth(point.getLeaderLines().getGeometry(), state.metrics.getCodec(), index, scale);
      // The point is copied before its geometry is replaced, so the caller's point is not
      // modified.
      if (geometry != point.getLeaderLines().getGeometry()) {
         point = point.copy();
         point.getLeaderLines().geometry = geometry;
      }

      ShapeGroup group = new ShapeGroup();
      group.add(LayoutBuilder.createShape(index, flag, point, bounds, state));
      return new ShapeResult(group, bounds.width, bounds.height, 3);
   }

   // Writes two stored integers as one "low,high" attribute.
   public static void writeIntPairAttribute(XmlWriter writer, ValueTable<Object> values, int firstKey, int secondKey,
         String name) {
      Object first = values.getAttr(firstKey);
      Object second = values.getAttr(secondKey);
      // Nothing is written unless both keys are present.
      if (first != null && second != null) {
         long packed = PackedSize.pack((Integer) first, (Integer) second);
         Object[] parts = new Object[2];
         // The low 32 bits come first and the high 32 bits second. For example, a packed value of
         // 0x0000000500000003 gives "3,5".
         parts[0] = Integer.toString((int) packed);
         parts[1] = Integer.toString((int) (packed >> 32));
         String text = FormatUtil.format("{0},{1}", parts);
         String value;
         if ((Object) text instanceof Boolean) {
            value = ((Boolean) (Object) text).booleanValue() ? "t" : "f";
         } else {
            if (!((Object) text instanceof ColorValue)) {
               writer.writeTextAttr(name, text);
               return;
            }

            value = ColorConverter.format((ColorValue) (Object) text);
         }

         writer.writeValueAttr(name, value);
      }
   }

   public static ShapeResult createShapeByType(ChartModel chart, int index, DataPoint point, float size, double scale,
         LayoutState state) {
      int chartType = chart.getChartType();
      boolean showMarkers;
      boolean showLines;
      // Type 2 always draws lines, with markers taken from option 24.
      if (chartType != 2) {
         if (chartType == 3) {
            return createDrawingShape(index, point, size, scale, state);
         }

         if (chartType == 4) {
            return buildLineDrawing(true, true, index, point, size, scale, state);
         }

         // For type 5, style 0 gives a plain drawing shape, style 1 gives lines with markers, and
         // any other nonzero style gives lines without markers.
         if (chartType == 5) {
            int style = (Integer) chart.getOptions().getAttr(32);
            boolean markers = style == 1;
            if (style != 0) {
               return buildLineDrawing(true, markers, index, point, size, scale, state);
            }

            return createDrawingShape(index, point, size, scale, state);
         }

         // Type 15 builds a connector using the flag in option 18. All other types not handled
         // above get a plain drawing shape.
         if (chartType != 6) {
            if (chartType == 15) {
               return createConnectorShape(index, (Boolean) chart.getOptions().getAttr(18), point, size, scale, state);
            }

            return createDrawingShape(index, point, size, scale, state);
         }

         // Type 6 models must be ScatterChartModel instances, because they supply both flags.
         ScatterChartModel scatter = (ScatterChartModel) chart;
         showLines = scatter.showLines();
         showMarkers = scatter.showMarkers();
      } else {
         showMarkers = (Boolean) chart.getOptions().getAttr(24);
         showLines = true;
      }

      return buildLineDrawing(showLines, showMarkers, index, point, size, scale, state);
   }

   public static BoxWrapper computeLayoutBounds(LayoutPage context) {
      LayoutHolder holder = (LayoutHolder) context.holder;
      DocumentSettings settings = (DocumentSettings) holder.settings;
      int applyMode = settings.applyMode;
      // applyMode 0 applies to every page, 1 only to the first page and 2 to every page but the
      // first. Page identity is compared by reference.
      boolean applies = applyMode == 0
            || (applyMode == 1 && (LayoutPage) holder.firstPage == context)
            || (applyMode == 2 && (LayoutPage) holder.firstPage != context);
      int[] sideOrder = {1, 3, 2, 0};
      SparseMap sideMap = new SparseMap<>();
      for (int k = 0; k < 4; k++) {
         int side = sideOrder[k];
         // Each side maps to itself and is inserted in the order 1, 3, 2, 0.
         sideMap.put(side, side);
      }

      SideOrder sides = new SideOrder(settings, sideMap);
      BoxFilter filter = new BoxFilter(sides);
      BoxWrapper wrapper = new BoxWrapper(filter);
      // Returns null when the setting does not apply to this page or the filter has no content.
      // The background is set only on the returned wrapper.
      if (applies && ((BoxFilter) wrapper.filter).hasContent()) {
         wrapper.background = settings.background;
         // Margin sides are indexed as 1 left, 2 right, 3 top and 0 bottom.
         if (settings.positionMode != 0) {
            float left = settings.getMargins().sides[1].value;
            // Bounds measured from the page edges: for example, pageWidth 612000 with 72 left and
            // right margins gives left 72, right 540 and width 468.
            float right = settings.pageWidth / 1000.0F - settings.getMargins().sides[2].value;
            float top = settings.getMargins().sides[3].value;
            float bottom = settings.pageHeight / 1000.0F - settings.getMargins().sides[0].value;
            wrapper.bounds = new RectBounds(left, top, right - left, bottom - top);
         } else {
            // Otherwise the content area is widened outward by the rounded margins, and
            // thousandths are converted to whole units.
            float left = (context.getX() - settings.getMargins().sides[1].rounded()) / 1000.0F;
            int rightEdge = context.getRight();
            float right = (settings.getMargins().sides[2].rounded() + rightEdge) / 1000.0F;
            // The top edge starts at the header when headers are enabled and one exists. Otherwise
            // it uses the context's top.
            float top = ((holder.getFlags().hasHeader && context.header != null
                  ? context.header.position
                  : context.getTop(false)) - settings.getMargins().sides[3].rounded()) / 1000.0F;
            // The bottom edge likewise uses the footer's start when present.
            int bottomEdge = holder.getFlags().hasFooter && context.footer != null
                  ? context.footer.getStart()
                  : context.getBottom(false);
            float bottom = (settings.getMargins().sides[0].rounded() + bottomEdge) / 1000.0F;
            wrapper.bounds = new RectBounds(left, top, right - left, bottom - top);
         }

         return wrapper;
      }

      return null;
   }
}
