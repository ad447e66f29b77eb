package app.layout;

import app.text.Clamps;
import app.text.Format;
import app.text.KeyedList;
import app.text.Numbers;
import app.text.PercentFormat;
import app.text.Strings;
import app.text.Writer;
import java.util.Objects;

public class ChartXmlWriter {

	public static void writeParagraphProps(String name, ParagraphProps props, WriteContext context) {
		// A null or empty property set writes no element, not even an empty one.
		if ((props == null) || props.isEmpty()) {
			return;
		}

		Writer writer = context.writer;
		writer.startElement(name);
		// The index order here is not numeric and must not be sorted. The indices that write
		// attributes of this element come first (margins, level, indent, alignment and so on). The
		// indices that write child elements follow in the sequence they must appear, and defRPr is
		// placed between the tab list (19) and index 20.
		writeParagraphProp(8, props, context);
		writeParagraphProp(9, props, context);
		writeParagraphProp(0, props, context);
		writeParagraphProp(6, props, context);
		writeParagraphProp(1, props, context);
		writeParagraphProp(2, props, context);
		writeParagraphProp(10, props, context);
		writeParagraphProp(3, props, context);
		writeParagraphProp(4, props, context);
		writeParagraphProp(7, props, context);
		writeParagraphProp(5, props, context);
		writeParagraphProp(12, props, context);
		writeParagraphProp(14, props, context);
		writeParagraphProp(13, props, context);
		writeParagraphProp(17, props, context);
		writeParagraphProp(16, props, context);
		writeParagraphProp(18, props, context);
		writeParagraphProp(15, props, context);
		writeParagraphProp(19, props, context);
		if (props.withDefaults) {
			writeRunProperties("a:defRPr", props.getDefaultRun(), context);
		}
		writeParagraphProp(20, props, context);
		writer.endElement(false);
	}

	public static void writeNonVisualProps(String name, SvgStyleRecord owner, WriteContext context) {
		if (owner == null) {
			return;
		}
		XmlWriter2 writer = context.writer;
		writer.startElement(Format.format("{0}:cNvPr", name));
		// The id attribute is taken from kind and the name attribute from value.
		writer.writeAttr("id", Integer.toString(owner.kind));
		writer.writeAttr("name", owner.value);
		writer.writeStringAttr("descr", owner.localName);
		writer.writeBoolAttr("hidden", owner.selected);
		LinkData link = owner.primaryStyle;
		if (link != null) {
			XmlUtils.writeHyperlink("a:hlinkClick", link.relId, link.tooltip, link.action, (KeyedList) link.children, context);
		}

		ShapeWriter.writeChildren((KeyedList)owner.children, context);
		writer.endElement(false);
	}

	public static float clampOpacity(int context, float owner) {
		// Only kinds 22 and 27 are clamped to 0..1, so 1.4 becomes 1 and -0.2 becomes 0. Every
		// other kind is returned unchanged.
		return switch (context) {
			case 22, 27 -> (float) Clamps.clamp(owner, 0, 1);
			default -> owner;
		};
	}

	public static void writeBodyProps(int name, Settings2 context, XmlWriter2 props) {
		Object value = ((AttributeArray)context.container).values.getValue(name);
		// A missing rotation defaults to -60000000 when property 9 is set.
		if ((value == null) && (name == 8) && (Boolean) context.getProperty(9)) {
			value = new ArcAngle(-6E07);
		}

		if (value == null) {
			return;
		}
		switch (name) {
			case 0:
				// The anchor comes from getAnchor rather than the stored value, which only gates
				// whether the attribute is written.
				int anchor = context.getAnchor();
				props.writeStringAttr("anchor", Units.ANCHOR.toXml(anchor, ""));
				return;
			case 1:
				props.writeValue("anchorCtr", value);
				return;
			case 2:
				props.writeValue("spcFirstLastPara", value);
				return;
			case 3:
				props.writeValue("numCol", value);
				return;
			case 4:
				// Property 4 is read as an Integer, and only the value 1 counts as right-to-left.
				boolean rightToLeft = ((Integer) context.getProperty(4)) == 1;
				props.writeAttr("rtlCol", rightToLeft ? "1" : "0");
				return;
			case 5:
				props.writeValue("forceAA", value);
				return;
			case 6:
				props.writeValue("fromWordArt", value);
				return;
			case 7:
				props.writeBoolAttr("upright", context.isUpright());
				return;
			case 8:
				props.writeDoubleAttr("rot", ((ArcAngle) value).milliseconds);
				return;
			case 10:
				props.writeValue("spcCol", value);
				return;
			case 13:
				int vert = context.getVert();
				props.writeStringAttr("vert", Units.VERT.toXml(vert, ""));
				return;
			case 14:
				int wrap = context.getWrap();
				props.writeStringAttr("wrap", Units.WRAP.toXml(wrap, ""));
				return;
			case 12:
				int vertOverflow = context.getVertOverflow();
				props.writeStringAttr("vertOverflow", Units.VERT_OVERFLOW.toXml(vertOverflow, ""));
				return;
			case 11:
				int horizontalOverflow = (Integer) context.getProperty(name);
				props.writeStringAttr("horzOverflow", Units.HORZ_OVERFLOW.toXml(horizontalOverflow, ""));
				return;
			case 16:
				props.writeValue("lIns", value);
				return;
			case 17:
				props.writeValue("tIns", value);
				return;
			case 18:
				props.writeValue("rIns", value);
				return;
			case 19:
				props.writeValue("bIns", value);
				return;
			case 15:
				props.writeValue("compatLnSpc", value);
				return;
		}
	}

