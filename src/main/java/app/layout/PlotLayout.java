/*
 * Builds the shape tree for one chart's plot area and returns it as a root group. build() adds the
 * root under the context's current top group and pushes it, so every shape added later lands
 * inside it; it pops the root again at the end. Along the way it binds each model's series to its
 * category and value axis scales and measures axes and labels. In fixed layout it may refit the
 * plot bounds to the label widths. It then gathers the largest margins over all layout nodes,
 * draws the background, lays out each node and its data labels with leader lines, and appends the
 * point layers, clipping some of them. The nodes map is keyed by computeKey(), and
 * getOrCreateNode() fills it lazily.
 */
package app.layout;

import app.text.Bounds;
import core.Connector;
import app.text.DrawItem;
import app.text.NumberUtil;
import core.Offset;
import app.text.ShapeFragment;
import app.text.ShapeGroup;
import app.text.ListUtil;
import java.util.HashMap;
import java.util.Map;
import app.font.PathUtils;
import app.font.RectUtils;

public final class PlotLayout {
   public Chart parent;
   public AxisSet frame;
   public Bounds initialBounds;
   public Bounds bounds;
   /**
    * The four margins keep the largest value seen across all nodes in build(); getBounds()
    * subtracts them from bounds.
    */
   public float left;
   public float right;
   public float top;
   public float bottom;
   public LayoutState2 context;
   /**
    * Models without axes all map to key 0, so they share a single node.
    */
   public HashMap<Long, LayoutContext3> nodes = new HashMap();

   public PlotLayout(Chart parent, LayoutState2 context, Bounds initialBounds) {
      this.parent = parent;
      this.frame = parent.axisSet;
      this.initialBounds = initialBounds;
      // Uses the context parameter, because this.context is only assigned on the next line.
      this.bounds = LayoutUtils.applyPadding(initialBounds, this.frame.padding, context);
      this.context = context;
   }

