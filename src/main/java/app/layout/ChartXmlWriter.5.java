package app.layout;

import app.text.Codes;
import app.text.Comparisons;
import app.text.Format;
import app.text.IndexRange;
import app.text.IndexedMap;
import app.text.KeyedList;
import app.text.Numbers;
import app.text.Rectangle;
import app.text.Strings;
import app.text.ValueRange;
import java.util.ArrayList;
import java.util.Iterator;

// Writes chart elements (data labels, markers, titles, data points, series, manual layouts)
// and related drawing markup as XML.
public class ChartXmlWriter
{
	public static void writeDataLabel (DataLabel dataLabelAttrs, WriteContext writeContext, boolean isClassic)
	{
		// A hidden label in classic output gets no element. writeDataLabels emits it as a
		// dataLabelHidden entry instead.
		if (dataLabelAttrs == null || (isClassic && dataLabelAttrs.isHidden ())) return;

		XmlWriter2 xmlWriter = writeContext.writer;
		xmlWriter.startElement (prefixName (isClassic ? "dataLabel" : "dLbl", isClassic));

		if (isClassic)
		{
			xmlWriter.writeIntAttribute ("idx", dataLabelAttrs.getIndex ());
			Integer pos = (Integer)dataLabelAttrs.attrs.getOwn (2);
			if (pos != null) xmlWriter.writeAttribute ("pos", ChartEnums.labelPositionName (pos));
		}

		writeShowFlags (getChartPrefix (isClassic), dataLabelAttrs.attrs, writeContext, isClassic, dataLabelAttrs.isHidden ());

		prefixName (isClassic ? "dataLabel" : "dLbl", isClassic);
		xmlWriter.endElement (false);
	}

	public static void writeOutline (String tag, Outline2 outline, WriteContext writeContext, boolean isClassic)
	{
		if (outline == null) return;

		XmlWriter2 xmlWriter = writeContext.writer;
		xmlWriter.startElement (tag);

		// Thickness and picture options are written only in non-classic output.
		if (!isClassic)
			xmlWriter.writeEmptyElement (prefixName ("thickness", isClassic), "val", outline.thickness);

		writeShapeProperties (outline.getShapeProperties (), writeContext, isClassic, null);

		if (!isClassic)
			writePictureOptions (outline.pictureOptions, xmlWriter, isClassic);

		ShapeWriter.writeExtensions (getChartPrefix (isClassic), null, (KeyedList)outline.extensions, writeContext);

		xmlWriter.endElement (false);
	}

	public static ElementNode findLastBreakNode (ElementNode node, boolean reverse)
	{
		ElementNode lastFoundNode = null;

		// The walk covers inline siblings in one direction. It returns the last node of kind 29 or
		// 30 before a non-inline node or the end, or null if there is none.
		while (node != null && NodeUtils.isInlineKind (node.getKind ()))
		{
			if (node.getKind () == 29 || node.getKind () == 30) lastFoundNode = node;
			node = reverse ? node.previous : node.next;
		}

		return lastFoundNode;
	}