	public static void writeNonVisualShape(String shape, AbstractElement context, WriteContext owner) {
		if (context.style == null) {
			return;
		}
		// These prefixes get no nv wrapper element. cNvPr is written only when the render context
		// code is 17.
		if ("wpg".equals(shape) || "wpc".equals(shape) || "wps".equals(shape) || "wp".equals(shape)) {
			if ((context.getRenderContext() != null) && (context.getRenderContext().getCode() == 17)) {
				ChartXmlWriter.writeNonVisualProps(shape, context.style.props, owner);
			}
			ChartXmlWriter.writeNonVisualShapeProps(shape, owner, context);
			return;
		}

		String propertyName = switch (context.style.getType()) {
		    case 0 -> "nvCxnSpPr";
		    case 1 -> "nvGraphicFramePr";
		    case 2 -> "nvGrpSpPr";
		    case 3 -> "nvPicPr";
		    case 4 -> "nvSpPr";
		    case 5 -> "nvContentPartPr";
		    // Any holder type outside 0 through 5 is rejected.
		    default -> throw new IllegalArgumentException("Unexpected non-visual properties holder.");
		};

		propertyName = Format.format("{0}:{1}", shape, propertyName);
		Writer writer = owner.writer;
		writer.startElement(propertyName);
		// Type 5 (nvContentPartPr) is written without cNvPr.
		if (context.style.getType() != 5) {
			ChartXmlWriter.writeNonVisualProps(shape, context.style.props, owner);
		}
		ChartXmlWriter.writeNonVisualShapeProps(shape, owner, context);
		writer.endElement(false);
	}