   public final ShapeGroup build() {
      ShapeGroup root = new ShapeGroup();
      LayoutState2 state = this.context;
      // Adds the root to the current top group, then pushes it so that later top() calls return
      // it; it is popped again just before the return.
      state.top().add(root);
      state.stack.push(root);
      Bounds area = this.bounds;
      // Fixed layout outside a container keeps the full initial height. Compact frames instead
      // pass the negated reserved height to inset().
      if(this.frame.isFixedLayout() && this.parent.container == null) {
         area = new Bounds(area.x, area.y, area.width, this.initialBounds.height);
      } else if(this.frame.isCompact()) {
         area = Bounds.inset(area, 0.0F, -AxisLayoutContext.reservedHeight(area.width, area.height));
      }

      TextProps text = new TextProps(area, this.context);
      text.prepare();
      Bounds plotArea = Bounds.EMPTY;
      boolean showsCategoryAxis = false;
      int firstCount = 0;

      for(ChartModel model : text.axes().items) {
         if(model.hasAxes()) {
            ChartModelNode node = (ChartModelNode)model;
            node.categoryAxis().bind(model);
            node.valueAxis().bind(model);
            // The plot area is computed once, from the first model with axes, and then shared by
            // the value axes of every later model.
            if(plotArea.isEmpty()) {
               plotArea = text.axes().computePlotArea(model, (Bounds)text.target, (LayoutState2)text.state, node.valueAxis().isOpposite());
            }

            node.valueAxis().plotBounds = plotArea;
            int maxCount = 0;

            for(SeriesData series : model.series()) {
               int count = series.pointCount();
               if(series.categoryData().isMultiLevel() && !series.categoryData().isEmpty() && series.categoryData().source().isReference() && !series.valueData().isEmpty() && series.valueData().source().isReference()) {
                  // For multi-level reference categories with reference values, the count is the
                  // smaller depth plus one; depths 2 and 3 give 3.
                  count = Math.min(series.categoryData().source().depth, series.valueData().source().depth) + 1;
               }

               maxCount = Math.max(maxCount, count);
            }

            // Stays 0 until some model yields a nonzero maxCount, and after that it never changes.
            if(firstCount == 0) {
               firstCount = maxCount;
            }

            // Becomes true once any model has a category axis that is visible, not deleted and not
            // opposite; the flag is passed to layoutLabels().
            if(!showsCategoryAxis && !node.categoryAxis().isOpposite() && !node.categoryAxis().isDeleted() && node.categoryAxis().isVisible()) {
               showsCategoryAxis = true;
            }

            for(SeriesData series : model.series()) {
               if(series.isPlotted()) {
                  int count;
                  // Empty categories on a fixed scale reuse firstCount and skip axis binding.
                  if(series.categoryData().isEmpty() && node.categoryAxis().scale().isFixed()) {
                     count = firstCount;
                  } else {
                     TextProps.bindAxis(series.categorySource(), node.categoryAxis());
                     TextProps.bindAxis(series.categoryData(), node.categoryAxis());
                     if(node.categoryAxis().isDeleted()) {
                        if(firstCount == 0) {
                           // With no earlier count, a deleted category axis falls back to the
                           // highest cached value index plus one, so maxIndex 4 gives 5.
                           count = series.valueData().cache().maxIndex() + 1;
                        } else {
                           count = firstCount;
                        }
                     } else {
                        count = maxCount;
                     }

                     if(node.categoryAxis().isVisible() && !node.categoryAxis().scale().isFixed() && !series.categoryData().isEmpty() && !series.categoryData().isMultiLevel() && series.categoryData().levelCount() == 1) {
                        node.categoryAxis().formatter = new AxisFormatter(node.categoryAxis());
                        Axis tickAxis = node.categoryAxis();
                        // Intervals are truncated and then clamped to at least 1 before they are
                        // stored, so an interval of 0.6 is stored as 1.
                        int tickInterval = Math.max(1, (int)node.categoryAxis().tickInterval());
                        ListUtil.checkPositive(tickInterval, "value");
                        tickAxis.attributes.put(25, tickInterval);
                        tickAxis.attributes.put(26, Boolean.FALSE);
                        Axis labelAxis = node.categoryAxis();
                        int labelInterval = Math.max(1, (int)node.categoryAxis().labelInterval());
                        ListUtil.checkPositive(labelInterval, "value");
                        labelAxis.attributes.put(28, labelInterval);
                     }

                     // A fixed category scale takes categories only from the first series or from
                     // secondary series.
                     if(!node.categoryAxis().scale().isFixed() || series.index == 0 || series.isSecondary()) {
                        node.categoryAxis().scale().add(series.categorySource(), series.categoryFormat, count);
                     }
                  }

                  // With more than one visible model, or for an independent series, the count is
                  // the series' own point count.
                  if(model.axisSet.visibleModels().size() != 1 || series.independent) {
                     count = series.pointCount();
                  }

                  node.valueAxis().scale().add(series.valueData(), series.valueFormat, count);
                  // For a source-linked value format, each cached numeric point that is not
                  // missing gets the axis format code.
                  if(node.valueAxis().format().isSourceLinked()) {
                     for(int index = 0; index < series.pointCount(); index++) {
                        DataPoint point = series.valueData().cache().get(index);
                        if(!(point instanceof NumericPoint)) {
                           point = null;
                        }

                        NumericPoint numeric = (NumericPoint)point;
                        if(!DataPoint.isMissing(numeric)) {
                           numeric.format = node.valueAxis().format().formatCode();
                        }
                     }
                  }

                  // Each active link adds its source to the category scale and its target to the
                  // value scale; ensureTarget() creates the target when none exists yet.
                  for(SeriesLink link : series.links) {
                     if(link.isActive()) {
                        node.categoryAxis().scale().add(link.source(), null, link.source().cache().size());
                        Scale valueScale = node.valueAxis().scale();
                        if(link.target == null) {
                           link.ensureTarget();
                        }

                        ValueRef target = link.target;
                        if(target == null) {
                           link.ensureTarget();
                        }

                        valueScale.add(target, null, link.target.cache().size());
                     }
                  }
               }
            }

            // Inverted models reverse both scales.
            if(model.isInverted()) {
               node.categoryAxis().scale().reverse();
               node.valueAxis().scale().reverse();
            }

            node.valueAxis().percentStacked = model.isPercentStacked();
            // Percent stacking takes precedence, so at most one of the two stacking flags is true.
            node.valueAxis().stacked = model.isStacked() && !model.isPercentStacked();
            // The circular and horizontal flags are OR-accumulated, so once any model sets them
            // they stay set.
            node.valueAxis().circular = node.valueAxis().circular | model.isCircular();
            node.valueAxis().horizontal = node.valueAxis().horizontal | model.isHorizontal();
         }
      }

      // The measuring flag stays on only while axes and then labels are laid out; axes come first
      // because layoutLabels() uses the plot area found above.
      text.setMeasuring(true);
      text.layoutAxes();
      text.layoutLabels(showsCategoryAxis, plotArea);
      text.setMeasuring(false);
      // Fits the plot area of each simple chart to its axis labels.
      if(this.frame.isFixedLayout()) {
         for(ChartModel model : this.frame.items) {
            if(!model.isCircular() && !model.isPlanar() && !model.isPaired() && !model.isHorizontal() && !model.isVertical()) {
               // Each layout is built from the current this.bounds, so a refit for an earlier
               // model changes the area seen by later ones.
               Context2 labelLayout = new Context2(this.parent, model, this.context, this.bounds, this.frame.isFixedLayout());
               labelLayout.measureAxes();
               labelLayout.measureLabels();
               Bounds fitted;
               // A manual layout is never refitted; its layout is stored as a node instead.
               if(labelLayout.chart.axisSet.manualLayout == null) {
                  double angle = labelLayout.categoryAxis.labelStyle().body().rotation().degrees();
                  long firstSize = labelLayout.metrics.measure(true, labelLayout.labelSet);
                  long secondSize = labelLayout.metrics.measure(false, labelLayout.labelSet);
                  LabelMetrics metrics = labelLayout.metrics;
                  // measure() returns a long whose low 32 bits hold a float's bits; the int cast
                  // keeps those bits.
                  int firstBits = (int)firstSize;
                  float minWidth = metrics.minWidth(Float.intBitsToFloat(firstBits));
                  float firstWidth = Float.intBitsToFloat(firstBits);
                  boolean singleCross = labelLayout.valueAxis.isOpposite() && labelLayout.valueAxis.hasTitle() && labelLayout.valueAxis.crossMode() == 1;
                  // Zero when the value axis is deleted. Otherwise it is the constant, plus the
                  // title size and gap when the value axis is opposite, has a title and uses cross
                  // mode 1.
                  float minX = !labelLayout.valueAxis.isDeleted()
                          ? (singleCross ? Float.intBitsToFloat((int)labelLayout.titleSize()) + labelLayout.valueAxis.titleGap() : 0.0F) + 17145.0F : 0.0F;
                  boolean betweenTicks = labelLayout.categoryAxis.isBetweenTicks();
                  float factor = 1.0F;
                  float labelWidth;
                  // The first label's width is halved unless the rotation is negative, and between
                  // ticks half the label height is subtracted as well. With width 100, angle 0 and
                  // height 20, that gives 40; not between ticks it gives 50.
                  if(betweenTicks) {
                     if(!(angle < 0.0D)) {
                        factor = 0.5F;
                     }

                     labelWidth = Math.max(0.0F, firstWidth * factor - labelLayout.labelHeight() / 2.0F);
                  } else {
                     if(!(angle < 0.0D)) {
                        factor = 0.5F;
                     }

                     labelWidth = firstWidth * factor;
                  }

                  float startX = Math.max(minX, labelWidth);
                  // With several charts and value-axis cross mode 2, the current x is kept instead
                  // of being recomputed.
                  boolean keepX = labelLayout.chart.axisSet.items.size() > 1 && labelLayout.valueAxis.crossMode() == 2;
                  float endSpace;
                  // There is no end space when x is not kept and the category axis is deleted or
                  // has no labels.
                  if(!keepX && (labelLayout.categoryAxis.isDeleted() || labelLayout.categoryAxis.hasNoLabels())) {
                     endSpace = 0.0F;
                  } else {
                     float secondWidth = Float.intBitsToFloat((int)secondSize);
                     if(labelLayout.categoryAxis.isBetweenTicks()) {
                        if(!NumberUtil.approxEquals(Math.abs(angle), 90.0D)) {
                           if(labelLayout.categoryAxis.scale().count() == labelLayout.categoryAxis.scale().values().length) {
                              float offset;
                              float margin;
                              // For unrotated wrapped labels, the offset comes from the width of
                              // one scale step minus the last label's width; the area width is
                              // capped at canvas size minus the start when it would overflow. The
                              // result is clamped at zero.
                              if(NumberUtil.isZero(angle) && labelLayout.metrics.isWrapped()) {
                                 float maxStart = Math.max(labelLayout.area.x, startX);
                                 offset = ((labelLayout.area.width + maxStart > Float.intBitsToFloat((int)labelLayout.canvas.size)
                                         ? Float.intBitsToFloat((int)labelLayout.canvas.size) - maxStart : labelLayout.area.width)
                                         / labelLayout.categoryAxis.scale().step() - secondWidth) * -0.4818F;
                                 margin = 54700.0F;
                                 endSpace = Math.max(0.0F, offset + margin);
                              } else if(!(angle < 0.0D)) {
                                 endSpace = 0.0F;
                              } else {
                                 // For negative angles, the offset is the line height times the
                                 // cosine times 1.5, minus half of one category slot; degrees are
                                 // converted to radians first.
                                 float slot = Float.intBitsToFloat((int)labelLayout.canvas.size) / labelLayout.categoryAxis.scale().count();
                                 float cos = (float)Math.cos(NumberUtil.normalizeAngle(angle) * 0.017453292519943295D);
                                 offset = LayoutUtils.lineHeight(labelLayout.categoryAxis.labelStyle(), labelLayout.canvas) * cos * 1.5F - slot * 0.5F;
                                 margin = 50800.0F;
                                 endSpace = Math.max(0.0F, offset + margin);
                              }
                           } else {
                              endSpace = Context2.rotatedOffset(secondWidth, angle);
                           }
                        } else {
                           endSpace = 0.0F;
                        }
                     } else {
                        endSpace = Context2.rotatedOffset(secondWidth, angle);
                     }

                     // A titled value axis on cross mode 2 needs at least its gap plus its title
                     // size plus the constant.
                     if(!labelLayout.valueAxis.isDeleted() && labelLayout.valueAxis.crossMode() == 2 && labelLayout.valueAxis.hasTitle()) {
                        float titleWidth = Float.intBitsToFloat((int)labelLayout.titleSize()) + 17145.0F;
                        endSpace = Math.max(endSpace, labelLayout.valueAxis.titleGap() + titleWidth);
                     }
                  }

                  Bounds current = labelLayout.area;
                  // Refits only when startX is not left of the area or the right edge plus end
                  // space does not fit the canvas; otherwise the area already fits.
                  if(!(startX < current.x) || !(current.getRight() + endSpace < Float.intBitsToFloat((int)labelLayout.canvas.size))) {
                     float x;
                     if(keepX) {
                        x = labelLayout.area.x;
                     } else {
                        // Shifts x left until the right edge plus end space fits, but never right
                        // of the current x.
                        float available = Float.intBitsToFloat((int)labelLayout.canvas.size) - endSpace;
                        Bounds areaNow = labelLayout.area;
                        x = Math.min(available - areaNow.width, areaNow.x);
                     }

                     // Example: canvas 1000, end space 50, area x 30 and width 950, startX 60,
                     // minWidth at most 60. Then x is 0 and newX is 60; since 950+60+50 exceeds
                     // 1000, the width becomes 890.
                     float newX = Math.max(Math.max(x, minWidth), startX);
                     float width = labelLayout.area.width + newX + endSpace > Float.intBitsToFloat((int)labelLayout.canvas.size)
                             ? Float.intBitsToFloat((int)labelLayout.canvas.size) - endSpace - newX : labelLayout.area.width;
                     Bounds areaNow = labelLayout.area;
                     fitted = new Bounds(newX, areaNow.y, width, areaNow.height);
                  } else {
                     fitted = Bounds.EMPTY;
                  }
               } else {
                  fitted = Bounds.EMPTY;
               }

               // A refit discards the stored nodes and adopts the new bounds, so getOrCreateNode()
               // rebuilds them later against these bounds; this layout is not stored.
               if(!fitted.isEmpty()) {
                  this.nodes.clear();
                  this.bounds = fitted;
                  continue;
               }

               long key = computeKey(model);
               this.nodes.put(key, labelLayout);
            }
         }
      }

      for(ChartModel model : this.frame.visibleModels()) {
         // Creates any missing nodes. Right takes getLineSpacing() and bottom takes getOffsetY(),
         // as the code names them.
         LayoutContext3 node = this.getOrCreateNode(model);
         this.left = Math.max(this.left, node.getMargin());
         this.right = Math.max(this.right, node.getLineSpacing());
         this.top = Math.max(this.top, node.getPaddingY());
         this.bottom = Math.max(this.bottom, node.getOffsetY());
      }

      for(Map.Entry<Long, LayoutContext3> entry : this.nodes.entrySet()) {
         // Every node receives the same margins, so all plot rectangles line up.
         entry.getValue().setRect(this.left, this.right, this.top, this.bottom);
      }

      Fill fill;
      // Each fill is created lazily once and cached in the StyleCache, so later builds reuse it. A
      // single planar chart, an embedded chart and any other chart each get their own fill.
      if(this.frame.items.size() == 1 && this.frame.firstModel().isPlanar()) {
         StyleCache styles = this.context.styles;
         if(styles.singleFill == null) {
            styles.singleFill = new SingleChartFill(styles.source);
         }

         fill = styles.singleFill;
      } else if(this.parent.container != null) {
         StyleCache styles = this.context.styles;
         if(styles.embeddedFill == null) {
            styles.embeddedFill = new EmbeddedFill(styles.source);
         }

         fill = styles.embeddedFill;
      } else {
         StyleCache styles = this.context.styles;
         if(styles.defaultFill == null) {
            styles.defaultFill = new DefaultFill(styles.source);
         }

         fill = styles.defaultFill;
      }

      DrawItem item = DrawItem.rectangle(this.getBounds());
      ShapeStyler.applyStyle(item, this.frame.getShapeProps(), null, fill, 1);
      // The background rectangle goes into the root, which is still the top group.
      this.context.top().add(item);
      if(this.frame.visibleModels().size() > 0) {
         // Runs over every item, hidden ones included, but only when at least one model is
         // visible.
         for(ChartModel model : this.frame.items) {
            LayoutContext3 node = this.getOrCreateNode(model);
            // reset() is called before flush(), and finish() only after the labels are placed.
            node.reset();
            node.flush();
            // The first node's clip bounds become the context bounds, and the point layers below
            // are clipped to them.
            if(this.context.bounds.isEmpty()) {
               LayoutState2 boundsState = this.context;
               Bounds content = node.getClipBounds();
               if(boundsState.bounds.isEmpty()) {
                  boundsState.bounds = content;
               }
            }

            if(!model.isHidden()) {
               LayoutState2 labelState = this.context;
               ChartElement labels = model.labels;
               labels.label = new Label(labelState, labels.style, node.getBounds());
               // Labels are laid out into point layer 15 while it is the top group, and then it is
               // popped.
               ShapeGroup labelGroup = labelState.pointAt(15);
               labelState.stack.push(labelGroup);
               labels.layout(node, labelState);
               labelState.popState();
               ChartElement placed = model.labels;

               for(DataLabelLayout label : placed.labels) {
                  // Skips a label in any of these cases: resolved attribute 13 is false; it shows
                  // no value, category, series name, percent or legend key, and no bubble size at
                  // position type 15; or it has no leader lines and is not both moved and custom.
                  if(!(Boolean)label.label.attrs.getResolved(13) || !label.label.showValue() && !label.label.showCategoryName() && !label.label.showSeriesName() && !label.label.showPercent()
                          && !label.label.showLegendKey() && (label.positionType != 15 || !label.label.showBubbleSize()) || !label.label.hasLeaderLines() && (!label.isMoved() || !label.label.isCustom())) {
                     continue;
                  }

                  float gap = ((LayoutState2)label.context.options).styles.labelGap;
                  float labelTop = label.bounds.y;
                  float labelBottom = label.bounds.getBottom();
                  float labelLeft = label.bounds.x;
                  float labelRight = label.bounds.getRight();
                  // For charts that are not anchored, the label box collapses to its centre point.
                  if(!((ChartModel)label.context.chart).isAnchored()) {
                     Bounds box = label.bounds;
                     labelTop += box.height / 2.0F;
                     labelLeft += box.width / 2.0F;
                     labelBottom = labelTop;
                     labelRight = labelLeft;
                  }

                  // Tests the anchor bounds, grown by the gap on each side, against the label box.
                  boolean overlaps = label.anchorBounds.getBottom() + gap > labelTop && label.anchorBounds.y - gap < labelBottom
                          && label.anchorBounds.getRight() + gap > labelLeft && label.anchorBounds.x - gap < labelRight;
                  if(overlaps && !label.isMoved()) {
                     continue;
                  }

                  label.layout();
                  int position = label.positionType;
                  // Labels at other position types are routed straight from the anchor point.
                  if(position != 7 && position != 8 && position != 9 && position != 12) {
                     LeaderLines.add(label, LeaderLines.route(label.anchorPoint, label));
                     continue;
                  }

                  boolean outside = position == 9;
                  // At position 9 the label box is passed to inset() with minus half the distance
                  // between the anchor and the label point.
                  float radius = PathUtils.distance(label.anchorPos, label.labelPoint) / 2.0F;
                  Bounds from;
                  if(outside) {
                     float shrink = -radius;
                     from = Bounds.inset(label.bounds, shrink, shrink);
                  } else {
                     from = label.bounds;
                  }

                  Connector connector = new Connector(from, 0.0D, label.shapeType());
                  // Points are packed with x in the low 32 bits and y in the high bits, which
                  // highFloat() reads.
                  long start = connector.start();
                  long[] route = LeaderLines.route(start, label);
                  if(outside) {
                     float length = PathUtils.distance(connector.end(), label.anchorPos);
                     long[] corners = RectUtils.corners(label.anchorBounds);
                     long center = label.bounds.getCenter();
                     Bounds box = label.bounds;
                     float halfWidth = box.width / 2.0F;
                     float halfHeight = box.height / 2.0F;
                     // Drops the leader line when any corner of the anchor bounds hits the label,
                     // as tested by Shapes.intersects.
                     if(Shapes.intersects(corners[0], center, label.offsetX, label.offsetY, halfWidth, halfHeight, length)
                             || Shapes.intersects(corners[1], center, label.offsetX, label.offsetY, halfWidth, halfHeight, length)
                             || Shapes.intersects(corners[2], center, label.offsetX, label.offsetY, halfWidth, halfHeight, length)
                             || Shapes.intersects(corners[3], center, label.offsetX, label.offsetY, halfWidth, halfHeight, length)) {
                        continue;
                     }
                  } else {
                     long bend = route[1];
                     double dy = ListUtil.highFloat(connector.end()) - ListUtil.highFloat(start);
                     float endX = Float.intBitsToFloat((int)connector.end());
                     int startBits = (int)start;
                     // Skips leader lines that turn by more than 90 degrees.
                     if(Math.abs(Math.atan2(dy, endX - Float.intBitsToFloat(startBits))
                             - Math.atan2(ListUtil.highFloat(start) - ListUtil.highFloat(bend),
                             Float.intBitsToFloat(startBits) - Float.intBitsToFloat((int)bend))) * 57.29577951308232D
                             > 90.0D) {
                        continue;
                     }
                  }

                  LeaderLines.add(label, route);
               }

               // Every label, filtered or not, is laid out again, and its shape goes into point
               // layer 21 when both the shape and the layer exist.
               for(DataLabelLayout label : placed.labels) {
                  label.layout();
                  ShapeGroup container = ((LayoutState2)label.context.options).pointAt(21);
                  ShapeGroup shape = label.shape;
                  if(shape != null && container != null) {
                     container.add(shape);
                  }
               }
            }

            node.finish();
         }
      }

      ShapeGroup layersGroup = new ShapeGroup();
      LayoutState2 layerState = this.context;
      layerState.top().add(layersGroup);
      layerState.stack.push(layersGroup);
      int index = 0;
      LayoutState2 current;

      // Layers are appended in index order, which sets their stacking; null and empty layers are
      // skipped.
      while(true) {
         current = this.context;
         ShapeGroup[] layers = current.pointPool;
         if(index >= layers.length) {
            break;
         }

         ShapeGroup layer = layers[index];
         if(layer != null && layer.size() > 0) {
            // These layers are clipped to the plot bounds.
            boolean clipped;
            switch(index) {
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 14:
            case 17:
            case 18:
            case 19:
            case 24:
               clipped = true;
               break;
            default:
               clipped = false;
            }

            // Clipping applies only once the context bounds have been set.
            if(clipped && !this.context.bounds.isEmpty()) {
               layer.fragment = ShapeFragment.fromRect(this.context.bounds);
            }

            this.context.top().add(layer);
         }

         index++;
      }

      // Pops the layers group; current is this.context.
      current.popState();
      Offset offset = new Offset();
      // The root carries the plot bounds' origin as its offset.
      root.offset = offset;
      Bounds finalBounds = this.bounds;
      offset.set(finalBounds.x, finalBounds.y);
      // Pops the root pushed at the start of build().
      this.context.popState();
      return root;
   }

