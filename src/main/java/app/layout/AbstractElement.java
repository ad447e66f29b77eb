/*
 * Reads and writes the settings of a drawable element, sending each request to one of four places:
 * a Geometry2 created on first use, the body settings of a text shape, the effect items of an
 * image, or the integer-keyed property map of the DrawingShape in state. Whether state isLinked
 * decides where names and flags come from: linked shapes read state attributes, other shapes read
 * style.record. Most setters write both places. Many short accessors only call a shared method
 * with a fixed code, so getters and setters with the same code read back the same stored value.
 */
package app.layout;

import app.font.DataLabel;
import app.font.PathUtils;
import app.text.Bounds;
import app.text.DecimalRounder;
import app.text.KeyedList;
import app.text.NumberUtil;
import app.text.SimilarityMatcher;

/**
 * Base for drawable elements, where behavior branches on getKind(). Kinds 0 and 8 are cast to
 * TextShape and kind 2 to ImageElement2; other kinds mostly get defaults. Members that cast state
 * require it to be a DrawingShape.
 */
public abstract class AbstractElement extends DrawingObject implements Cloneable
{
	public LayoutElement model;
	/**
	 * Getters that read style.record when state is not linked use style without a null check, so
	 * style must be set for shapes that are not linked.
	 */
	public ElementStyle style;
	/**
	 * Use getGeometry rather than this field, since the field stays null until first use.
	 */
	public Geometry2 geometry;
	/**
	 * Created on first call to setExtensionFlag; copyShape gives the copy new attrs but leaves
	 * this list as clone() produced it.
	 */
	public KeyedList<Extension> extensions;
	public KeyedList<Extension> attrs;
	public boolean visible;
	
	@Override
	public final void setOffsetX (int value)
	{
		// AffineShape geometries hold position in the translate fields and others in the origin
		// fields; getCountN and getCountM read the same pair.
		if (getGeometry () instanceof AffineShape)
			((AffineShape) getGeometry ()).translateX = value;
		else
			getGeometry ().originX = value;
	}
	
	/**
	 * Truncates sourceWidth toward zero; getCountP2 uses it when the geometry is not an
	 * AffineShape.
	 */
	final int getWidthValue ()
	{
		return (int) getGeometry ().sourceWidth;
	}
	
	@Override
	public final void setAlignment (int value)
	{
		// Only kinds 0 and 8 store an alignment; any other kind ignores the call.
		switch (getKind ())
		{
			case 8:
			case 0:
				TextShape shape = (TextShape) this;
				int result;
				// Body settings are created on the first write, so the setters below never meet a
				// null Settings2.
				if (shape.bodyProps == null) shape.bodyProps = new Settings2 ();
				Settings2 prefs = shape.getBodyProps ();
				// Values 1 and 2 are stored as they are; any other value, such as 5 or -1, is
				// stored as 0.
				switch (value)
				{
					case 1:
						result = 1;
						break;
						
					default:
						result = 0;
						break;
						
					case 2:
						result = 2;
						break;
				}
				prefs.setAlign (result);
				break;
				
		}
	}
	
	@Override
	public final void setHeight (int value)
	{
		// For a plain Geometry2 nothing changes; setHeightDouble is the path that updates
		// sourceHeight there.
		if (getGeometry () instanceof AffineShape)
			((AffineShape) getGeometry ()).height = value;
	}
	
	/**
	 * For kind 2 the image fill state must be a Border: side 256 reads top, 257 left, 258 right
	 * and 259 bottom, each passed through roundTo; unknown sides and all other kinds give 0.
	 */
	public final double getBorderValue (int side)
	{
		double result;
		switch (getKind ())
		{
			case 2:
				Border border = (Border) ((ImageElement2) this).shape.getFillState ();
				switch (side)
				{
					case 256:
						result = roundTo (border.top);
						break;
						
					case 257:
						result = roundTo (border.left);
						break;
						
					case 258:
						result = roundTo (border.right);
						break;
						
					case 259:
						result = roundTo (border.bottom);
						break;
						
					default:
						result = 0.0D;
						break;
						
				}
				break;
				
			default:
				result = 0.0D;
				break;
				
		}
		return result;
	}
	