	public static void writeDataLabels (DataLabels dataLabelsAttrs, WriteContext writeContext, boolean isClassic)
	{
		ChartElements attrs1 = dataLabelsAttrs.attrs;
		XmlWriter2 xmlWriter = writeContext.writer;
		xmlWriter.startElement (prefixName (isClassic ? "dataLabels" : "dLbls", isClassic));
		if (isClassic)
		{
			Integer pos = (Integer)attrs1.getOwn (2);
			if (pos != null)
				xmlWriter.writeAttribute ("pos", ChartEnums.labelPositionName (pos));
		}

		ArrayList<DataLabel> drawableDataLabels = new ArrayList<> ();
		// This decides whether every point index is walked or only custom labels are written.
		boolean valueCacheAvailable = dataLabelsAttrs.coversAllPoints ();
		dataLabelsAttrs.attrs.setDefaults (DataLabels.LABELS_DEFAULTS);

		if (valueCacheAvailable)
		{
			AxisCalculator axisCalculator = new AxisCalculator (dataLabelsAttrs.series);
			ValueRange markerRange = axisCalculator.computeMarkers ();

			int lastPoint;
			if (markerRange != null)
			{
				lastPoint = markerRange.get (markerRange.count - 1);
			}
			else
			{
				AxisCalculator.IntBox intBox;
				// With no enabled owner and chart type, the count is 0. lastPoint then becomes -1,
				// and only explicitly labelled indices are visited.
				if (axisCalculator.owner == null || axisCalculator.owner.chartType == null || !axisCalculator.owner.enabled)
				{
					intBox = new AxisCalculator.IntBox (0);
				}
				else if (axisCalculator.owner.chartType.getType () == 16)
				{
					int markerCount, markerLimit;
					// For grouping 0 or 6, the count is the number of markers plus each custom
					// label whose index lies outside the marker range. lastPoint below uses this
					// count, not markerLimit.
					if (axisCalculator.owner.grouping == 0 || axisCalculator.owner.grouping == 6)
					{
						ValueRange pointRange = axisCalculator.computeMarkers ();
						markerCount = pointRange.count;
						markerLimit = pointRange.get (pointRange.count - 1);

						for (DataLabel curDataLabel : axisCalculator.owner.getDataLabels ().labels.values ())
						{
							if (pointRange.indexOf (curDataLabel.getIndex ()) >= 0) continue;
							if (curDataLabel.isCustom ()) markerCount++;
						}
					}
					else
					{
						markerCount = axisCalculator.computeTickCount ();
						markerLimit = markerCount - 1;
					}
					intBox = new AxisCalculator.IntBox (markerCount, markerLimit);
				}
				else
				{
					int pointCount = axisCalculator.owner.getPointCount ();
					// Type 12 with more than two points counts one extra point. For example, 5
					// points give lastPoint 5.
					if (axisCalculator.owner.chartType.getType () == 12 && pointCount > 2) pointCount += 1;
					intBox = new AxisCalculator.IntBox (pointCount);
				}
				lastPoint = intBox.count - 1;
			}

			// The index starts at -1 because the loop increments before use, so the first index
			// visited is 0.
			int curIndex = -1;
			// This loop ends only through the break below, once no labelled index is left past
			// lastPoint. A null or disabled series writes no labels from this branch.
			while (dataLabelsAttrs.series != null && dataLabelsAttrs.series.enabled)
			{
				curIndex++;

				// Skip points that have neither a marker nor a label of their own
				if (markerRange != null)
					while (curIndex <= lastPoint && markerRange.indexOf (curIndex) < 0 && !dataLabelsAttrs.hasLabel (curIndex))
						curIndex++;

				// Past the last point only explicitly labelled indices are left
				if (curIndex > lastPoint)
				{
					IndexRange labels = dataLabelsAttrs.labels;
					// The last key is treated as the highest labelled index. The scan stops there.
					int lastLabelIndex = labels.count > 0 ? (Integer)labels.keys ().get (labels.count - 1) : -1;
					while (curIndex <= lastLabelIndex && !dataLabelsAttrs.hasLabel (curIndex))
						curIndex++;
					if (curIndex > lastLabelIndex) break;
				}

				DataLabel dataLabelAttrs = dataLabelsAttrs.getLabel (curIndex);
				DataLabel dataLabel = dataLabelAttrs.copy ();
				dataLabel.attrs.setDefaults (DataLabels.LABEL_DEFAULTS);

				if (dataLabel.showsRange ())
				{
					// Key 14 is written as showDataLabelsRange by writeElement.
					dataLabel.attrs.set (14, Boolean.TRUE);
					ChartElements pres = dataLabel.attrs;
					KeyedList<Extension> extList = pres.getExtensions ();

					// The extension is looked up first and created only when absent, so a label
					// never gets two entries under this key.
					Extension ext = extList.get ("{C3380CC4-5D6E-409C-BE32-E72D297353CC}");
					if (ext == null)
					{
						ext = new Extension ("{C3380CC4-5D6E-409C-BE32-E72D297353CC}", null);
						extList.put ("{C3380CC4-5D6E-409C-BE32-E72D297353CC}", ext, false);
					}
					// An id that is already set is kept. Otherwise it comes from the resolved key
					// 3 (0 when unset) plus 52731; for example, 2 gives Codes.fromInt(52733).
					if (Comparisons.areEqual (ext.id, Comparisons.EMPTY))
					{
						Object sortOrder = pres.getResolved (3);
						if (sortOrder == null) sortOrder = 0;
						ext.id = Codes.fromInt (((Integer)sortOrder).intValue () + 52731);
					}

					if (dataLabelsAttrs.series.usesChartStyle ())
						dataLabelsAttrs.applyChartStyle (dataLabel);
				}

				// Key 20 is written as xForSave. Only labels that are not custom get it.
				if (!dataLabelAttrs.isCustom ()) dataLabel.attrs.set (20, Boolean.TRUE);
				drawableDataLabels.add (dataLabel);
				drawableDataLabels.size ();
			}
		}
		else
		{
			for (DataLabel curDataLabel : dataLabelsAttrs.labels.values ())
			{
				// When the cache does not cover all points, only custom labels are written.
				if (!curDataLabel.isCustom ()) continue;

				DataLabel dataLabel = curDataLabel.copy ();
				dataLabel.attrs.setDefaults (DataLabels.LABEL_DEFAULTS);

				if (dataLabelsAttrs.series.usesChartStyle ())
					dataLabelsAttrs.applyChartStyle (dataLabel);

				if (dataLabel.getNumberFormat () != null)
				{
					// Keys 15 and 17 hold shape and text properties. The number format (key 5) is
					// dropped in two cases: the label has its own properties and the format is
					// source-linked, or the label has none and the format equals the collection's
					// resolved one.
					boolean hasLabelFormat = dataLabel.attrs.getOwn (15) != null || dataLabel.attrs.getOwn (17) != null;
					if (hasLabelFormat && dataLabel.getNumberFormat ().sourceLinked)
						((PropertyContainer)dataLabel.attrs.properties).values.remove (5);
					else if (!hasLabelFormat && dataLabel.getNumberFormat ().equals ((NameKey)attrs1.getResolved (5)))
						((PropertyContainer)dataLabel.attrs.properties).values.remove (5);
				}

				drawableDataLabels.add (dataLabel);
				drawableDataLabels.size ();
			}
		}

		for (DataLabel curDataLabel : drawableDataLabels)
			writeDataLabel (curDataLabel, writeContext, isClassic);

		// Collection-level flags follow the individual labels.
		writeShowFlags (getChartPrefix (isClassic), attrs1, writeContext, isClassic, false);

		// Classic output lists hidden labels here by index, because writeDataLabel skips them.
		if (isClassic)
		{
			for (DataLabel curDataLabel : drawableDataLabels)
				if (curDataLabel.isHidden ())
					xmlWriter.writeEmptyElement (prefixName ("dataLabelHidden", true), "idx", curDataLabel.getIndex ());
		}

		prefixName (isClassic ? "dataLabels" : "dLbls", isClassic);
		xmlWriter.endElement (false);
	}

