package app.layout;

import app.layout.util.Equations;
import app.text.StringFormatter;
import app.text.GlyphData;
import app.text.Numbers;
import app.text.Bounds;
import app.text.NameFilter;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Responsible for creating new elements and filling created elements with default properties.
 */
public final class ObjectFactory
{
	public DocumentModel document;

	public ObjectFactory(DocumentModel document)
	{
		this.document = document;
	}

	/**
	 * Creates an element holding the data of the given run, or null when the run has no data.
	 */
	public static FillBase createText(ElementRun context)
	{
		if (context.data == null)
		{
			return null;
		}

		ShapeElement element = new ShapeElement();
		element.document = new PartData();
		// The run's data object is assigned as is to the new element's content.
		element.getContent().data = context.data;
		return element;
	}

	/**
	 * Builds new vector object and modifies it according to specified parameters
	 */
	public static ShapeGeometry buildResult(ElementRun context)
	{
		if (context.noGeometry)
		{
			return new ShapeGeometry();
		}

		// A shape type with no preset also yields an empty geometry.
		ShapeGeometry result = PresetGeometries.create(context.shapeType);
		if (result == null)
		{
			return new ShapeGeometry();
		}

		if (context.adjustments != null && context.adjustments.length != 0)
		{
			HashMap<String, String> valueMap = new HashMap<String, String>();

			for (Adjustment p : context.adjustments)
			{
				// p.index is one-based into adjustValues; an index outside 1..size gives an empty
				// id and the adjustment is skipped.
				String id = p.index > 0 && p.index <= result.adjustValues.items.size() ? result.adjustValues.items.get(p.index - 1).name : "";
				int modifier = 0;

				// The first handle reporting a nonzero kind for the id decides the conversion.
				if (NameFilter.hasText(id))
				{
					// string id must be first interpreted as modifier key
					for (AdjustHandle g : result.handles)
					{
						modifier = g.kindOf(id);
						if (modifier != 0)
						{
							break;
						}
					}
				}

				if (NameFilter.hasText(id))
				{
					if (modifier == 0)
					{
						// When no handle claims the id, the value is scaled by 100000, so 0.5
						// becomes 50000.
						modifier = 2;
					}

					double value = p.value;

					switch (modifier)
					{
						case 1:
							value = ArcAngle.fromMinutes(value).milliseconds;
							break;
						case 2:
							value = 100000.0 * value;
							break;
						default:
							value = 0.0;
							break;
					}

					// Keyed by id, so a later adjustment of the same index replaces an earlier
					// one.
					valueMap.put(id, StringFormatter.format("val {0}", Numbers.format(value)));
				}
			}

			// now apply adjustments
			Set<Map.Entry<String, String>> logicEntries = valueMap.entrySet();
			for (Map.Entry<String, String> entry : logicEntries)
			{
				// HashMap iteration order is unspecified, so applying must not depend on order.
				result.adjustValues.set(entry.getKey(), entry.getValue(), false);
			}
		}

		return result;
	}


	/**
	 * Computes the box of a label of the given size turned by the given rotation.
	 */
	public static Geometry2 computeLabelBox(Bounds labelSize, ArcAngle rotation)
	{
		double sr = Math.abs(Math.cos(rotation.toDegrees()));
		double sl = Math.abs(Math.sin(rotation.toDegrees()));

		float w1 = labelSize.width;
		float h1 = labelSize.height;

		// longer and shorter side
		double r1 = w1 > h1 ? w1 : h1;
		double r2 = w1 > h1 ? h1 : w1;
		double halfR2 = r2 / 2.0;

		// labelbox diagonal intersections with circle
		double rdr = halfR2 / sr;
		double rdl = halfR2 / sl;

		double ddr = Math.sqrt(rdr * rdr + rdl * rdl);

		// labelbox diagonal intersections with circle for inclined case
		double rbr = (r2 * sr - r1 * sl) / (sr * sr - sl * sl);
		double rbl = Equations.solve(r2, sl, r1 * sr, sr * sr - sl * sl);

		// At zero rotation sl is 0, so rdl and ddr are infinite, the inclined values are taken and
		// rdr becomes r2.
		boolean min = ddr > r1;

		if (min)
		{
			rdr = rbr;
		}
		if (min)
		{
			rdl = rbl;
		}

		float w = labelSize.width;
		float h = labelSize.height;
		double boxWidth = w > h ? rdl : rdr;
		double boxHeight = w > h ? rdr : rdl;

		Geometry2 box = new Geometry2();
		// The box is centred on the label, so a box larger than the label gets offsets below x and
		// y.
		box.originX = labelSize.x + (labelSize.width - boxWidth) / 2.0;
		box.originY = labelSize.y + (labelSize.height - boxHeight) / 2.0;
		box.sourceWidth = boxWidth;
		box.sourceHeight = boxHeight;
		box.rotation = rotation;

		return box;
	}

	public final ColorStyleLabel resolveDefaultStyle(String id)
	{
		// A style label with the id wins; otherwise a new fallback is built on every call, with
		// fill and text fill on color index 0 and line on index 1.
		ColorStyleLabel dynamicStyle = document.styles.colorLabels.lookup(id);
		if (dynamicStyle != null)
		{
			return dynamicStyle;
		}

		StyleColor textFillColor = new StyleColor();
		textFillColor.value = "0";
		StyleColor textLineColor = new StyleColor();
		textLineColor.value = "1";

		ColorStyleLabel combinedStyle = new ColorStyleLabel();
		GlyphData line = new GlyphData(5);
		combinedStyle.fill = line;
		line.count = 1;
		// Fill and text fill share one IndexedColor instance.
		line.items = new Properties[] {textFillColor};
		GlyphData textColor = new GlyphData(5);
		combinedStyle.textFill = textColor;
		textColor.count = 1;
		textColor.items = new Properties[] {textFillColor};
		GlyphData lineColor = new GlyphData(5);
		combinedStyle.line = lineColor;
		lineColor.count = 1;
		lineColor.items = new Properties[] {textLineColor};

		return combinedStyle;
	}

	/**
	 * Apply predefined style obtained from document dynamic styles
	 * @param element
	 * @param styleId style identificator
	 * @param fillOnly when set, the fill of the element is not replaced
	 */
	public final void applyStyle(ShapeNode element, String styleId, boolean fillOnly)
	{
		StyleLabel defaultStyle = document.styles.styleLabels.lookup(styleId);

		// resolveDefaultStyle never returns null, so dynamicStyle needs no null check.
		ColorStyleLabel dynamicStyle = resolveDefaultStyle(styleId);

		if (defaultStyle != null)
		{
			element.bodyProps = defaultStyle.style;
		}

		// The fill is replaced only when the current fill type is nonzero and fillOnly is false.
		if (element.getFill().getType() != 0 && !fillOnly && !isNullOrEmpty(dynamicStyle.fill))
		{
			element.fill = new SolidFill(((Properties[])dynamicStyle.fill.items)[0]);
		}

		if (!isNullOrEmpty(dynamicStyle.textFill))
		{
			if (element.getParagraphProps() == null)
			{
				element.paragraphProps = new ParagraphProps(); // just paragraph properties can be null
			}
			element.getParagraphProps().setProperty(9, new SolidFill(((Properties[])dynamicStyle.textFill.items)[0]));
		}
	}

	public static boolean isNullOrEmpty(GlyphData data)
	{
		return data == null || data.isEmpty();
	}
}