	@Override
	public final void setWidth (int value)
	{
		if (getGeometry () instanceof AffineShape)
			((AffineShape) getGeometry ()).width = value;
	}
	
	public final boolean hasEffect (int effectType)
	{
		boolean result = false;
		switch (getKind ())
		{
			case 2:
				PartData items = (PartData) ((ImageElement2) this).shape.getContent ();
				// The size check only skips the loop for an empty list; the loop does not stop at
				// the first match.
				if (items.getItems ().size () > 0)
					for (CopyableValue p : items.getItems ())
						if (p.getCode () == effectType) result = true;
				break;
				
			default:
				break;
		}
		return result;
	}
	
	/**
	 * Reads the first item with code 15 as a Fraction, where 264 selects first and 265 second;
	 * with no such item, another code or another kind, the result is 0.5.
	 */
	public final double getEffectValue (int code)
	{
		switch (getKind ())
		{
			case 2:
				PartData items = (PartData) ((ImageElement2) this).shape.getContent ();
				if (items.getItems ().size () > 0)
					for (CopyableValue p : items.getItems ())
					{
						if (p.getCode () == 15)
							switch (code)
							{
								case 264:
									return ((Fraction) p).first;
									
								case 265:
									return ((Fraction) p).second;
									
								default:
									break;
							}
					}
				break;
				
			default:
				break;
		}
		return 0.5D;
	}
	
	@Override
	public final boolean isEnabledG ()
	{
		// True only for a Fillable element whose fill or outline is non-null.
		Fillable fillable = (Fillable) (Fillable.class.isInstance (this) ? this : null);
		if (fillable == null) return false;
		ParagraphProps outline;
		FillProps fill = fillable.getFill ();
		outline = fillable.getOutline ();
		return fill != null || outline != null;
	}
	
	public final void setEffectValue (int code, double value)
	{
		Fraction info;
		switch (getKind ())
		{
			case 2:
				ImageElement2 shape = (ImageElement2) this;
				// If the image has no shape, nothing is stored.
				if (shape.shape != null)
				{
					PartData items = (PartData) shape.shape.getContent ();
					info = null;
					for (int index = 0; index < items.getItems ().size (); index++)
						if (((CopyableValue) items.getItems ().get (index)).getCode () == 15)
						{
							info = (Fraction) items.getItems ().get (index);
							break;
						}
					// With no code-15 item a new Fraction is added, even when code is neither 264
					// nor 265, so later reads find one item to update.
					if (info == null)
					{
						info = new Fraction ();
						items.getItems ().add (info);
					}
					switch (code)
					{
						case 264:
							info.setFirst (value);
							break;
							
						case 265:
							info.setSecond (value);
							break;
							
						default:
							break;
							
					}
				}
				break;
				
			default:
				break;
		}
	}
	
	@Override
	public final boolean isEnabledH ()
	{
		switch (getKind ())
		{
			case 8:
			case 0:
				Class<TextStyle> type = TextStyle.class;
				// Body settings must already exist, because nothing here creates them;
				// setTextStyleFlag(true) makes this return true.
				Autofit style = ((TextShape) this).getBodyProps ().getAutofit ();
				TextStyle value = ((TextStyle) (type.isInstance (style) ? style : null));
				return value != null;
				
			default:
				return false;
		}
	}
	
	public final void setMargin (int code, double value)
	{
		switch (getKind ())
		{
			case 8:
			case 0:
				// The value is converted with DataLabel.toEmu before storing, and getMargin
				// reverses it. Codes 129 to 132 select insets A to D; other codes store nothing.
				int inset = DataLabel.toEmu (value);
				Settings2 prefs;
				TextShape shape = (TextShape) this;
				// The settings are created even for codes outside 129 to 132, so an unknown code
				// still leaves an empty Settings2.
				if (shape.bodyProps == null) shape.bodyProps = new Settings2 ();
				switch (code)
				{
					case 129:
						prefs = shape.getBodyProps (); prefs.setInsetA (inset);
						break;
						
					case 130:
						prefs = shape.getBodyProps (); prefs.setInsetB (inset);
						break;
						
					case 131:
						prefs = shape.getBodyProps (); prefs.setInsetC (inset);
						break;
						
					case 132:
						prefs = shape.getBodyProps (); prefs.setInsetD (inset);
						break;
						
				}
			default:
				break;
		}
	}
	
