package app.layout;

import app.text.ByteStream;
import app.text.ColorValue;
import app.text.DmlWriter;
import app.text.Length;
import app.text.NameFilter;
import app.text.NumberFormatter;
import app.text.Numbers;
import app.text.NumberUtil;
import app.text.Platform;
import app.text.SimilarityMatcher;

// Wordprocessingml document writer, this class supports OOXML specifics.
public class XmlWriter extends DmlWriter
{
	// Cached field value: True if 'on' or 'off' is used for boolean values, otherwise 'true' or 'false'.
	public boolean onOffStyle;
	public int depth;
	/** The output version: 2 for strict output, 1 for transitional. */
	public int version = 1;
	/** The namespace of the part the writer writes; null when it names none. */
	public String namespace;

	public boolean getHasContent()
	{
		return false;
	}

	public final boolean isNested()
	{
		return this.depth > 0;
	}

	public XmlWriter(ByteStream stream, Platform defFileSys, boolean writeGeneratorAttribute, boolean onOffValues)
	{
		super(stream, defFileSys, writeGeneratorAttribute);
		this.onOffStyle = onOffValues;
	}

	// Starts the root element of a part and declares the WordprocessingML and relationship
	// namespaces on it.
	public void startRoot(String name)
	{
		this.writeStartElement(name);
		this.writeAttribute("xmlns:w", "http://schemas.openxmlformats.org/wordprocessingml/2006/main");
		this.writeAttribute("xmlns:r", "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
	}

	public void writeOnOffOrFlag(String name, boolean value)
	{
		if (value)
		{
			// An empty element means on; false is written explicitly as val="off".
			SimpleElementWriter.writeElement(this, name, null, false);
		}
		else
		{
			this.writeNonEmptyVal(name, "off");
		}
	}

	/**
	 * The base versions throw, so a writer subclass must override every one of these it uses.
	 */
	public void writeRunElement(AttributeValue attributeSource, int feProps)
	{
		throw new UnsupportedOperationException("Concrete classes should implement.");
	}

	public void writeDrawingElement(AttributeValue attributeSource, int feProps)
	{
		throw new UnsupportedOperationException("Concrete classes should implement.");
	}

	/** Writes the attribute unless its value is the default (a diagram part's optional ids). */
	public final void writeAttribute(String name, String value, String defaultValue)
	{
		if (value != null && !value.equals(defaultValue))
			this.writeStringAttr(name, value);
	}

	/** Writes binary data (an ink shape's ink) as a base64 attribute; null writes nothing. */
	public final void writeArrayAttribute(String name, byte[] data)
	{
		if (data != null)
			this.writeStringAttr(name, java.util.Base64.getEncoder().encodeToString(data));
	}

	public final void writeAttribute(String name, Object value)
	{
		// Null writes nothing, and an unsupported type throws instead of being skipped.
		if (value == null)
		{
			return;
		}
		if (value instanceof String)
		{
			this.writeStringAttr(name, (String)value);
			return;
		}
		if (value instanceof Integer)
		{
			this.writeIntAttr(name, (Integer)value);
			return;
		}
		if (value instanceof Long)
		{
			this.writeAttribute(name, Numbers.formatLong((Long)value));
			return;
		}
		if (value instanceof Double)
		{
			this.writeDoubleAttr(name, (Double)value);
			return;
		}
		if (value instanceof Boolean)
		{
			this.writeBoolAttr(name, (Boolean)value);
			return;
		}
		if (value instanceof BoolValue)
		{
			this.writeBoolAttr(name, ((BoolValue)value).value);
			return;
		}
		if (value instanceof ColorValue)
		{
			this.writeStringAttr(name, XmlFormat.formatColor((ColorValue)value));
			return;
		}
		if (value instanceof Length)
		{
			this.writeSizeValue(name, (Length)value);
			return;
		}
		throw new IllegalStateException("Unknown object type in WriteAttribute method.");
	}

	public final void writePositiveIntAttr(String name, int value)
	{
		// Zero and negative values write nothing.
		if (value > 0)
		{
			ThreadLocal<NumberFormatter> tl = Numbers.formatCache;
			this.writeNonEmptyVal(name, Integer.toString(value));
		}
	}

	public void writeBookmark(BookmarkInfo bookmark, String str2, int flags)
	{
		throw new UnsupportedOperationException("Concrete classes should implement.");
	}

	public void writeShapeElement(AttributeValue attributeSource, int feProps)
	{
		throw new UnsupportedOperationException("Concrete classes should implement.");
	}

	public final void writeUnsignedAttr(String name, int value)
	{
		ThreadLocal<NumberFormatter> tl = Numbers.formatCache;
		// Writes the int as unsigned 32-bit, so -1 becomes 4294967295.
		this.writeAttribute(name, Long.toString(value & 4294967295L));
	}

	// Writes attribute if value is not null and not an empty string.
	public final void writeStringAttr(String name, String value)
	{
		if (NameFilter.hasText(value))
		{
			this.writeAttribute(name, value);
		}
	}

	public void writeSectionProp(SectionProps sectionProps, int feProps)
	{
		throw new UnsupportedOperationException("Concrete classes should implement.");
	}

	public final void writeDoubleAttr(String name, double d_1)
	{
		this.writeAttribute(name, Numbers.format(d_1));
	}

	public final void writeSizeValue(String name, Length value)
	{
		// Unit 2 is converted to points before formatting; other units are formatted as they are.
		this.writeStringAttr(name, Numbers.formatLength(value.getUnit() == 2L ? value.toPoints() : value));
	}

	// Starts an element and writes its attributes if any value is neither null nor an empty string.
	public final boolean writeAttrsIfAny(String name, Object... attributes)
	{
		// Calculate if any not none `name/value` pairs exists.
		int i = 0;
		// Values sit at odd positions after their names, and a trailing unpaired name is ignored.
		int z = 0;
		while (i < attributes.length / 2)
		{
			Object obj2 = attributes[2 * i + 1];
			if ((obj2 != null) && ((!(obj2 instanceof String)) || !"".equals((String)obj2)))
			{
				z = 1;
				break;
			}
			++i;
		}
		// When false is returned no element is open; on true the caller must close it, as
		// writeAttributes does.
		if (z == 0)
		{
			return false;
		}
		// Write open DML tag.
		writeStartElement(name);
		// Null values and empty strings are skipped by writeAttribute, so only set pairs are
		// written.
		for (int i2 = 0; i2 < attributes.length / 2; ++i2)
		{
			int j = i2 * 2;
			this.writeAttribute((String)attributes[j], attributes[j + 1]);
		}

		return true;
	}

	// Writes an element if at least one of the specified attribute values is set.
	public final void writeAttributes(String widthDxa, Object ... attrs)
	{
		final boolean b;
		b = this.writeAttrsIfAny(widthDxa, attrs);
		if (b)
		{
			writeEndElement(false);
		}
	}

	public void writeFieldElement(CopyableNode node, int flags)
	{
		throw new UnsupportedOperationException("Concrete classes should implement.");
	}

	public static Object boxIfTrue(boolean value)
	{
		// Gives a boxed true or null, so false is left out by writeAttribute and writeAttrsIfAny.
		return (value ? value : null);
	}

	// Writes an element with "w:w" and "w:type" attributes for the specified width.
	public final void writeWidth(String name, int width, int widthType, boolean isDxa)
	{
		// With isDxa, type 2 divides by 50, so 5000 is written as "100%"; other types are rescaled
		// by unitFactor(2) over unitFactor(7) and suffixed "pt".
		String units;
		if (isDxa)
		{
			double value = width;
			if (widthType == 2)
			{
				units = formatPercent(value / 50.0);
			}
			else
			{
				char[] digits = XmlFormat.digits;
				double scaled = value / XmlFormat.unitFactor(7);
				units = Numbers.formatPoints(XmlFormat.unitFactor(2) * scaled) + "pt";
			}
		}
		else
		{
			ThreadLocal<NumberFormatter> tl = Numbers.formatCache;
			units = Integer.toString(width);
		}
		final Object[] attrs = new Object[2 * 2];
		attrs[0] = "w:w";
		attrs[1] = units;
		attrs[2] = "w:type";
		Object widthTypes = DefaultMetrics.widthTypes;
		// Type 1 maps to auto, 2 to pct and 3 to dxa; any other type gives "", and w:type is then
		// omitted.
		attrs[3] = widthType != 1 ? widthType != 2 ? widthType != 3 ? "" : "dxa" : "pct" : "auto";
		if (writeAttrsIfAny(name, attrs))
		{
			this.writeEndElement(false);
		}
	}

	public void writeContent(ContentNode node)
	{
	}

	public void writeOther()
	{
		throw new UnsupportedOperationException("Concrete classes should implement.");
	}

	public void writeOnOffVal(String name, boolean value)
	{
		// Both states are written, unlike writeTrueFlag, which writes nothing for false.
		String booleanStr = !value ? "off" : "on";
		this.writeNonEmptyVal(name, booleanStr);
	}

	// Writes an element with a single "val" attribute if the value is not null.
	public final void writeOptionalVal(String name, String value)
	{
		// Unlike writeNonEmptyVal, an empty string is still written.
		if (value != null)
		{
			this.writeStartElement(name);
			this.writeAttribute(getPrefix(name) + "val", value);
			this.writeEndElement(false);
		}
	}

	// Utility method, writes an element with a single "val" attribute only if value is not an empty string.
	public final void writeNonEmptyVal(String name, String value)
	{
		if (NameFilter.hasText(value))
		{
			this.writeStartElement(name);
			this.writeAttribute(getPrefix(name) + "val", value);
			this.writeEndElement(false);
		}
	}

	// Returns the prefix part of an attribute name.
	public static String getPrefix(String name)
	{
		int colonPos = name.indexOf(':');
		// Only a colon after at least one character counts, so "w:sz" gives "w:" and ":sz" gives
		// "".
		if (colonPos > 0)
		{
			return name.substring(0, colonPos + 1);
		}
		return "";
	}

	public void writeExtra(String name, CellPropertyBag value)
	{
	}

	public void writeTrueFlag(String trueFlag, boolean trueValue)
	{
		if (trueValue)
		{
			this.writeAttribute(trueFlag, this.onOffStyle ? "on" : "true");
		}
	}

	public final void writeFlagIfSet(String flag, boolean surroundingSdt)
	{
		if (surroundingSdt)
		{
			SimpleElementWriter.writeElement(this, flag, null, false);
		}
	}

	public static String formatPercent(double d_1)
	{
		return Numbers.formatRounded(d_1, 3) + "%";
	}

	// Writes the attribute only if the value differs from the default.
	public final void writeIfDifferent(String name, String test, String def)
	{
		// A value equal to the default is not written, and an empty value never is.
		if (!SimilarityMatcher.areEqual(test, def))
		{
			this.writeStringAttr(name, test);
		}
	}

	// Writes an element with child property elements if any of the properties has a value.
	public final void writeChildren(String x, Object ... value)
	{
		// Arguments are name and CellPropertyBag pairs; the element is written only if some bag is
		// non-null and non-empty.
		int collectionCount = value.length / 2;
		int j = 0;
		CellPropertyBag entry;
		boolean value_1;
		while (true)
		{
			if (j < collectionCount)
			{
				entry = (CellPropertyBag)value[j * 2 + 1];
				if (entry != null)
				{
					if (!entry.isEmpty())
					{
						value_1 = true;
						break;
					}
				}
				j++;
				continue;
			}

			value_1 = false;
			break;
		}
		if (!value_1)
		{
			return;
		}
		// Write element.
		this.writeStartElement(x);
		for (int i2 = 0; i2 < collectionCount; ++i2)
		{
			int j2 = i2 * 2;
			this.writePropertyElement((String) value[j2], (CellPropertyBag)value[j2 + 1]);
		}

		this.writeEndElement(false);
	}

	public final void writeIntAttr(String name, int value)
	{
		ThreadLocal<NumberFormatter> tl = Numbers.formatCache;
		writeAttribute(name, Integer.toString(value));
	}

	public final void writeDoubleIfValid(String name, double value)
	{
		if (!NumberUtil.isUndefined(value))
		{
			this.writeDoubleAttr(name, value);
		}
	}

	public void writeBoolAttr(String name, boolean value)
	{
	    if (this.onOffStyle)
	    {
	        this.writeAttribute(name, (value ? "on" : "off"));
	        return;
	    }
	    this.writeAttribute(name, (value ? "true" : "false"));
	}

	public final void writePropertyElement(String name, CellPropertyBag bag)
	{
		if (bag == null)
		{
			return;
		}
		if (bag.isEmpty())
		{
			return;
		}
		// A bag that is not nil is passed to writeExtra, which writes nothing unless a subclass
		// overrides it; a nil bag becomes val="nil".
		if (!bag.isNil)
		{
			this.writeExtra(name, bag);
			return;
		}
		if (this.writeAttrsIfAny(name, "w:val", "nil"))
		{
			this.writeEndElement(false);
		}
	}

	// Writes the borders element if any border is set.
	public final void writeBorders(String name, BorderSpec border1, BorderSpec border2, BorderSpec border3, BorderSpec border4, boolean isDxa)
	{
		// No element is written when all four borders are null; isDxa picks start and end names
		// and also selects the width format.
		if (border1 == null && border2 == null && border3 == null && border4 == null)
		{
			return;
		}
		this.writeStartElement(name);
		this.writeBorder("w:top", border1, isDxa);
		this.writeBorder(isDxa ? "w:start" : "w:left", border2, isDxa);
		this.writeBorder("w:bottom", border3, isDxa);
		this.writeBorder(isDxa ? "w:end" : "w:right", border4, isDxa);
		this.writeEndElement(false);
	}

	public final void writeVal(String name, Object value)
	{
		if (value == null)
		{
			return;
		}
		if (value instanceof Boolean)
		{
			writeOnOffOrFlag(name, (Boolean)value);
			return;
		}
		if (value instanceof String)
		{
			writeNonEmptyVal(name, (String)value);
			return;
		}
		if (value instanceof Integer)
		{
			writeIntVal(name, (Integer)value);
			return;
		}
		if (value instanceof ColorValue)
		{
			writeNonEmptyVal(name, XmlFormat.formatColor((ColorValue)value));
			return;
		}
		// Longs, doubles and lengths are not accepted here, unlike in writeAttribute.
		throw new IllegalStateException("Unknown object type in the WriteVal method.");
	}

	public final void writeIntVal(String length, int value)
	{
		ThreadLocal<NumberFormatter> tl = Numbers.formatCache;
		writeNonEmptyVal(length, Integer.toString(value));
	}

	public final void writePair(String name, String size1, String size2)
	{
		// Trailing commas are trimmed, so ("1", "") gives "1" and ("", "") writes nothing, but
		// ("", "2") gives ",2".
		writeStringAttr(name, SimilarityMatcher.trimEnd(SimilarityMatcher.format("{0},{1}", size1, size2), ','));
	}

	public final void writeTriple(String name, String value1, String value2, String value3)
	{
		writeStringAttr(name, SimilarityMatcher.trimEnd(SimilarityMatcher.format("{0},{1},{2}", value1, value2, value3), ','));
	}

	public final void writeLength(String name, Length length)
	{
		// Keeps the number but uses unit 0, so writeSizeValue does not convert it to points.
		this.writeSizeValue(name, new Length(length.getValue(), 0L));
	}

	public final void writeBytesAttr(String name, byte[] bytes)
	{
		this.writeAttribute(name, XmlFormat.encodeBytes(bytes));
	}

	public final void writeBorder(String name, BorderSpec border, boolean writeAsStartEnd)
	{
		if (border == null)
		{
			return;
		}
		this.writeWidth(name, border.width, border.widthType, writeAsStartEnd);
	}
}
