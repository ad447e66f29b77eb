package render;

import app.layout.FieldBegin;
import app.layout.FlagNode;
import app.layout.FontBase;
import app.layout.LayoutParameters;
import app.layout.RenderState;
import app.layout.Session;

/**
 * The settings a rendering pass asks of its options: how the output is laid out (direction,
 * pagination, shrinking), the document's title, name and page count, and which features are
 * supported.
 */
public interface RenderOptions
{
	boolean hasCounters ();

	String getTitle ();

	String getName ();

	boolean isStrict ();

	boolean isVertical ();

	boolean isShrinkToFit ();

	int getPageCount ();

	/** Whether calculated fields are supported. */
	boolean isCalcSupported ();

	boolean isRightToLeft ();

	boolean isPaginated ();

	boolean isAvailable ();

	/** The field (its begin character) the options refer to; null for none. */
	FieldBegin getFieldBegin ();

	int measure (RenderState state, Session session);

	LayoutParameters createParameters ();

	LayoutParameters getParameters ();

	FlagNode getFlagNode ();

	FontBase getFont ();
}