	@Override
	public final int getCountI ()
	{
		// Returns the code that setSubtype stores.
		return getGeometry ().code;
	}
	
	@Override
	public boolean isEnabledK ()
	{
		// Unlinked shapes with a style record use its selected flag; all other cases read
		// attribute 958, which must be a non-null Boolean.
		if (! ((DrawingShape) state).isLinked () && style != null && style.record != null)
			return style.record.selected;
		return ((Boolean) ((DrawingShape) state).getAttribute (958)).booleanValue ();
	}
	
	@Override
	public String getNameQ ()
	{
		// Reads the value that setStyleValue writes: record.value when not linked, attribute 896
		// when linked.
		if (! ((DrawingShape) state).isLinked ())
		{
			if (style.record != null) return style.record.value;
			return "";
		}
		return ((String) ((DrawingShape) state).getAttribute (896));
	}
	
	@Override
	public final double getValueS ()
	{
		// setInsets stores this rotation through ArcAngle.fromMinutes with its own argument.
		return getGeometry ().rotation.toMinutes ();
	}
	
	@Override
	public final void setHeightDouble (double value, boolean resetOriginal)
	{
		// The clamped value is stored under 4132, its toEmu form under 261, and the geometry gets
		// the toEmu form only when linked; clamping first keeps all three in agreement.
		double newHeight = SizeUtil.clamp ((DrawingShape) state, value, resetOriginal, "height");
		((DrawingShape) state).properties.put (4132, Double.valueOf (newHeight));
		((DrawingShape) state).properties.put (261, Double.valueOf (DataLabel.toEmu (newHeight)));
		double geomHeight = ((DrawingShape) state).isLinked () ? DataLabel.toEmu (newHeight) : newHeight;
		getGeometry ().sourceHeight = NumberUtil.toUnits (geomHeight);
	}
	
	@Override
	public final boolean isEnabledT ()
	{
		boolean result = false;
		// True when any item of the group has type 1, 2 or 6; false for non-groups or groups with
		// no item list.
		Group group = (Group) (Group.class.isInstance (this) ? this : null);
		if (group == null || group.getItems () == null) return false;
		ItemList items = (ItemList) group.getItems ();
		ItemList.ItemIterator iterator = new ItemList.ItemIterator (items);
		while (iterator.hasNext ())
		{
			Item2 p = (Item2) iterator.next ();
			if (p.getType () == 1 || p.getType () == 6 || p.getType () == 2) result = true;
		}
		return result;
	}
	
	@Override
	public final void setWidthDouble (double value, boolean resetOriginal)
	{
		// Same as setHeightDouble but for width, using keys 4131 and 260 and sourceWidth.
		double newWidth = SizeUtil.clamp ((DrawingShape) state, value, resetOriginal, "width");
		((DrawingShape) state).properties.put (4131, Double.valueOf (newWidth));
		((DrawingShape) state).properties.put (260, Double.valueOf (DataLabel.toEmu (newWidth)));
		double geomWidth = ((DrawingShape) state).isLinked () ? DataLabel.toEmu (newWidth) : newWidth;
		getGeometry ().sourceWidth = NumberUtil.toUnits (geomWidth);
	}
	