	public static void writeParagraphProp(int index, ParagraphProps context, WriteContext properties1) {
		int value1;
		XmlWriter2 writer = properties1.writer;
		Object value = ((AttributeArray)context.container).values.getValue(index);
		if (value == null) {
			return;
		}
		switch (index) {
			case 12:
				ChartXmlWriter.writeLineSpacing("a:lnSpc", (LineSpacing) value, writer);
				return;
			case 2:
				writer.writeValue("defTabSz", value);
				return;
			case 3:
				writer.writeValue("eaLnBrk", value);
				return;
			case 4:
				int fontAlign = (Integer) context.getProperty(4);
				writer.writeStringAttr("fontAlgn", Units.FONT_ALIGN.toXml(fontAlign, ""));
				return;
			case 5:
				writer.writeValue("hangingPunct", value);
				return;
			case 7:
				writer.writeValue("latinLnBrk", value);
				return;
			case 13:
				ChartXmlWriter.writeLineSpacing("a:spcAft", (LineSpacing) value, writer);
				return;
			case 14:
				ChartXmlWriter.writeLineSpacing("a:spcBef", (LineSpacing) value, writer);
				return;
			case 8:
				writer.writeValue("marL", value);
				return;
			case 9:
				writer.writeValue("marR", value);
				return;
			case 0:
				writer.writeValue("lvl", value);
				return;
			case 6:
				writer.writeValue("indent", value);
				return;
			case 1:
				int alignment = context.getAlignment();
				value1 = Units.clampAlign(alignment);
				// When the alignment has no drawing equivalent, the clamped value is written
				// anyway. The warning is reported only when an owner is present.
				if (value1 != alignment) {
					String message = Format.format(
						"The alignment {0} is not supported by drawing paragraphs. It has been replaced with the {1} value.",
						XmlUtils.formatAlign(context.getAlignment()),
						XmlUtils.formatAlign(Units.clampAlign(context.getAlignment())));

					Owner owner = properties1.owner;
					if (owner != null) {
						FontContext.report(65536, 2, message, owner);
					}
				}
				alignment = context.getAlignment();
				writer.writeStringAttr("algn", Units.ALIGN.toXml(Units.clampAlign(alignment), ""));
				return;
			case 10:
				writer.writeValue("rtl", value);
				return;
			case 16:
				BulletSize size = (BulletSize) value;
				boolean asChart = writer.mode == 2;
				value1 = size.type;
				switch (value1) {
					case 0:
						ElementWriter.writeElement(writer, "a:buSzTx", null, false);
						return;
					case 1:
						// The element is closed only when openElementWith reports that it opened
						// one. A size type other than 0, 1 or 2 writes nothing.
						if (!writer.openElementWith("a:buSzPts", "val", size.value)) {
							return;
						}
						break;
					case 2:
						double valString = size.value;
						PercentFormat format = PercentScales.format;
						// The stored size is divided by 100000, so 150000 gives 1.5 before
						// scaling. Writer mode 2 selects the chart scaling.
						if (!writer.openElementWith("a:buSzPct", "val", PercentScales.scale(valString / 100000.0, asChart))) {
							return;
						}
						break;
					default:
						return;
				}
				writer.endElement(false);
				return;
			case 17:
				BulletColor color = (BulletColor) value;
				// A null color means the bullet follows the text color, written as the empty
				// buClrTx marker.
				if (color.color == null) {
					ElementWriter.writeElement(writer, "a:buClrTx", null, false);
				} else {
					writer.startElement("a:buClr");
					XmlUtils.writeColor("a", color.color, properties1);
					writer.endElement(false);
				}
				return;
			case 18:
				BulletFont bulletFont = (BulletFont) value;
				// A null font means the bullet follows the text font, written as buFontTx.
				if (bulletFont.font == null) {
					ElementWriter.writeElement(writer, "a:buFontTx", null, false);
				} else {
					String propertyName = "a:buFont";
					writeFontProps(propertyName, bulletFont.font, writer);
				}
				return;
			case 15:
				BulletProps props = (BulletProps) value;
				XmlWriter2 writer1 = properties1.writer;
				value1 = props.type;
				if (value1 == 0) {
					ElementWriter.writeElement(writer1, "a:buNone", null, false);
				} else if (value1 == 2) {
					if (writer1.openElementWith("a:buChar", "char", props.bulletChar)) {
						writer1.endElement(false);
					}
				} else {
					// Type 0 and type 2 are handled above. What remains is a picture bullet or an
					// auto-number bullet, and a non-picture bullet always takes the auto-number
					// path.
					if (value1 != 0 && !props.isPicture() && props.type != 2) {
						writer1.openElementWith("a:buAutoNum", "type", Units.AUTO_NUM.toXml(props.type, ""));
						int startAt = props.startAt;
						// A start of 1 is the default and is omitted.
						if (startAt != 1) {
							writer1.writeIntAttr("startAt", startAt);
						}
					} else {
						if (!props.isPicture()) {
							return;
						}
						writer1.startElement("a:buBlip");
						DiagramWriter.writeBlip(props.blip, properties1, "a:blip");
					}
					writer1.endElement(false);
				}
				return;
			case 19:
				TabStopList tabs = (TabStopList) value;
				// An empty tab list writes no tabLst element at all.
				if (tabs.tabStops.count == 0) {
					return;
				}

				Tab tab;
				XmlWriter2 writer2 = properties1.writer;
				String localName = "a:tabLst";
				writer2.startElement(localName);
				int i = 0;
				while (i < tabs.tabStops.count) {
					tab = tabs.getTabStop(i);
					value1 = tab.alignment;
					String alignStr = Units.TAB_ALIGN.toXml(value1, "");
					if (writer2.openElementWith("a:tab", "pos", tab.position, "algn", alignStr)) {
						writer2.endElement(false);
					}
					i = i + 1;
				}

				writer2.endElement(false);
				return;
			case 20:
				ShapeWriter.writeChildren((KeyedList) value, properties1);
				return;
		}
	}