	public static void writeListIfPresent (String tag, LeaderLineList list, WriteContext writeContext, boolean element, boolean isClassic)
	{
		// A null list never writes anything. An empty list is written only when element is true.
		if (list == null || (list.isEmpty () && !element))
			return;

		writeContext.writer.startElement (tag);
		writeShapeProperties (list, writeContext, isClassic, null);
		writeContext.writer.endElement (false);
	}

	public static float getFiniteFloat (Size sizeAttrs)
	{
		// Infinity maps to 0. NaN is returned unchanged, since Float.isInfinite is false for it.
		if (Float.isInfinite (sizeAttrs.value)) return 0;
		return sizeAttrs.value;
	}

	public static void writeMarker (FillInfo fillInfo, WriteContext writeContext, boolean isClassic)
	{
		MarkerSet markerAttrs = fillInfo.markers;

		// A marker set with no properties produces no marker element at all.
		if (((PropertyContainer)markerAttrs.properties).size () == 0)
		{
			return;
		}

		writeContext.writer.startElement (prefixName ("marker", isClassic));

		writeMarkerProperty (markerAttrs, 0, writeContext, isClassic);
		writeMarkerProperty (markerAttrs, 1, writeContext, isClassic);
		writeMarkerProperty (markerAttrs, 2, writeContext, isClassic);
		writeMarkerProperty (markerAttrs, 3, writeContext, isClassic);

		prefixName ("marker", isClassic);
		writeContext.writer.endElement (false);
	}

