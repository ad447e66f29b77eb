/*
 * Translates between external numeric property ids and the slots, fonts, fills and extension
 * entries of a ProtoMessage. getProperty, setProperty and hasProperty switch on the same ids and
 * convert units along the way, for example doubling sizes on read and halving them on write. The
 * aliases 250, 260 and 350 share the slots of 60, 70 and 190. applyProperty only raises the mapped
 * slot's flag in the element's AttributeArray. collectProperties runs propertyIds through
 * getProperty into an Emitter, so an id missing from that list is never collected.
 */
package app.layout;

import app.font.FontUtils;
import app.text.ColorValue;
import app.text.NumberUtil;
import app.layout.util.Strings;

/**
 * Reads and writes element properties by numeric property id.
 */
public final class PropertyAccessor
{
	/**
	 * Sets the order of collection; the aliases 250, 260 and 350 are left out, so each value is
	 * read once under its main id.
	 */
	public static int[] propertyIds = new int[] {190, 220, 150, 230, 270, 235, 240, 60, 70, 140, 300, 80, 120, 110, 210, 160, 830, 20, 825, 810, 815, 820, 340, 390, 380};

	/**
	 * Maps the property id to the element's own property id and passes it to the element data.
	 * @param element
	 * @param property
	 */
	public static void applyProperty(ProtoMessage element, int property)
	{
		int targetId;

		// Ids without a case, such as 210 and 810 to 830, return without flagging. element.data
		// must be an AttributeArray or the cast below fails.
		switch (property)
		{
			case 20:
				targetId = 21;
				break;
			case 190:
			case 350:
				targetId = 17;
				break;
			case 230:
				targetId = 22;
				break;
			case 235:
				targetId = 23;
				break;
			case 240:
				targetId = 24;
				break;
			case 270:
				targetId = 25;
				break;
			case 80:
			{
				// 80 and 300 share slot 16 and flag it only when the orientation matches: 1 for
				// 80, 2 for 300. 110 and 120 work the same way for slot 4 with header kind.
				if (element.getOrientation() != 1)
				{
					return;
				}

				targetId = 16;
				break;
			}
			case 300:
			{
				if (element.getOrientation() != 2)
				{
					return;
				}

				targetId = 16;
				break;
			}
			case 110:
			{
				if (element.getHeaderKind() != 1)
				{
					return;
				}

				targetId = 4;
				break;
			}
			case 120:
			{
				if (element.getHeaderKind() != 2)
				{
					return;
				}

				targetId = 4;
				break;
			}
			case 150:
				targetId = 15;
				break;
			case 140:
				targetId = 18;
				break;
			case 340:
			case 380:
			case 390:
				targetId = 10;
				break;
			case 220:
				targetId = 8;
				break;
			case 160:
				targetId = 19;
				break;
			case 60:
			case 250:
				targetId = 1;
				break;
			case 70:
			case 260:
				targetId = 7;
				break;
			default:
				return;
		}

		AttributeArray data = ((AttributeArray)element.data);
		data.propertyFlags.set(targetId);
	}

	public static FontRef resolveStringValue(FontProps item, int defaultId, Theme ctx)
	{
		// A null item, or a typeface that resolves to no text, falls back to a FontRef built from
		// defaultId.
		String declaredFont = item != null ? FontResolver.resolveFontName(item.getTypeface(), ctx) : "";
		if (Strings.hasText(declaredFont))
		{
			// font is explicitly declared at attribute
			FontRef font = FontRef.ofName(declaredFont);
			return font;
		}
		else
		{
			// font is built from the default id
			return new FontRef(defaultId);
		}
	}