	@Override
	public final int getCountU ()
	{
		// Kinds 3, 4, 5, 9, 10 and 12 give -1, kind 2 gives 75, and kinds 0, 1 and 8 map their
		// fill type through FillKind; other kinds give 0. Kind 1 must therefore be a TextShape
		// too.
		if (getKind () != 3 && getKind () != 9 && getKind () != 10 && getKind () != 4 && getKind () != 5 && getKind () != 12)
			if (getKind () == 2)
				return 75;
			else
				{
				int result;
				if (getKind () != 0 && getKind () != 8 && getKind () != 1)
					result = 0;
				else
					{
					result = FillKind.fromType (((TextShape) this).getFill ().getType ());
					// A mapped value of 1 becomes 202 only when state is a picture style and
					// style.content is a Ref with flag set; for example kind 0 with that Ref
					// returns 202 instead of 1.
					if (((DrawingShape) state).isPictureStyle () && result == 1)
						{
						Ref ref = null;
						if (style != null && style.content != null)
							{
							Content content = style.content;
							ref = ((Ref) (Ref.class.isInstance (content) ? content : null));
							}
						if (ref != null && ref.flag)
							result = 202;
						}
					}
				return result;
				}
		else
			return -1;
	}
	
	@Override
	public String getTextX ()
	{
		if (! ((DrawingShape) state).isLinked ())
		{
			// Pairs record.prefix for unlinked shapes with attribute 4157 for linked ones.
			if (style.record != null) return style.record.prefix;
			return "";
		}
		return ((String) ((DrawingShape) state).getAttribute (4157));
	}
	
	@Override
	public final void setExtensionFlag (boolean value)
	{
		if (extensions == null)
			extensions = new KeyedList<>(0);
		// getOrCreate finds or adds the entry under this fixed key, and isEnabledS reads the same
		// key back.
		Extension.getOrCreate (extensions, "{C183D7F6-B498-43B3-948B-1728B52AA6E4}").flag = value;
	}
	
	public final void applyGeometry (Geometry2 geom)
	{
		// The field is replaced first, and its origin and size go into properties 4129 to 4132
		// only when state exists and is not linked.
		geometry = geom;
		if (((DrawingShape) state) != null && ! ((DrawingShape) state).isLinked ())
		{
			NoteWriterContext attrs = ((DrawingShape) state).properties;
			attrs.put (4129, geom.originX);
			attrs.put (4130, geom.originY);
			attrs.put (4131, geom.sourceWidth);
			attrs.put (4132, geom.sourceHeight);
		}
	}
	
	@Override
	public void setName (String value)
	{
		// Unlinked shapes also keep the name in record.localName, creating the record if needed;
		// property 897 is written in every case and is what getNameP reads for linked shapes.
		if (! ((DrawingShape) state).isLinked ())
		{
			if (style.record == null) style.record = new SvgStyleRecord ();
			style.record.localName = value;
		}
		((DrawingShape) state).properties.put (897, value);
	}
	
	@Override
	public void setVisibleFlag (boolean value)
	{
		// Flag 3 on the element body is always set; property 120 is also written for linked
		// shapes, since isEnabledT0 reads 120 for those.
		if (((DrawingShape) state).isLinked ()) ((DrawingShape) state).properties.put (120, Boolean.valueOf (value));
		((DrawingShape) state).element.style.content.body.setFlag (3, value);
	}
	
	@Override
	public final void setTextStyleFlag (boolean value)
	{
		switch (getKind ())
		{
			case 8:
			case 0:
				Autofit base;
				Settings2 prefs;
				TextShape shape = (TextShape) this;
				if (shape.bodyProps == null) shape.bodyProps = new Settings2 ();
				prefs = shape.getBodyProps ();
				// Replaces any existing autofit, and isEnabledH reports which of the two kinds is
				// present.
				if (value)
					base = new TextStyle ();
				else
					base = new PlainStyle ();
				prefs.autofit = (Autofit) base;
				break;
				
			default:
				break;
		}
	}
	
	@Override
	public final void setSubtype (int value)
	{
		getGeometry ().code = value;
	}
	
	@Override
	public final int getCountM ()
	{
		// Both readers cast their double field to int, dropping any fraction.
		return (int) (getGeometry () instanceof AffineShape ? ((AffineShape) getGeometry ()).translateY : getGeometry ().originY);
	}
	
	@Override
	public final int getCountN ()
	{
		return (int) (getGeometry () instanceof AffineShape ? ((AffineShape) getGeometry ()).translateX : getGeometry ().originX);
	}
	