	public static void writeManualLayout (String prefix, ManualLayout manualLayout, WriteContext writeContext, boolean v2005)
	{
		XmlWriter2 xmlWriter = writeContext.writer;
		// A null layout still produces an empty layout element.
		if (manualLayout == null)
		{
			xmlWriter.writeTextElement (Format.format ("{0}:layout", prefix), null);
		}
		else
		{
			xmlWriter.startElement (Format.format ("{0}:layout", prefix));
			xmlWriter.startElement (prefixName ("manualLayout", v2005));
			// The layout target is written only when it is 0.
			if (manualLayout.layoutTarget == 0)
				xmlWriter.writeEmptyElement (prefixName ("layoutTarget", v2005), "val", ChartEnums.LAYOUT_TARGETS.getName (manualLayout.layoutTarget, ""));
			writeEnumAttr (manualLayout.xMode, xmlWriter, prefixName ("xMode", v2005));
			writeEnumAttr (manualLayout.yMode, xmlWriter, prefixName ("yMode", v2005));
			writeEnumAttr (manualLayout.wMode, xmlWriter, prefixName ("wMode", v2005));
			writeEnumAttr (manualLayout.hMode, xmlWriter, prefixName ("hMode", v2005));

			// x and y are written together when either is set, so the unset one goes out with
			// whatever value it holds.
			if (manualLayout.hasX () || manualLayout.hasY ())
			{
				xmlWriter.writeEmptyElement (prefixName ("x", v2005), "val", Numbers.format (manualLayout.x));
				xmlWriter.writeEmptyElement (prefixName ("y", v2005), "val", Numbers.format (manualLayout.y));
			}
			if (manualLayout.hasWidth ())
			{
				xmlWriter.writeEmptyElement (prefixName ("w", v2005), "val", Numbers.format (manualLayout.width));
			}
			if (manualLayout.hasHeight ())
			{
				xmlWriter.writeEmptyElement (prefixName ("h", v2005), "val", Numbers.format (manualLayout.height));
			}

			ShapeWriter.writeExtensions (getChartPrefix (v2005), null, (KeyedList)manualLayout.extensions, writeContext);

			prefixName ("manualLayout", v2005);
			xmlWriter.endElement (false);
			Format.format ("{0}:layout", prefix);
			xmlWriter.endElement (false);
		}
	}

	// Sums the offsets of this box and all of its parents up to the root box.
	public static int computeOffset (BoxValue chartContext)
	{
		// At the root, the result is the sum of all values except the trailing ones. For example,
		// [3, 4, 5] with one trailing value gives 7. It is 0 when there are no trailing values, or
		// when flags are non-zero and the settings are hidden.
		if (chartContext.isRoot ())
		{
			Calendar chartSource = (Calendar)chartContext.source;
			int flags = ((FlowState)chartSource.state).flags;
			boolean valid = flags != 0 && chartSource.getSettings ().hidden;
			if (!valid)
			{
				int size = chartSource.trailingCount;
				if (size != 0)
				{
					int[] values = ((IntList)chartSource.values).toArray ();
					return XmlUtils.sum (values, 0, values.length - size);
				}
			}
			return 0;
		}
		else
		{
			BoxValue sourceChart = (BoxValue)chartContext.parent;
			// The recursion depth equals the box nesting depth. Each level adds its parent's own
			// offset.
			int parentOffset = computeOffset (sourceChart);
			return parentOffset + sourceChart.getOffset ();
		}
	}