	/**
	 * Gets attribute value for property from element
	 * @param element
	 * @param property
	 * @param ctx
	 * @param raw when true, the shape kind and the fill are returned as-is
	 * @return
	 */
	public static Object getProperty(ProtoMessage element, int property, Theme ctx, boolean raw)
	{
		// Returns null for ids without a case or with no stored value; collectProperties treats
		// that as absent.
		switch (property)
		{
			case 60:
			case 250:
			{
				return BoolExpr.of((Boolean)element.getProperty(1));
			}
			case 70:
			case 260:
			{
				return BoolExpr.of((Boolean)element.getProperty(7));
			}
			case 20:
			{
				if (element.getFillColor() != null)
				{
					return element.getFillColor().resolve(ctx, null);
				}
				else
				{
					return null;
				}
			}
			case 230:
			{
				return resolveStringValue(element.getPrimaryFont(), 131076, ctx);
			}
			case 235:
			{
				return resolveStringValue((FontProps)element.getProperty(23), 131075, ctx);
			}
			case 240:
			{
				// Falls back to the primary font when there is no secondary font.
				return resolveStringValue(element.getSecondaryFont() != null ? element.getSecondaryFont() : element.getPrimaryFont(), 131076, ctx);
			}
			case 270:
			{
				return resolveStringValue((FontProps)element.getProperty(25), 131074, ctx);
			}
			case 190:
			case 350:
			{
				// Doubles and truncates, so a scaled size of 11.5 gives 23. setProperty halves
				// with integer division and multiplies by 100, so 24 is stored as 1200.
				return (int)(2.0d * element.getScaledSize().toDouble());
			}
			case 220:
			{
				return (int)(2.0d * ((GradientFill)element.getProperty(8)).toDouble());
			}
			case 150:
			{
				return app.font.DataLabel.toTwentieths(((GradientFill)element.getProperty(15)).toDouble());
			}
			case 210:
			{
				// 0 when nearly zero, 2 when negative, 1 when positive. setProperty maps the codes
				// back to 0, -0.25 and 0.3, so any positive offset reads back as 0.3 after a round
				// trip.
				double fs = element.getBaselineOffset();
				if (NumberUtil.nearlyEquals(fs, 0.0))
				{
					return 0;
				}
				if (fs < 0)
				{
					return 2;
				}
				return 1;
			}
			case 160:
			{
				// Only a fill of category 5 is cast to SolidFill. A resolved color with alpha 0
				// and no modifiers is rebuilt as new ColorValue(255, col).
				if (element.getFill() != null && element.getFill().getCategory() == 5)
				{
					SolidFill colorProp = (SolidFill)element.getFill();
					ColorValue col = colorProp.getColor().resolve(ctx, null);
					if (col.getAlpha() == 0 && colorProp.getColor().getModifiers() == null)
					{
						col = new ColorValue(255, col);
					}
					return col;
				}
				else
				{
					return null;
				}
			}
			case 110:
			{
				return BoolExpr.of(element.getHeaderKind() == 1);
			}
			case 120:
			{
				return BoolExpr.of(element.getHeaderKind() == 2);
			}
			case 140:
			{
				return element.getRotation();
			}
			case 300:
			{
				return BoolExpr.of(element.getOrientation() == 2);
			}
			case 80:
			{
				return BoolExpr.of(element.getOrientation() == 1);
			}
			case 340:
			case 380:
			case 390:
			{
				if (raw)
				{
					return element.getShapeKind();
				}

				// Outside raw mode the kind is returned only under its group's id: 340 for primary
				// types, 390 for secondary ones and 380 otherwise. A secondary kind thus gives
				// null for 340 and 380, and collectProperties records it under 390 alone.
				int type = element.getShapeKind();
				int rawPropertyId = Geometry.isPrimaryType(type) ? 340 : Geometry.isSecondaryType(type) ? 390 : 380;
				if (rawPropertyId == property)
				{
					return element.getShapeKind();
				}
				else
				{
					return null;
				}
			}
			case 810:
			{
				if (element.extra != null && element.extra.get(5) != null)
				{
					AnchorExtension extra = (AnchorExtension)element.extra.get(5).getValue();
					// The extension's value goes through ValueConverter.normalize before the
					// extension is returned.
					extra.value = ValueConverter.normalize(extra.value);
					return extra;
				}
				else
				{
					return null;
				}
			}
			case 815:
			{
				if (element.extra != null && element.extra.get(6) != null)
				{
					BoundsExtension extra = (BoundsExtension)element.extra.get(6).getValue();
					extra.value = ValueConverter.normalize(extra.value);
					return extra;
				}
				else
				{
					return null;
				}
			}
			case 820:
			{
				if (element.extra != null && element.extra.get(7) != null)
				{
					return element.extra.get(7).getValue();
				}
				else
				{
					return null;
				}
			}
			case 825:
			{
				ParagraphProps oldStyle = (ParagraphProps)element.getProperty(20);
				// Sets spacing to 9525.0 on the result of copyParagraphProps when its spacing is
				// zero.
				ParagraphProps neutral = ValueConverter.copyParagraphProps(oldStyle, false);
				if (NumberUtil.isZero(neutral.getSpacing()))
				{
					neutral.setSpacing(9525.0);
				}
				return neutral;
			}
			case 830:
			{
				if (element.getFill() != null)
				{
					FillBase color = element.getFill();
					if (raw)
					{
						return color;
					}
					else
					{
						return ValueConverter.convertFill(color);
					}
				}
				else
				{
					return null;
				}
			}
		}

		return null;
	}