	@Override
	public final void setVisibility (int code)
	{
		switch (getKind ())
		{
			case 8:
			case 0:
				// getCountP reverses this mapping through ChartXmlWriter.mapTypeCode, which also
				// takes the shape's visible flag.
				int mapped = ChartXmlWriter.mapVisibility (code);
				TextShape shape = (TextShape) this;
				if (shape.bodyProps == null) shape.bodyProps = new Settings2 ();
				shape.getBodyProps ().setVert (mapped);
				break;
				
		}
	}
	
	@Override
	public final int getCountO ()
	{
		Class<AffineShape> type = AffineShape.class;
		Geometry2 geometry = getGeometry ();
		AffineShape geometry1 = ((AffineShape) (type.isInstance (geometry) ? geometry : null));
		int result;
		// Without an AffineShape this is the truncated sourceHeight; kind 10 reads the state width
		// instead of the height, and getCountP2 does the reverse.
		if (geometry1 == null)
			result = getHeightValue ();
		else
		if (getKind () != 10)
			result = (int) geometry1.height;
		else
			result = DataLabel.toEmu (((DrawingShape) state).getWidthEmu ());
		return result;
	}
	
	@Override
	public void setStyleValue (String styleValue)
	{
		// Mirrors setName: record.value for unlinked shapes and property 896 for all.
		if (! ((DrawingShape) state).isLinked ())
		{
			if (style.record == null) style.record = new SvgStyleRecord ();
			style.record.value = styleValue;
		}
		((DrawingShape) state).properties.put (896, styleValue);
	}
	
	@Override
	public final int getCountP2 ()
	{
		Class<AffineShape> type = AffineShape.class;
		Geometry2 geometry = getGeometry ();
		AffineShape geometry1 = ((AffineShape) (type.isInstance (geometry) ? geometry : null));
		int result;
		if (geometry1 == null)
			result = getWidthValue ();
		else
		if (getKind () != 10)
			result = (int) geometry1.width;
		else
			result = DataLabel.toEmu (((DrawingShape) state).getHeightEmu ());
		return result;
	}
	
	@Override
	public String getNameP ()
	{
		if (! ((DrawingShape) state).isLinked ())
		{
			if (style.record != null) return style.record.localName;
			return "";
		}
		return ((String) ((DrawingShape) state).getAttribute (897));
	}
	
	@Override
	public final void setInsets (double value)
	{
		// Each inset is the gap between the state's bounds and a rounded path around its geometry
		// rectangle, with the path offset reduced by the baseline.
		double offset = NumberUtil.toPoints (value);
		Bounds bounds1 = ((DrawingShape) state).toBounds (offset);
		float offsetF = (float) offset - (float) ((DrawingShape) state).getBaseline ();
		Bounds bounds = PathUtils.roundedRectPath (((DrawingShape) state).getGeomRect (), offsetF);
		int valueA = (int) (bounds1.x - bounds.x);
		// Negative gaps become 0; for example bounds1.x of 10 against bounds.x of 12 gives -2,
		// which is stored as 0.
		if (valueA < 0) valueA = 0;
		int valueB = (int) (bounds1.y - bounds.y);
		if (valueB < 0) valueB = 0;
		int valueC = (int) (bounds.getRight () - bounds1.getRight ());
		if (valueC < 0) valueC = 0;
		int valueD = (int) (bounds.getBottom () - bounds1.getBottom ());
		if (valueD < 0) valueD = 0;
		// Gaps are converted with toEmuInt only after clamping, then stored under 4143 to 4146 for
		// left, top, right and bottom.
		valueA = DataLabel.toEmuInt (valueA);
		valueB = DataLabel.toEmuInt (valueB);
		valueC = DataLabel.toEmuInt (valueC);
		valueD = DataLabel.toEmuInt (valueD);
		((DrawingShape) state).properties.put (4143, Integer.valueOf (valueA));
		((DrawingShape) state).properties.put (4144, Integer.valueOf (valueB));
		((DrawingShape) state).properties.put (4145, Integer.valueOf (valueC));
		((DrawingShape) state).properties.put (4146, Integer.valueOf (valueD));
		getGeometry ().rotation = ArcAngle.fromMinutes (value);
	}
	