	public static void writeOrgChartProps(String name, OrgChartProps context, WriteContext owner) {
		if (context == null) {
			return;
		}
		XmlWriter2 writer = owner.writer;
		// Child names reuse the prefix of the element name. For example, "x:y" gives "x:orgChart",
		// "x:chMax" and so on.
		String prefix = Format.split(name, ':')[0];
		writer.startElement(name);
		writeOrgChartChild(0, context, writer, prefix);
		writeOrgChartChild(1, context, writer, prefix);
		writeOrgChartChild(2, context, writer, prefix);
		writeOrgChartChild(3, context, writer, prefix);
		writeOrgChartChild(4, context, writer, prefix);
		writeOrgChartChild(5, context, writer, prefix);
		writeOrgChartChild(6, context, writer, prefix);
		writeOrgChartChild(7, context, writer, prefix);
		writeOrgChartChild(8, context, writer, prefix);
		writer.endElement(false);
	}

	public static int computeNodeOffset(BoxLayoutNode spaced) {
		BoxValue box = (BoxValue) spaced.box;
		Calendar caret = (Calendar)((BlockNode) spaced.getParent()).calendar;
		// Find the box entry that belongs to the parent block.
		while (true) {
			if (box == null) {
				box = null;
				break;
			}
			if (box.calendar == caret) {
				break;
			}
			box = box.next;
		}

		// This throws when no box entry matches the parent block's calendar, so the caller must
		// guarantee a match exists.
		Objects.requireNonNull(box);

		Objects.requireNonNull((BlockNode) spaced.getParent());

		int offset = 0;
		LayoutNode parent = spaced.getParent();
		// Each spaced block adds its width, its spacing and its left padding to the offset. For
		// example, spacing 10, padding 5 and width 100 add 115. The walk stops at the first block
		// that is not spaced, or when the box list runs out.
		while (parent instanceof BlockNode block) {
			// The box entry moves forward only when the block belongs to a different calendar, so
			// consecutive blocks of one calendar share an entry.
			if (box.calendar != block.calendar) {
				box = box.next;
			}

			if (box != null && block.spaced) {

				int leftPadding = XmlUtils.getSpacing(block);
				int rightPadding = leftPadding + block.getLeftPadding();
				int totalWidth = block.getWidth() + rightPadding;
				offset += totalWidth;
			} else {
				break;
			}
			parent = block.getNextChild();
		}

		return offset;
	}

	public static void writeLockProp(int property, AttributeMap2 index, XmlWriter2 context) {
		String propName;
		Object value = index.values.getValue(property);
		if (value == null) {
			return;
		}
		// An unknown lock index throws only when a value is stored for it. Unset indices return
		// before this point.
		propName = switch (property) {
			case 0 -> "noGrp";
			case 1 -> "noSelect";
			case 2 -> "noRot";
			case 3 -> "noChangeAspect";
			case 4 -> "noMove";
			case 5 -> "noResize";
			case 6 -> "noEditPoints";
			case 7 -> "noAdjustHandles";
			case 8 -> "noChangeArrowheads";
			case 9 -> "noChangeShapeType";
			case 10 -> "noDrilldown";
			case 11 -> "noUngrp";
			case 12 -> "noCrop";
			case 13 -> "noTextEdit";
			default -> throw new IllegalArgumentException("Unexpected lock type.");
		};

		context.writeValue(propName, value);
	}

	public static void writeFontProps(String name, FontProps node, XmlWriter2 value) {
		if (node != null) {
			value.startElement(name);
			value.writeAttr("typeface", node.getTypeface());

			if (node.panose == null) {
				// A null panose is stored back on the node as "", so writing changes the node.
				node.panose = "";
			}
			value.writeStringAttr("panose", node.panose);
			// A pitch family of 0 and a charset of 1 are treated as defaults and omitted.
			if (node.pitchFamily != 0) {
				value.writeIntAttr("pitchFamily", node.pitchFamily);
			}

			if (node.charset != 1) {
				value.writeIntAttr("charset", node.charset);
			}

			value.endElement(false);
		}
	}