	/**
	 * Assigns property value to element; if type of property value doesn't match expected type of property, a ClassCastException occurs
	 * @param element
	 * @param property
	 * @param value
	 * @param ctx
	 */
	public static void setProperty(ProtoMessage element, int property, Object value, Theme ctx)
	{
		// Ids without a case, such as 810, 815, 820 and 825, are ignored. value must have the type
		// getProperty returns for the same id: BoolExpr for flags, Integer for sizes, codes and
		// rotation, and ColorValue for colors.
		switch (property)
		{
			case 60:
			case 250:
			{
				element.setPrimaryFlag(((BoolExpr)value).getValue());
				return;
			}
			case 70:
			case 260:
			{
				element.setSecondaryFlag(((BoolExpr)value).getValue());
				return;
			}
			case 20:
			{
				element.setProperty(21, Properties.fromColor((ColorValue)value));
				break;
			}
			case 230:
			{
				// Each font id stores a new FontProps in its own slot, then sets its typeface
				// through FontRef.toFontRef.
				element.setProperty(22, new FontProps());
				element.getPrimaryFont().typeface = FontRef.toFontRef(value, ctx);
				return;
			}
			case 235:
			{
				element.setProperty(23, new FontProps());
				((FontProps)element.getProperty(23)).typeface = FontRef.toFontRef(value, ctx);
				return;
			}
			case 240:
			{
				element.setProperty(24, new FontProps());
				element.getSecondaryFont().typeface = FontRef.toFontRef(value, ctx);
				return;
			}
			case 270:
			{
				element.setProperty(25, new FontProps());
				((FontProps)element.getProperty(25)).typeface = FontRef.toFontRef(value, ctx);
				return;
			}
			case 830:
			{
				element.setProperty(19, (FillBase)value);
				break;
			}
			case 300:
			{
				// False writes orientation 0 for either id, so clearing 300 also clears an
				// orientation set through 80.
				element.setOrientation(((BoolExpr)value).getValue() ? 2 : 0);
				return;
			}
			case 80:
			{
				element.setOrientation(((BoolExpr)value).getValue() ? 1 : 0);
				return;
			}
			case 190:
			case 350:
			{
				element.setProperty(17, new GradientFill(((Integer)value) / 2 * 100));
				return;
			}
			case 210:
			{
				int scale = (Integer)value;
				switch (scale)
				{
					case 1:
						element.setBaselineOffset(0.3);
						break;
					case 2:
						element.setBaselineOffset(-0.25);
						break;
					default:
						element.setBaselineOffset(0);
						break;
				}
				return;
			}
			case 220:
			{
				element.setProperty(8, new GradientFill(((Integer)value) / 2 * 100));
				return;
			}
			case 160:
			{
				element.setProperty(19, new SolidFill(Properties.fromColor((ColorValue)value)));
				return;
			}
			case 150:
			{
				// Reverses the twentieths conversion: 250 gives 12.5, truncated to 12 and stored
				// as 1200.
				element.setProperty(15, new GradientFill((int)((double)((Integer)value) / 20.0) * 100));
				return;
			}
			case 110:
			{
				// As with orientation, false stores header kind 0 whichever kind was set.
				element.setHeaderKind(((BoolExpr)value).getValue() ? 1 : 0);
				return;
			}
			case 120:
			{
				element.setHeaderKind(((BoolExpr)value).getValue() ? 2 : 0);
				return;
			}
			case 140:
			{
				element.setRotation((Integer)value);
				return;
			}
			case 340:
			case 380:
			case 390:
			{
				// All three shape ids write slot 10 without the group check used by getProperty.
				element.setProperty(10, (int)value);
				return;
			}
		}
	}

