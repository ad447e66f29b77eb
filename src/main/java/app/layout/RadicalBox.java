/*
 * Lays out a radical as three child layouts: the degree, a sign drawn from line paths, and the
 * radicand. addChild routes content to the degree or the radicand by type code. arrange measures
 * the degree and radicand, then sizes the sign from the radicand's height and the width of the
 * radical character. Final positioning is left to the base arrange.
 */
package app.layout;

import app.text.Bounds;
import app.text.DrawItem;
import app.text.GeometryPath;
import app.text.FontSpec;
import app.text.LineStyle;
import app.text.ListUtil;
import app.text.SolidFill;

/**
 The RadicalBox class lays out a radical sign with its degree
 and its radicand.
 */
public final class RadicalBox extends MathLayout
{
	@Override
	public final void addChild(MathLayout child)
	{
		// Type code 7 goes to the degree and 8 to the radicand; any other code is refused.
		switch (child.style.content.typeCode())
		{
			case 7:
				this.degree.addChild(child);
				break;
			case 8:
				this.radicand.addChild(child);
				break;
			default:
				throw new IllegalArgumentException("Cannot add child of this type to the Radical element. Only Argument and Degree parts are allowed.");
		}
	}

	public RadicalBox(MathLayoutContext run, StyleNode node)
	{
		super(run, node);
		this.degree = new MathLayout(run, node);
		this.radicand = new MathLayout(run, node, (byte)0);
		this.radicalSign = new MathLayout(run, node);
		// Calls the base addChild directly, bypassing the type routing above, and registers the
		// children in the order degree, sign, radicand.
		super.addChild(this.degree);
		super.addChild(this.radicalSign);
		super.addChild(this.radicand);
	}

	/**
	 Lays out the degree, the radicand and the radical sign drawn around them.
	 */
	@Override
	public final void arrange()
	{
		this.degree.measure();

		this.alignChild(this.radicand, this.radicand.getMetrics().getEmHeight(), this.radicand.getMetrics().getEmHeight() / 2);

		this.radicand.measure();

		// Tall radicands are shifted: at size 10 the limit is 12, and a font size of 10 moves the
		// radicand by 2.5 in display style or 1.25 otherwise.
		if (this.radicand.bounds.height > this.getMetrics().size * 1.2f)
		{
			float baseLineChange = this.owner.getFontSize() * (!isDisplayStyle() ? 0.125f : 0.25f);
			MathLayoutHelper.shift(radicand, 0f, baseLineChange);
		}

		this.radicalSign.measure();

		FontSpec radicalSignMetrics = this.getFontProvider().getMetrics(this.getFontName(), this.getMetrics().size, 0);

		// The width arrives as a long, and its low 32 bits are read as float bits below.
		long radicalCharWidth = radicalSignMetrics.measureText(Character.toString('\u221A'));
		// A size of 15 gives a pen width of 0.5.
		float penWidth = this.getMetrics().size / 30;

		Bounds radicand = this.radicand.bounds;

		float heightFactor = 1.1f;

		// corner points of the radical sign
		long short1 = ListUtil.packFloats(Float.intBitsToFloat((int)radicalCharWidth) + radicand.width, 0f);
		// With a character width of 10 and a radicand 40 wide and 20 high, the bar runs from (50,
		// 0) to (10, 0), and the stroke then goes to (6, 22).
		long middle = ListUtil.packFloats(Float.intBitsToFloat((int)radicalCharWidth), 0f);
		long long0 = ListUtil.packFloats(Float.intBitsToFloat((int)radicalCharWidth) * 0.6f, radicand.height * heightFactor);
		// The last two points are raised from 1.1 times the radicand height by half and by 0.4 of
		// the sign font's line height.
		long long1 = ListUtil.packFloats(Float.intBitsToFloat((int)radicalCharWidth) * 0.2f, radicand.height * heightFactor - radicalSignMetrics.getLineHeight() / 2);
		long long2 = ListUtil.packFloats(0f, radicand.height * heightFactor - radicalSignMetrics.getLineHeight() * 0.8f / 2f);

		// create the check mark shape of the radical symbol
		DrawItem radicalSign = new DrawItem();

		radicalSign.lineStyle = new LineStyle(new SolidFill(this.getColor()), penWidth);

		GeometryPath stem1 = GeometryPath.line(short1, middle);
		GeometryPath stem2 = GeometryPath.line(middle, long0);
		GeometryPath stem3 = GeometryPath.line(long0, long1);
		GeometryPath stem4 = GeometryPath.line(long1, long2);

		ListUtil.add(radicalSign.geometry.paths, stem1);
		ListUtil.add(radicalSign.geometry.paths, stem2);
		ListUtil.add(radicalSign.geometry.paths, stem3);
		ListUtil.add(radicalSign.geometry.paths, stem4);

		// a thicker copy of the third stroke
		DrawItem horizontalLine = new DrawItem();

		// Twice the pen width, over the same two points as stem3.
		horizontalLine.lineStyle = new LineStyle(new SolidFill(this.getColor()), 2 * penWidth);

		ListUtil.add(horizontalLine.geometry.paths, stem3.copy());

		this.radicalSign.shapes.add(radicalSign);
		this.radicalSign.shapes.add(horizontalLine);

		// size the radical sign
		this.radicalSign.bounds = new Bounds(this.radicalSign.bounds.x, this.radicalSign.bounds.y, Float.intBitsToFloat((int)radicalCharWidth), radicand.height * heightFactor);

		// set the location variables for the degree
		if (this.degree.bounds.width > 0)
		{
			// Narrows the degree by half the font size; for example, a width of 8 at size 10
			// becomes 3.
			float adjX = this.degree.bounds.width - this.getMetrics().size / 2;

			this.degree.bounds = new Bounds(this.degree.bounds.x, this.degree.bounds.y, adjX, this.degree.bounds.height);

			// The degree's baseline is its full height, and its margins use the gap at factor 0.5.
			this.degree.baseline = this.degree.bounds.height;
			float adjFactor = this.getGap(0.5f);
			this.degree.setMargins(adjFactor, adjFactor);
		}

		// set the location parameters for the radicand
		this.radicand.baseline = this.radicand.bounds.height / 2;

		// The base arrange places all three children using the baselines set above.
		super.arrange();
	}

	public MathLayout degree;
	public MathLayout radicand;
	public MathLayout radicalSign;
}