	public static void writeDataPoints (SeriesData series, WriteContext writeContext, boolean isClassic)
	{
		XmlWriter2 writer = writeContext.writer;
		// Points without a format produce no element.
		Iterator iterator = ((IndexedMap.Collection2)series.dataPoints.items.values ()).iterator ();
		while (iterator.hasNext ())
		{
			PositionedItem point = (PositionedItem)iterator.next ();
			if (point.hasFormat ())
			{
				AttributeMap pointAttrs = point.attrs;
				String tag = prefixName (isClassic ? "dataPt" : "dPt", isClassic);
				writer.startElement (tag);
				// Classic output writes only the idx attribute and keys 5 and 7. The key order
				// below is the element order in the output.
				if (isClassic)
					writer.writeIntAttribute ("idx", point.getIndex ());
				else
				{
					writeSeriesProperty (pointAttrs, 0, writeContext, isClassic);
					writeSeriesProperty (pointAttrs, 2, writeContext, isClassic);
					writeSeriesProperty (pointAttrs, 3, writeContext, isClassic);
					writeSeriesProperty (pointAttrs, 1, writeContext, isClassic);
					writeSeriesProperty (pointAttrs, 4, writeContext, isClassic);
					writeSeriesProperty (pointAttrs, 6, writeContext, isClassic);
				}
				writeSeriesProperty (pointAttrs, 5, writeContext, isClassic);
				writeSeriesProperty (pointAttrs, 7, writeContext, isClassic);
				prefixName (isClassic ? "dataPt" : "dPt", isClassic);
				writer.endElement (false);
			}
		}
	}

	public static void writeTextProps (String tag, CopyableBlock textProps, WriteContext writeContext, boolean prefix)
	{
		if (textProps == null) return;
		XmlWriter2 xmlWriter = writeContext.writer;
		xmlWriter.startElement (prefixName (tag, prefix));
		writeShapeProperties (textProps.shapeProperties, writeContext, prefix, null);
		ShapeWriter.writeExtensions (getChartPrefix (prefix), null, (KeyedList)textProps.extensions, writeContext);
		prefixName (tag, prefix);
		xmlWriter.endElement (false);
	}

	// Margins and extent of a laid-out box, in thousandths.
	public static Rectangle computeBounds (BoxLayoutNode elementInfoAttrs)
	{
		// The left and right margins are halved; the top margin is not.
		int leftMargin = getStyleValueAt ((BoxValue)elementInfoAttrs.box, 1) / 2;
		int rightMargin = getStyleValueAt ((BoxValue)elementInfoAttrs.box, 2) / 2;
		int topMargin = getStyleValueAt ((BoxValue)elementInfoAttrs.box, 3);
		// The variable named left is not a horizontal position. It starts at minus the top margin,
		// gathers block heights, and is passed as the last Rectangle argument.
		int left = -topMargin;
		int right = elementInfoAttrs.width - leftMargin - rightMargin;
		BlockNode fineBlock = (BlockNode)elementInfoAttrs.getParent ();

		if (((BoxValue)elementInfoAttrs.box).getFlowMode () == 0)
		{
			left += fineBlock.getHeight ();
		}
		else
		{
			elementInfoAttrs.rewind ();
			// A continued node is advanced at least once, until it again sits under fineBlock.
			if (elementInfoAttrs.isContinued ()) do elementInfoAttrs = XmlUtils.nextNode (elementInfoAttrs); while ((BlockNode)elementInfoAttrs.getParent () != fineBlock);
			// The height of a node's parent block is added once per node, for as long as the nodes
			// share the starting block's parent.
			for (;
				elementInfoAttrs != null && elementInfoAttrs.getParent ().getParent () == fineBlock.getParent ();
				elementInfoAttrs = XmlUtils.nextNode (elementInfoAttrs)
				)
			{
				fineBlock = (BlockNode)elementInfoAttrs.getParent ();
				left += fineBlock.getHeight ();
			}
		}

		if (fineBlock.hasTrailingSpace ()) left -= fineBlock.getTrailingSpace ();

		// Negative extents are clamped to 0 before scaling.
		if (right < 0) right = 0;
		if (left < 0) left = 0;

		// Values are divided by 1000; for example, 2500 becomes 2.5.
		return new Rectangle (leftMargin / 1000f, topMargin / 1000f, right / 1000f, left / 1000f);
	}