	@Override
	public final void setTextOption (int value)
	{
		switch (getKind ())
		{
			case 8:
			case 0:
				Settings2 prefs;
				TextShape shape = (TextShape) this;
				if (shape.bodyProps == null) shape.bodyProps = new Settings2 ();
				prefs = shape.getBodyProps (); prefs.setOption (14, value);
				break;
				
			default:
				break;
		}
	}
	
	@Override
	public final boolean isEnabledS ()
	{
		// Returns false unless SimilarityMatcher judges attribute 897 similar to the empty string,
		// then requires the fixed-key extension to exist with its flag set.
		if (! SimilarityMatcher.isSimilar ((String) ((DrawingShape) state).getAttribute (897), "")) return false;
		return extensions != null && extensions.lookup ("{C183D7F6-B498-43B3-948B-1728B52AA6E4}") != null && ((Extension) extensions.lookup ("{C183D7F6-B498-43B3-948B-1728B52AA6E4}")).flag;
	}
	
	@Override
	public boolean isEnabledT0 ()
	{
		Object raw;
		if (((DrawingShape) state).isLinked ())
		{
			// A missing property 120 counts as false, as does a missing flag 3 on unlinked shapes.
			if (! ((DrawingShape) state).properties.hasValue (120)) return false;
			raw = ((DrawingShape) state).properties.getOwnValue (120);
		}
		else
		{
			raw = ((DrawingShape) state).element.style.content.body.flags.get (3);
			if (raw == null) return false;
		}
		return ((Boolean) raw).booleanValue ();
	}
	
	@Override
	public final void setOffsetY (int i)
	{
		if (getGeometry () instanceof AffineShape)
			((AffineShape) getGeometry ()).translateY = i;
		else
			getGeometry ().originY = i;
	}
	
	final int getHeightValue ()
	{
		return (int) getGeometry ().sourceHeight;
	}
	
	public AbstractElement ()
	{
		// Every element passes 13 to the DrawingObject constructor.
		super (13);
	}
	
	public static double roundTo (double value)
	{
		// Used by getBorderValue to round every border side in the same way.
		return DecimalRounder.round (value, 5, 1);
	}
	
	@Override
	public final double getAverageA ()
	{
		// The A, B and C getters and getBorderLeft read the right, bottom, top and left sides
		// through getBorderValue.
		return getBorderValue (258);
	}
	
	@Override
	public final double getAverageB ()
	{
		return getBorderValue (259);
	}
	
	@Override
	public final double getAverageC ()
	{
		return getBorderValue (256);
	}
	
	public Object cloneObject ()
	{
		// Turns the checked clone exception into an unchecked IllegalStateException, so callers
		// need no try block.
		try
			{ return clone (); }
		catch (CloneNotSupportedException ex)
			{ throw new IllegalStateException (ex); }
	}
	
	public final double getMargin (int code)
	{
		int rawValue;
		switch (getKind ())
		{
			case 8:
			case 0:
				// Body settings must exist for kinds 0 and 8; a raw inset of 25400 returns 2.0.
				Settings2 prefs = ((TextShape) this).getBodyProps ();
				switch (code)
				{
					case 129:
						rawValue = prefs.getInsetA ();
						break;
						
					case 130:
						rawValue = prefs.getInsetB ();
						break;
						
					case 131:
						rawValue = prefs.getInsetC ();
						break;
						
					case 132:
						rawValue = prefs.getInsetD ();
						break;
						
					default:
						return 0.0D;
						
				}
				return rawValue / 12700.0D;
				
			default:
				return 0.0D;
		}
	}
	
	public final Geometry2 getGeometry ()
	{
		// Subclasses can override initGeometry to choose which geometry is created here.
		if (geometry == null) initGeometry ();
		return geometry;
	}
	