	public static void writeOrgChartChild(int layer, OrgChartProps lastSibling, XmlWriter2 table, String propertyName) {
		Object value = ((AttributeArray)lastSibling.container).values.getValue(layer);
		if (value == null) {
			return;
		}

		switch (layer) {
			case 0:
				table.writeValueElement(Format.format("{0}:orgChart", propertyName), "val", value);
				return;
			case 1:
				table.writeValueElement(Format.format("{0}:chMax", propertyName), "val", ((ChartLevel) value).value);
				return;
			case 2:
				table.writeValueElement(Format.format("{0}:chPref", propertyName), "val", ((ChartLevel) value).value);
				return;
			case 3:
				table.writeValueElement(Format.format("{0}:bulletEnabled", propertyName), "val", value);
				return;
			case 4:
				table.writeValueElement(Format.format("{0}:dir", propertyName), "val", OrgEnums.DIRECTION.toXml((Integer) value, ""));
				return;
			case 5:
				table.writeValueElement(Format.format("{0}:hierBranch", propertyName), "val", OrgEnums.HIER_BRANCH.toXml((Integer) value, ""));
				return;
			case 6:
				table.writeValueElement(Format.format("{0}:animOne", propertyName), "val", OrgEnums.ANIM_ONE.toXml((Integer) value, ""));
				return;
			case 7:
				table.writeValueElement(Format.format("{0}:animLvl", propertyName), "val", OrgEnums.ANIM_LVL.toXml((Integer) value, ""));
				return;
			case 8:
				table.writeValueElement(Format.format("{0}:resizeHandles", propertyName), "val", OrgEnums.RESIZE_HANDLES.toXml((Integer) value, ""));
				return;
		}
	}

	public static void writeGroupShapeProps(String name, ContainerNode context, WriteContext properties) {
		XmlWriter2 writer = properties.writer;
		writer.startElement(Format.format("{0}:grpSpPr", name));
		// bwMode is written only for kinds 9 and 3, which must be GraphicFrame instances for the
		// cast.
		if ((context.getKind() == 9) || (context.getKind() == 3)) {
			writer.writeTwoAttrs("bwMode",
				Units.toBw(((GraphicFrame) context).bwMode),
				Units.toBw(1));
		}

		XmlUtils.writeTransform("a:xfrm", context.transform, properties);
		DiagramWriter.writeEffects(context.getEffectList(), properties, false);
		DiagramWriter.writeLayers(context.effects, properties, false);
		ColorWriter.writeColors(context.colorSet, properties, false);
		ShapeWriter.writeChildren(context.attrs, properties);
		writer.endElement(false);
	}

	public static int computeSpan(BoxLayoutNode node) {
		node.getParent();
		node.getParent();

		BoxValue boxValue = (BoxValue) node.box;
		// A single box entry is measured by walking the spaced parents; any other count uses the
		// parent block's own span.
		if (boxValue.getCount() != 1) {
			return XmlUtils.measureSpan((BlockNode) node.getParent());
		} else {
			return ChartXmlWriter.computeNodeOffset(node);
		}
	}

	public static void writeEnumAttr(int prop, XmlWriter2 context, String localName) {
		// Value 1 is treated as the default, and no element is written for it.
		if (prop == 1) {
			return;
		}
		if (context.openElementWith(localName, "val", ChartEnums.VALUE_ENUM.toXml(prop, ""))) {
			context.endElement(false);
		}
	}

	public static void writeStyleRef(String lastSibling, Properties writer, String[] firstSibling, String localName, WriteContext context) {
		XmlWriter2 parent = context.writer;
		String elementName = ChartXmlWriter.csName(localName);
		parent.startElement(elementName);
		parent.writeStringAttr("idx", lastSibling);
		// The mods attribute is written only for a non-empty array, joined with single spaces.
		if ((firstSibling != null) && (firstSibling.length > 0)) {
			parent.writeStringAttr("mods", Format.join(" ", firstSibling));
		}

		if (writer != null) {
			// Kind 7 is a style color with its own modifiers and is written as cs:styleClr. Every
			// other color goes through the regular color writer.
			if (writer.getKind() == 7) {
				StyleColor color = (StyleColor) writer;
				XmlWriter2 colorWriter = context.writer;
				colorWriter.startElement("cs:styleClr");
				colorWriter.writeStringAttr("val", color.value);
				ChartXmlWriter.writeItems("a", color.getModifiers(), context);
				colorWriter.endElement(false);
			} else {
				XmlUtils.writeColor("a", writer, context);
			}
		}

		elementName = ChartXmlWriter.csName(localName);
		parent.endElement(false);
	}