	public static void writeTitle (ShapeBase vmlShapeAttrs, WriteContext writeContext, boolean delete, boolean isClassic, boolean v2005)
	{
		// The delete flag suppresses the whole title.
		if (vmlShapeAttrs == null || delete)
			return;

		XmlWriter2 xmlWriter = writeContext.writer;
		xmlWriter.startElement (prefixName ("title", isClassic));
		// Old classic output writes pos and align only when they are not 1, but always writes
		// overlay.
		if (isClassic && !v2005)
		{
			if (vmlShapeAttrs.position != 1)
				xmlWriter.writeAttribute ("pos", ChartEnums.TITLE_POSITIONS.getName (vmlShapeAttrs.position, ""));
			if (vmlShapeAttrs.alignment != 1)
				xmlWriter.writeAttribute ("align", ChartEnums.TITLE_ALIGNMENTS.getName (vmlShapeAttrs.alignment, ""));

			xmlWriter.writeBooleanAttribute ("overlay", vmlShapeAttrs.overlay);
		}

		writeSeriesText (vmlShapeAttrs.text, writeContext, isClassic);

		if (!isClassic)
		{
			// Manual layout and the overlay element appear only in non-classic output.
			writeManualLayout (getChartPrefix (isClassic), vmlShapeAttrs.layout, writeContext, isClassic);
			xmlWriter.writeEmptyElement (prefixName ("overlay", isClassic), "val", vmlShapeAttrs.overlay);
		}

		writeShapeProperties (vmlShapeAttrs.getShapeProperties (), writeContext, isClassic, null);
		writeTextProperties (vmlShapeAttrs.getTextProperties (), writeContext, isClassic);
		ShapeWriter.writeExtensions (getChartPrefix (isClassic), null, vmlShapeAttrs.extensions, writeContext);

		prefixName ("title", isClassic);
		xmlWriter.endElement (false);
	}

	public static void writeDirection (String tag, LabelCount labelCount, XmlWriter2 xmlWriter)
	{
		// Nothing is written when the text is empty.
		if (labelCount == null || !Strings.isNotEmpty (labelCount.text))
			return;

		xmlWriter.startElement (tag);
		if (labelCount.direction != 0)
			xmlWriter.writeAttribute ("dir", ChartEnums.TEXT_DIRECTIONS.getName (labelCount.direction, ""));
		xmlWriter.writeText (labelCount.text);
		xmlWriter.endElement (false);
	}

	public static void writeSeries (SeriesData series, WriteContext writeContext, boolean classic)
	{
		KeyedList<Extension> extensions = series.extensions;
		if (extensions != null)
			ShapeWriter.writeExtensions (getChartPrefix (classic), null, extensions, writeContext);
		// Only the extensions and the closing tag are written here. The caller must already have
		// opened the series element.
		prefixName (classic ? "series" : "ser", classic);
		writeContext.writer.endElement (false);
	}

	public static void writeLineEndpoints (DrawingShape shape, AttributeSet attributeSet)
	{
		double top = shape.getTop ();
		double left = shape.getLeft ();
		double width = shape.getWidth ();
		double height = shape.getHeight ();

		ConnectorPoint[] endPoints = (ConnectorPoint[])shape.getProperty (325);
		// With fewer than two endpoints, the line runs from the shape's top-left to its
		// bottom-right. A positive endpoint coordinate maps to the far edge: left 10 and width 50
		// give 60.
		double[] points = new double[0];
		if (endPoints != null && endPoints.length >= 2)
		{
			points = new double[4];
			points[0] = (endPoints[0].x.value > 0 ? left + width : left);
			points[1] = (endPoints[0].y.value > 0 ? top + height : top);
			points[2] = (endPoints[1].x.value > 0 ? left + width : left);
			points[3] = (endPoints[1].y.value > 0 ? top + height : top);
		}

		double sPointX = 0;
		if (points.length > 0) sPointX = points[0];
		else sPointX = shape.getLeft ();

		double sPointY = 0;
		if (points.length > 0) sPointY = points[1];
		else sPointY = shape.getTop ();

		double ePointX = 0;
		if (points.length > 0) ePointX = points[2];
		else ePointX = shape.getLeft () + shape.getWidth ();

		double ePointY = 0;
		if (points.length > 0) ePointY = points[3];
		else ePointY = shape.getTop () + shape.getHeight ();

		String fromPoint = MathUtils.formatPoint (sPointX, sPointY, shape.getCoordScale ());
		String toPoint = MathUtils.formatPoint (ePointX, ePointY, shape.getCoordScale ());

		attributeSet.add ("from", fromPoint);
		attributeSet.add ("to", toPoint);
	}

