package app.layout;

/**
 * The properties of a drawing object as the document model reads and sets them: place and size,
 * text-box insets and settings, names, visibility and picture adjustments. state is the object
 * the element belongs to (the drawing shape it is drawn for); each kind of element supplies the
 * accessors.
 */
public abstract class DrawingObject
{
	/** The object this element belongs to; null until its owner sets it. */
	public Object state;
	/** The kind of drawing object, as given to the constructor. */
	public final int objectType;

	public DrawingObject (int objectType)
	{
		this.objectType = objectType;
	}

	/** Places the object horizontally. */
	public abstract void setOffsetX (int value);

	/** Places the object vertically. */
	public abstract void setOffsetY (int value);

	/** The horizontal place, as setOffsetX sets it. */
	public abstract int getCountN ();

	/** The vertical place, as setOffsetY sets it. */
	public abstract int getCountM ();

	public abstract void setWidth (int value);

	public abstract void setHeight (int value);

	/** The height in geometry units. */
	public abstract int getCountO ();

	/** The width in geometry units. */
	public abstract int getCountP2 ();

	/** Sets the width in points; resetOriginal also resets the original size. */
	public abstract void setWidthDouble (double value, boolean resetOriginal);

	/** Sets the height in points; resetOriginal also resets the original size. */
	public abstract void setHeightDouble (double value, boolean resetOriginal);

	/** The geometry's shape code, as setSubtype sets it. */
	public abstract int getCountI ();

	public abstract void setSubtype (int value);

	/** The rotation, in minutes of arc. */
	public abstract double getValueS ();

	/** Sets the distances the text keeps from the object's outline. */
	public abstract void setInsets (double value);

	/** The text alignment of the object's text body. */
	public abstract void setAlignment (int value);

	/** A code mapped from the text body's type code and the visible flag. */
	public abstract int getCountP ();

	/** The text body's kind code. */
	public abstract int getCountV ();

	public abstract int getOrientation ();

	public abstract void setVisibility (int code);

	public abstract void setTextOption (int value);

	/** Whether the object's text body has a text style of its own. */
	public abstract boolean isEnabledH ();

	public abstract void setTextStyleFlag (boolean value);

	/** The text-box inner margins: left, top, right and bottom. */
	public abstract double getValueL ();

	public abstract double getValueM ();

	public abstract double getValueO ();

	public abstract double getValueN ();

	public abstract void setPaddingLeft (double padding);

	public abstract void setPaddingTop (double padding);

	public abstract void setPaddingRight (double padding);

	public abstract void setPaddingBottom (double padding);

	/** The picture border: left, top, right and bottom. */
	public abstract double getBorderLeft ();

	public abstract double getAverageC ();

	public abstract double getAverageA ();

	public abstract double getAverageB ();

	/** The picture adjustment point, x and y. */
	public abstract double getAdjustX ();

	public abstract double getAdjustY ();

	public abstract void setAdjustX (double value);

	public abstract void setAdjustY (double value);

	/** Whether the picture has an outline effect. */
	public abstract boolean hasOutline ();

	/** Whether the picture has the effect of kind 13. */
	public abstract boolean isEnabledJ ();

	/** The fill kind code of the object. */
	public abstract int getCountU ();

	/** Whether the object has a fill or an outline. */
	public abstract boolean isEnabledG ();

	/** Whether the object holds items of the kinds that carry content. */
	public abstract boolean isEnabledT ();

	public abstract boolean isEnabledA ();

	public abstract boolean isEnabledB ();

	/** The object's description. */
	public abstract String getNameQ ();

	public abstract void setStyleValue (String styleValue);

	/** The object's title. */
	public abstract String getNameP ();

	public abstract void setName (String value);

	/** The prefix text of the object's record. */
	public abstract String getTextX ();

	/** The selected flag of the object's record. */
	public abstract boolean isEnabledK ();

	/** The flag that setVisibleFlag sets. */
	public abstract boolean isEnabledT0 ();

	public abstract void setVisibleFlag (boolean value);

	/** Whether the object is marked decorative (an extension flag). */
	public abstract boolean isEnabledS ();

	public abstract void setExtensionFlag (boolean value);

	/** The object's resolved shape style; drawing elements give none. */
	public abstract Label getStyleR ();

	/** A place in the text of the object's shape. */
	public abstract Cursor getModelW ();

	/** The object's timing; drawing elements give none. */
	public abstract Clip getTimer ();
}