	public static void writeDisplayUnits(DisplayUnits context, WriteContext owner, boolean value2) {
		if (!context.isSet()) {
			return;
		}

		XmlWriter2 writer = owner.writer;
		String elementName = value2 ? "units" : "dispUnits";
		String legacyPrefix = ChartXmlWriter.prefixName(elementName, value2);
		writer.startElement(legacyPrefix);

		// Unit code 0 writes no unit. In the value2 form, unit 1 is omitted. In the other form,
		// unit 1 writes custUnit with the custom value, and every other code writes builtInUnit.
		if (context.unitCode != 0) {
			if (value2) {
				if (context.unitCode != 1) {
					writer.writeStringAttr("unit", ChartEnums.UNIT_ENUM.toXml(context.unitCode, ""));
				}
			} else if (context.unitCode != 1) {
				String text = "builtInUnit";
				legacyPrefix = ChartXmlWriter.prefixName(text, value2);
				writer.writeValueElement(legacyPrefix, "val", ChartEnums.UNIT_ENUM.toXml(context.unitCode, ""));
			} else {
				String text = "custUnit";
				legacyPrefix = ChartXmlWriter.prefixName(text, value2);
				writer.writeValueElement(legacyPrefix, "val", Numbers.toText(context.customValue));
			}
		}

		ShapeBase label = context.labelShape;
		if (label != null) {
			XmlWriter2 writer2 = owner.writer;
			String text = value2 ? "unitsLabel" : "dispUnitsLbl";
			legacyPrefix = ChartXmlWriter.prefixName(text, value2);
			writer2.startElement(legacyPrefix);
			// A manual layout is written only in the form without value2.
			if (!value2) {
				ChartXmlWriter.writeManualLayout(ChartXmlWriter.getChartPrefix(value2), label.layout, owner, value2);
			}

			ChartXmlWriter.writeShapeProperties(label.getLeaderLines(), owner, value2, null);
			ChartXmlWriter.writeTextProperties(label.getContext(), owner, value2);
			ChartXmlWriter.writeSeriesText(label.textStyle, owner, value2);
			UnitWriter.writeUnit(ChartXmlWriter.getChartPrefix(value2), null, label.format, owner, text, value2, writer2, false);
		}

		String prefix = ChartXmlWriter.getChartPrefix(value2);
		UnitWriter.writeUnit(prefix, null, context.labelNode, owner, elementName, value2, writer, false);
	}

	public static void writeNumericCache(String val, NumberCache section, WriteContext cache, boolean xml) {
		if ((section == null) || (section.size() <= 0)) {
			return;
		}
		// Kind 0 writes no element, even when the cache has entries.
		if (section.kind == 0) {
			return;
		}
		XmlWriter2 writer = cache.writer;
		writer.startElement(val);

		// A format code is written only for cache kind 2.
		if ((section.kind == 2) && Strings.isValid(section.formatCode)) {
			writer.writeTextElement(ChartXmlWriter.prefixName("formatCode", xml), section.formatCode);
		}

		String name = "ptCount";
		String item = "val";
		writer.writeValueElement(ChartXmlWriter.prefixName(name, xml), item, section.size());
		if (section.kind == 3) {
			writeMultiLevelStrings(section, writer, false);
		} else {
			for (Value value : section) {
				// Points of type 0 are skipped, but ptCount above still counts every entry. Each
				// written point keeps its own idx, so gaps are expected.
				if (value.type == 0) {
					continue;
				}

				writer.startElement(ChartXmlWriter.prefixName("pt", xml));
				writer.writeIntAttr("idx", value.index);
				if (value.type == 1) {
					writer.writeTextElement(ChartXmlWriter.prefixName("v", xml), value.getText());
				}

				if (value.type == 2) {
					NumericValue number = (NumericValue) value;
					if (Strings.isValid(number.format)) {
						writer.writeStringAttr("formatCode", number.format);
					}

					// NaN values are written as "#N/A" rather than as a number.
					String numberText = Double.isNaN(number.value) ? "#N/A" : Numbers.toText(number.value);
					writer.writeTextElement(ChartXmlWriter.prefixName("v", xml), numberText);
				}

				ChartXmlWriter.prefixName("pt", xml);
				writer.endElement(false);
			}
		}

		ShapeWriter.writeNamedChildren(ChartXmlWriter.getChartPrefix(xml), null, (KeyedList) section.owner, cache);
		writer.endElement(false);
	}

	/**
	 * Infinite, NaN, zero and negative values all return 0. For example, -3.5 gives 0 and 2.5
	 * stays 2.5.
	 */
	public static float sanitizeFloat(Size owner) {
		if (Float.isInfinite(owner.value)) {
			return 0;
		}
		return owner.value > 0 ? owner.value : 0;
	}
}