	public static void writeSeriesData (String tag, SeriesDataWrapper seriesDataAttrs, WriteContext writeContext)
	{
		ValueCache cache = seriesDataAttrs.getCache ();
		if (cache == null) return;

		XmlWriter2 xmlWriter = writeContext.writer;
		xmlWriter.startElement (tag);

		// Without a reference formula only the cached values are written
		boolean cacheOnly = false;
		// Only the cache is written when there is neither a reference nor formula text.
		if (! seriesDataAttrs.format.hasReference ())
		{
			LabelCount labelCount = seriesDataAttrs.format.formula;
			if (labelCount == null || !Strings.isNotEmpty (labelCount.text)) cacheOnly = true;
		}

		if (cacheOnly) writeValueCache (seriesDataAttrs.getCache (), writeContext, false, false);
		else writeValueRef (seriesDataAttrs.format, writeContext, false);

		xmlWriter.endElement (false);
	}

	public static void writeTextShape (ShapeNode attrsListNode, WriteContext writeContext)
	{
		// Document type 2 uses the wp prefix for body properties.
		final boolean wpsVmlElement = writeContext.getDocumentType () == 2;
		XmlWriter2 writer = writeContext.writer;
		Defaults textBody = attrsListNode.textBody;
		if (textBody == null)
		{
			return;
		}

		switch (attrsListNode.nodeType)
		{
		case 0:
			writer.startElement ("a:txSp");
			writeTextBody ("a:txBody", textBody.getBody (), writeContext);

			if (textBody.useShapeRect) ElementWriter.writeEmpty (writer, "a:useSpRect", null, false);

			writer.endElement (false);
			break;
		case 8:
			writeBodyProperties (wpsVmlElement ? "wp:bodyPr" : "wps:bodyPr", textBody.getBody ().getBodyProperties (), writeContext);
			break;
		default:
			// Node types other than 0 and 8 are rejected.
			throw new IllegalArgumentException ("Unexpected Dml node type.");
		}
	}

	public static void writeWrapText (DrawingShape graphicObjectData, XmlWriter xmlWriter)
	{
		String wrapOption = "";
		String wrapSide = "";
		// Flag 4097 gates both the wrap type and the anchor names. The anchor lock below is
		// written regardless of it.
		if (graphicObjectData.flags.contains (4097))
		{
			int value = graphicObjectData.getWrapType ();
			wrapOption = WrapValues.WRAP_TYPES.getName (value, "");
		}
		String anchorDistanceHorizontal = "";
		String anchorDistanceVertical = "";
		if (graphicObjectData.flags.contains (4097))
		{
			AttributeSet attributeSet = new AttributeSet (xmlWriter);
			anchorDistanceHorizontal = TextUtils2.anchorXName (graphicObjectData.getAnchorX ());
			// An anchor name of "text" is treated as absent.
			if ("text".equals (anchorDistanceHorizontal)) anchorDistanceHorizontal = "";
			anchorDistanceVertical = TextUtils2.anchorYName (graphicObjectData.getAnchorY ());
			if ("text".equals (anchorDistanceVertical)) anchorDistanceVertical = "";
			if (graphicObjectData.flags.contains (4098))
			{
				int anchor = graphicObjectData.getWrapSide ();
				wrapSide = WrapValues.WRAP_SIDES.getName (anchor, "");
			}
			if (graphicObjectData.isInline ())
			{
				// An inline shape gets a wrap element only for the char/line anchor pair.
				if ("char".equals (anchorDistanceHorizontal) && "line".equals (anchorDistanceVertical))
				{
					xmlWriter.startElement ("w10:wrap");
					attributeSet.add ("type", wrapOption);
					xmlWriter.endElement (false);
				}
			}
			else if (Strings.isNotEmpty (wrapOption))
			{
				xmlWriter.startElement ("w10:wrap");
				attributeSet.add ("type", wrapOption);
				attributeSet.add ("side", wrapSide);
				xmlWriter.endElement (false);
			}
			else if (Strings.isNotEmpty (anchorDistanceHorizontal) || Strings.isNotEmpty (anchorDistanceVertical))
			{
				boolean wrapSideDefined = Strings.isNotEmpty (wrapSide);
				// anchorx is taken from the horizontal name and anchory from the vertical one.
				boolean vAnchorDefined = isAnchorRef (anchorDistanceHorizontal);
				boolean hAnchorDefined = isAnchorRef (anchorDistanceVertical);
				if (wrapSideDefined || vAnchorDefined || hAnchorDefined)
				{
					xmlWriter.startElement ("w10:wrap");
					attributeSet.add ("side", wrapSide);
					if (vAnchorDefined) attributeSet.add ("anchorx", anchorDistanceHorizontal);
					if (hAnchorDefined) attributeSet.add ("anchory", anchorDistanceVertical);
					xmlWriter.endElement (false);
				}
			}
		}
		boolean anchorLock = graphicObjectData.isAnchorLocked ();
		if (anchorLock)
			SimpleElementWriter.writeEmpty (xmlWriter, "w10:anchorlock", null, false);
	}