	public AbstractElement copyShape (boolean deep, Options cm)
	{
		// The copy gets its own style, geometry and attrs; a null geometry stays null and is
		// created on the copy's first getGeometry.
		AbstractElement copy = (AbstractElement) cloneObject ();
		if (style != null) copy.style = style.copy ();
		if (geometry != null) copy.geometry = geometry.copy ();
		copy.attrs = KeyedList.copyOf (attrs);
		return copy;
	}
	
	@Override
	public final boolean isEnabledJ ()
	{
		return hasEffect (13);
	}
	
	public final Node2 getRenderContext ()
	{
		return ((DrawingShape) state).getRootNode ();
	}
	
	@Override
	public final double getValueL ()
	{
		// The margin getters read the codes the padding setters write: 129 top, 130 right, 131
		// bottom, 132 left.
		return getMargin (132);
	}
	
	public boolean canResize ()
	{
		return true;
	}
	
	@Override
	public final double getValueM ()
	{
		return getMargin (129);
	}
	
	public void initGeometry ()
	{
		geometry = new Geometry2 ();
	}
	
	@Override
	public final double getValueN ()
	{
		return getMargin (131);
	}
	
	public abstract int getKind ();
	
	@Override
	public final double getValueO ()
	{
		return getMargin (130);
	}
	
	@Override
	public final int getCountP ()
	{
		int result;
		switch (getKind ())
		{
			case 8:
			case 0:
				TextShape shape = (TextShape) this;
				// Kinds other than 0 and 8 give 0 without touching body settings.
				result = ChartXmlWriter.mapTypeCode (shape.getBodyProps ().getVert (), shape.visible);
				break;
				
			default:
				result = 0;
				break;
				
		}
		return result;
	}
	
	@Override
	public final Label getStyleR ()
	{
		return null;
	}
	
	@Override
	public final int getCountV ()
	{
		int result;
		switch (getKind ())
		{
			case 8:
			case 0:
				// Wrap is read as stored for kinds 0 and 8; other kinds report 2.
				result = ((TextShape) this).getBodyProps ().getWrap ();
				break;
				
			default:
				result = 2;
				break;
				
		}
		return result;
	}
	
	@Override
	public final Cursor getModelW ()
	{
		// Builds a new Cursor on state at position 0 on each call.
		return new Cursor ((DrawingShape) state, 0);
	}
	
	@Override
	public final boolean isEnabledA ()
	{
		return false;
	}
	
	@Override
	public final boolean isEnabledB ()
	{
		return false;
	}
	
	@Override
	public final void setAdjustY (double value)
	{
		// The adjust setters write the second (265) and first (264) values of the code-15
		// Fraction.
		setEffectValue (265, value);
	}
	
	@Override
	public final void setAdjustX (double value)
	{
		setEffectValue (264, value);
	}
	
	@Override
	public final void setPaddingLeft (double padding)
	{
		setMargin (132, padding);
	}
	
	@Override
	public final void setPaddingTop (double padding)
	{
		setMargin (129, padding);
	}
	
	@Override
	public final void setPaddingBottom (double padding)
	{
		setMargin (131, padding);
	}
	
	@Override
	public final void setPaddingRight (double padding)
	{
		setMargin (130, padding);
	}
	
	@Override
	public final Clip getTimer ()
	{
		return null;
	}
	
	@Override
	public final int getOrientation ()
	{
		int result;
		switch (getKind ())
		{
			case 8:
			case 0:
				// Kinds 0 and 8 map the stored anchor through ChartXmlWriter; others report 0.
				result = ChartXmlWriter.mapOrientation (((TextShape) this).getBodyProps ().getAnchor ());
				break;
				
			default:
				result = 0;
				break;
				
		}
		return result;
	}
	
	@Override
	public final boolean hasOutline ()
	{
		return hasEffect (7);
	}
	
	@Override
	public final double getAdjustY ()
	{
		return getEffectValue (265);
	}
	
	@Override
	public final double getAdjustX ()
	{
		return getEffectValue (264);
	}
	
	@Override
	public final double getBorderLeft ()
	{
		return getBorderValue (257);
	}
}