	/**
	 * Use this method to make check that property is explicitly specified at element and its value may be get.
	 * @param element
	 * @param property
	 * @return
	 */
	public static boolean hasProperty(ProtoMessage element, int property)
	{
		// 810, 815 and 820 check extension entries 5, 6 and 7 rather than slots. 160 and 830 both
		// report slot 19, and unknown ids give false.
		switch (property)
		{
			case 60:
			case 250:
			{
				return element.hasProperty(1);
			}
			case 70:
			case 260:
			{
				return element.hasProperty(7);
			}
			case 20:
			{
				return element.hasProperty(21);
			}
			case 230:
			{
				return element.hasProperty(22);
			}
			case 235:
			{
				return element.hasProperty(23);
			}
			case 240:
			{
				return element.hasProperty(24);
			}
			case 270:
			{
				return element.hasProperty(25);
			}
			case 190:
			case 350:
			{
				return element.hasProperty(17);
			}
			case 220:
			{
				return element.hasProperty(8);
			}
			case 150:
			{
				return element.hasProperty(15);
			}
			case 210:
			{
				return element.hasProperty(2);
			}
			case 160:
			{
				return element.hasProperty(19);
			}
			case 110:
			case 120:
			{
				return element.hasProperty(4);
			}
			case 140:
			{
				return element.hasProperty(18);
			}
			case 300:
			case 80:
			{
				return element.hasProperty(16);
			}
			case 340:
			case 380:
			case 390:
			{
				return element.hasProperty(10);
			}
			case 810:
			{
				return element.extra != null && element.extra.get(5) != null;
			}
			case 815:
			{
				return element.extra != null && element.extra.get(6) != null;
			}
			case 825:
			{
				return element.hasProperty(20);
			}
			case 820:
			{
				return element.extra != null && element.extra.get(7) != null;
			}
			case 830:
			{
				return element.hasProperty(19);
			}
		}

		return false;
	}

	/**
	 * Collects property values from element by subsequent calling {@link #getProperty(ProtoMessage, int, ThemeContext, boolean)}. Works in combination with {@link #setProperty(ProtoMessage, int, Object,
	 * ThemeContext)} and {@link #propertyIds}
	 */
	public static Emitter collectProperties(ProtoMessage element, Theme ctx)
	{
		Emitter result = new Emitter();
		for (int p : propertyIds)
		{
			// raw is false, so fills and shape kinds are collected in converted form; null results
			// stay out of the Emitter.
			Object p1 = PropertyAccessor.getProperty(element, p, ctx, false);

			if (p1 == null)
			{
				continue;
			}

			result.put(p, p1);
		}
		return result;
	}
}