   public final Bounds getBounds() {
      // Inside a container the rectangle starts at the origin with the full size. Otherwise the
      // margins are removed: width 500 with left 40 and right 20 gives width 440 at x 40, and the
      // size is clamped at zero.
      return this.parent.container != null?new Bounds(0.0F, 0.0F, this.bounds.width, this.bounds.height):new Bounds(this.left, this.top, Math.max(this.bounds.width - (this.right + this.left), 0.0F), Math.max(this.bounds.height - (this.top + this.bottom), 0.0F));
   }

   // Packs the ids of both axes into one key.
   public static long computeKey(ChartModel model) {
      // Every model without axes gets key 0.
      if(!model.hasAxes()) {
         return 0L;
      } else {
         ChartModelNode node = (ChartModelNode)model;
         // The category id goes in the high 32 bits and the value id is added as a signed int; ids
         // 3 and 5 give 3·2^32+5.
         return ((long)node.categoryAxis().id() << 32) + node.valueAxis().id();
      }
   }

   public final LayoutContext3 getOrCreateNode(ChartModel model) {
      long key = computeKey(model);
      LayoutContext3 existing = PathUtils.getIfKeyExists(this.nodes, key);
      if(existing != null) {
         return existing;
      }

      LayoutContext3 created;
      // The node type is chosen in order: planar, then paired, then circular or Context2 for
      // models that are neither horizontal nor vertical, and AxisLayoutContext for the rest.
      if(model.isPlanar()) {
         created = new LayoutPlane(this.parent, this.context, this.bounds, this.frame.isFixedLayout());
      } else if(model.isPaired()) {
         created = new Decoder((ChartModelNode)model, this.context, this.bounds, this.frame.isFixedLayout());
      } else if(!model.isHorizontal() && !model.isVertical()) {
         if(model.isCircular()) {
            created = new DataLayoutContext(this.parent, model, this.context, this.bounds, this.frame.isFixedLayout());
         } else {
            created = new Context2(this.parent, model, this.context, this.bounds, this.frame.isFixedLayout());
         }
      } else {
         created = new AxisLayoutContext(this.parent, model, this.context, this.bounds, this.frame.isFixedLayout());
      }

      // begin() runs once per created node, before it is stored; reused nodes are not begun again.
      created.begin();
      this.nodes.put(key, created);
      return created;
   }
}