	public static void writeElement (String prefix, ChartElements attrs1, int elementType, WriteContext writeContext, boolean isClassic)
	{
		XmlWriter2 xmlWriter = writeContext.writer;

		// A key with no stored value writes nothing. Keys without a case below are ignored as
		// well.
		Object value = ((PropertyContainer)attrs1.properties).values.get (elementType);
		if (value == null) return;

		switch (elementType)
		{
			case 15: writeShapeProperties ((LeaderLineList)value, writeContext, isClassic, prefix); break;
			case 17: writeTextProperties ((ChartItemsRef)value, writeContext, isClassic); break;
			case 16: writeSeriesText ((TextSpan)value, writeContext, isClassic); break;
			case 19: ShapeWriter.writeExtensions (getChartPrefix (isClassic), null, (KeyedList)value, writeContext); break;
			case 6: xmlWriter.writeTextElement (Format.format ("{0}:separator", prefix), (String)value); break;
			case 2: xmlWriter.writeEmptyElement (Format.format ("{0}:dLblPos", prefix), "val", ChartEnums.labelPositionName ((Integer)value)); break;
			case 1: xmlWriter.writeEmptyElement (Format.format ("{0}:delete", prefix), "val", value); break;
			case 3: xmlWriter.writeEmptyElement (Format.format ("{0}:idx", prefix), "val", value); break;
			case 20: xmlWriter.writeEmptyElement (Format.format ("{0}:xForSave", prefix), "val", value); break;
			case 5: writeNumberFormat ((NameKey)value, xmlWriter, isClassic); break;

			case 4: writeManualLayout (prefix, (ManualLayout)value, writeContext, isClassic); break;

			case 7: xmlWriter.writeEmptyElement (Format.format ("{0}:showBubbleSize", prefix), "val", value); break;
			case 8: xmlWriter.writeEmptyElement (Format.format ("{0}:showCatName", prefix), "val", value); break;
			case 9: xmlWriter.writeEmptyElement (Format.format ("{0}:showLegendKey", prefix), "val", value); break;
			case 10: xmlWriter.writeEmptyElement (Format.format ("{0}:showPercent", prefix), "val", value); break;
			case 11: xmlWriter.writeEmptyElement (Format.format ("{0}:showSerName", prefix), "val", value); break;
			case 12: xmlWriter.writeEmptyElement (Format.format ("{0}:showVal", prefix), "val", value); break;
			case 13: xmlWriter.writeEmptyElement (Format.format ("{0}:showLeaderLines", prefix), "val", value); break;
			case 14: xmlWriter.writeEmptyElement (Format.format ("{0}:showDataLabelsRange", prefix), "val", value); break;

			case 18: writeListIfPresent (Format.format ("{0}:leaderLines", prefix), (LeaderLineList)value, writeContext, false, isClassic); break;
		}
	}

	public static void writeStyle (String tag, Properties style, WriteContext writeContext)
	{
		if (style == null) return;

		XmlWriter2 xmlWriter = writeContext.writer;
		// The style always uses the prefixed tag and the "a" drawing prefix.
		xmlWriter.startElement (prefixName (tag, true));
		XmlUtils.writeStyleElement ("a", style, writeContext);
		prefixName (tag, true);
		xmlWriter.endElement (false);
	}
}
