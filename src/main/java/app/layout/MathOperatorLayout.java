/*
 * Lays out an n-ary operator such as ∑, ∏ or an integral with its upper and lower limits and the
 * following expression in limitBox. The constructor builds the box tree once. With isLimitsLayout
 * true, the operator sits beside baseBox, which holds upper and lower; otherwise baseBox holds
 * upper, operator and lower in that order. addChild routes incoming children into these boxes by
 * type code. arrange measures the limits first, sizes and draws the operator glyph from those
 * measurements, then sets spacing, padding and baselines before super.arrange.
 */
package app.layout;

import app.text.Bounds;
import app.text.DrawItem;
import app.text.NumberUtil;
import app.text.PathRecord;
import app.text.RenderHint;
import app.text.BoundsCalculator;
import app.text.SimilarityMatcher;

public final class MathOperatorLayout extends MathLayout
{

	/**
	 * node.content must be a NaryElement. The operator width and height come from the metrics and
	 * bound how layoutChildren fits children outside a math zone.
	 */
	public MathOperatorLayout(MathLayoutContext font, StyleNode node)
	{
		super(font, node);

		this.element = (NaryElement)node.content;

		baseBox = new MultiLineLayout(font, node);
		upperBox = new MathLayout(font, node);
		lowerBox = new MathLayout(font, node);
		operatorBox = new MathLayout(font, node);
		limitBox = new MathLayout(font, node);
		operatorWidth = MathLayoutHelper.getOperatorWidth(getMetrics());
		operatorHeight = MathLayoutHelper.getOperatorHeight(getMetrics());

		if (isLimitsLayout())
		{
			baseBox.addChild(upperBox);
			baseBox.addChild(lowerBox);
			super.addChild(operatorBox);
			super.addChild(baseBox);
			super.addChild(limitBox);
		}
		else
		{
			baseBox.addChild(upperBox);
			baseBox.addChild(operatorBox);
			baseBox.addChild(lowerBox);
			super.addChild(baseBox);
			super.addChild(limitBox);
		}
	}

	@Override
	public final void applyLayoutSpacing()
	{
		// Spacing is 10% of the font size for a limits layout that is not large, and 9.5%
		// otherwise, halved when not full size. At font size 20 the first case gives 2.0, or 1.0
		// when halved.
		if (depth == 0)
		{
			return;
		}

		final float ratio = (isLimitsLayout() && !isLargeStyle() ? 0.1f : 0.095f) * (isFullSize(true) ? 1 : 0.5f);
		final float ratioOfRealToVertical = getFontSize();
		final float dy = ratio * ratioOfRealToVertical;

		MathLayoutHelper.addSpacing(this, dy, 0.0f);
	}

	@Override
	public final void applyBaselineOffset()
	{
		super.applyBaselineOffset();
		if (owner.run.appearance == 0)
		{
			MathLayoutHelper.fixBaseline(this);
		}
	}

	@Override
	public final void addChild(MathLayout child)
	{
		int position = child.style.content.typeCode();
		MathLayout toLinkTo;
		switch (position)
		{
			case 24:
				toLinkTo = lowerBox;
				break;
			case 25:
				toLinkTo = upperBox;
				break;
			default:
				toLinkTo = limitBox;
		}

		toLinkTo.addChild(child);
	}

	public final void layoutChildren(MathLayout box)
	{
		for (final MathLayout child : box.children)
		{
			child.measure();
			if (!isMathZone())
			{
				child.fit(operatorHeight, scaleWidth(operatorWidth));
			}
		}
		box.arrange();
	}

	/**
	 * Adds the operator character as text in the given context. For ∏ and ∑, padding of 2% of the
	 * font size is applied and the baseline is set to half the box height minus it, so font size
	 * 20 and height 30 give 0.4 and 14.6.
	 */
	public final void drawOperatorGlyph(final MathLayoutContext emitter)
	{
		operatorBox.addChild(new TextBox(run, Character.toString(element.getOperatorChar()), emitter));

		if (!isMathZone())
		{
			alignChild(operatorBox, getMetrics().getLineHeight(), getMetrics().getEmHeight() / 2.0f);
		}

		operatorBox.measure();

		if (element.getOperatorChar() == 8719 || element.getOperatorChar() == 8721)
		{
			final float val = getFontSize() * 0.02f;
			MathLayoutHelper.setPadding(operatorBox, 0.0f, 0.0f, 0.0f, val);
			operatorBox.baseline = operatorBox.bounds.height / 2.0f - val;
		}
	}

	public final boolean isIntegral()
	{
		// True for ∫ through ∰.
		return element.getOperatorChar() >= 8747 && element.getOperatorChar() <= 8752;
	}

	/**
	 * Property 15510 of -1 defers to the default of integral or large style, 0 forces true, and
	 * any other value follows isLargeStyle.
	 */
	public final boolean isLimitsLayout()
	{
		// An explicit limit location takes precedence over the default layout.
		switch (((Integer)element.getProperty(15510)).intValue())
		{
			case -1:
				// Do default layout.
				break;
			case 0:
				return true;
			default:
				return isLargeStyle();
		}

		return isIntegral() || isLargeStyle();
	}

	public final boolean isLargeStyle()
	{
		return isDisplayStyle() || MathLayoutHelper.hasLargeRun(this);
	}

	public final void drawSizedGlyph(float maxHeight)
	{
		final char operatorChar = element.getOperatorChar();

		final RenderHint renderHint = new RenderHint();
		renderHint.put(8719, 3537, false); //∏
		renderHint.put(8721, 3533, false); //∑
		renderHint.put(8720, 4641, false); //∐
		renderHint.put(8747, 3505, false); //∫
		renderHint.put(8748, 3509, false); //∬
		renderHint.put(8749, 3512, false); //∭
		renderHint.put(8750, 3515, false);//∮
		renderHint.put(8751, 3518, false); //∯
		renderHint.put(8752, 3521, false); //∰
		renderHint.put(8896, 4645, false); //⋀
		renderHint.put(8897, 4647, false); //⋁
		renderHint.put(8898, 4649, false); //⋂
		renderHint.put(8899, 4651, false); //⋃

		final int glyphId = renderHint.lookup(operatorChar);

		// A path glyph is used only when Cambria Math is found locally and the glyph is not wide.
		// It is moved so its bounds start at the origin, shifted right by 2.5% (integrals) or
		// 1.25% of the font size, and its box width adds 9% or 5.5%. At font size 20 an integral
		// gets a 0.5 shift and 1.8 extra width.
		if (getFontProvider().findLocalFont("Cambria Math", 0) != null && !RenderHint.isWide(glyphId))
		{
			final DrawItem drawItem = createGlyph(glyphId, maxHeight);
			final Bounds rc = new BoundsCalculator(false, false).measure(drawItem);

			float mathMultiplier = (isIntegral() ? 0.025f : 0.0125f);
			float dx = mathMultiplier * getFontSize();

			final PathRecord gp = new PathRecord();
			gp.translateWithOrder(-rc.x + dx, -rc.y, 0);

			drawItem.geometry.transform(gp);

			float widthMultiplier = (isIntegral() ? 0.09f : 0.055f);
			float width = widthMultiplier * getFontSize() + rc.width;

			operatorBox.bounds = new Bounds(0, 0, width, rc.height);
			operatorBox.shapes.add(drawItem);
			operatorBox.autoSize = false;
		}
		else
		{
			// The fallback draws the character as text at twice maxHeight, truncated, so maxHeight
			// 11 gives font size 22.
			MathLayoutContext em = run.copy();
			em.setFontSize((int)(maxHeight * 2));
			drawOperatorGlyph(em);
		}
	}

	@Override
	public final void arrange()
	{
		// limitBox is measured first because its height drives glyph growth and the gap decision
		// below.
		limitBox.measure();

		if (isMathZone() && !isLimitsLayout())
		{
			float dx2 = 0.1f;
			float spaceLimitYDiff = getFontSize() * dx2;
			MathLayoutHelper.shift(limitBox, 0.0f, -spaceLimitYDiff);
		}
		layoutChildren(upperBox);

		if (!element.isUpperHidden())
		{
			if (!isLimitsLayout())
			{
				float offsetX = 0.0f;
				float mZetaYDiff = 0.13f;
				float val2 = getFontSize() * mZetaYDiff;
				MathLayoutHelper.setPadding(upperBox, offsetX, 0.0f, 0.0f, val2);
			}
		}

		if (!isLimitsLayout())
		{
			if (!element.isLowerHidden() && !isMathZone())
			{
				alignChild(lowerBox, getMetrics().getEmHeight(), getMetrics().getEmHeight() / 2.0f);
			}
		}
		layoutChildren(lowerBox);
		if (!element.isLowerHidden())
		{
			if (!isLimitsLayout())
			{
				float offsetX = 0.0f;
				float mZetaYDiff = 0.02f;
				float val2 = getFontSize() * mZetaYDiff;
				MathLayoutHelper.addSpacing(lowerBox, offsetX, val2);
			}
		}

		// Size the operator glyph.
		if (isMathZone())
		{
			final MathLayoutContext em = run.copy();

			// ∏, ∑ and integrals use Cambria Math, and other operators use Symbol, set in all four
			// script font slots.
			final boolean isSymbolChar = element.getOperatorChar() == 8719 || element.getOperatorChar() == 8721 || isIntegral();

			final String h = (isSymbolChar ? "Cambria Math" : "Symbol");
			em.setAsciiFont(h);
			em.setHighAnsiFont(h);
			em.setEastAsianFont(h);
			em.setComplexScriptFont(h);

			if (element.isGrow())
			{
				// When growing, these three keep their size unless a non-integral uses the limits
				// layout, which doubles it. Other operators take max(2 × limitBox height, metrics
				// size), truncated, so height 14 and size 11 give 28.
				int size = em.getFontSize();

				if (isSymbolChar)
				{
					if (isLimitsLayout() && !isIntegral())
					{
						size = em.getFontSize() * 2;
					}
				}
				else
				{
					size = (int)Math.max(2 * limitBox.bounds.height, getMetrics().size);
				}

				em.setFontSize(size);
			}

			drawOperatorGlyph(em);

			if (!isSymbolChar && element.isGrow())
			{
				// Move the glyph down by a quarter of its height.
				float dy = -operatorBox.bounds.height / 4.0f;
				MathLayoutHelper.shift(operatorBox, 0.0f, dy);
			}
		}
		else if (element.isGrow() && (isDisplayStyle() || limitBox.bounds.height >= getMetrics().getEmHeight()))
		{
			float newHeight = Math.max(limitBox.bounds.height / 2.0f, getMetrics().size);
			drawSizedGlyph(newHeight);
		}
		else if (isDisplayStyle() && !element.isGrow() || MathLayoutHelper.hasLargeRun(this))
		{
			drawOperatorGlyph(createRunFont());
		}
		else
		{
			float newHeight = getMetrics().size;
			drawSizedGlyph(newHeight);
		}

		if (isLimitsLayout())
		{
			float scaleOfVertical = 0.03f;
			if (isDisplayStyle())
			{
				scaleOfVertical = 0.04f;
			}
			// Starts as the operator height minus the upper limit's part below its baseline, the
			// lower baseline, and 3% (4% in display style) of the font size. In display style at
			// size 20 that is 30 − 2 − 7 − 0.8 = 20.2.
			float ySpace = getFontSize() * scaleOfVertical;

			float totalLimitWidth = operatorBox.bounds.height - (upperBox.bounds.height - upperBox.baseline) - lowerBox.baseline - ySpace;

			float extraSpaceAboveBase = totalLimitWidth;

			// Display, non-integral, non-growing operators replace it: 0 with both limits hidden.
			// Otherwise it is 1% of the font size plus the operator height minus both limit
			// heights, floored at 7.5% of the font size when positive and 9% of the font size when
			// not.
			if (isDisplayStyle() && !isIntegral() && !element.isGrow())
			{
				if (element.isUpperHidden() && element.isLowerHidden())
				{
					extraSpaceAboveBase = 0;
				}
				else
				{
					float op = getFontSize() * 0.01f + operatorBox.bounds.height - lowerBox.bounds.height - upperBox.bounds.height;

					if (op > 0)
					{
						// Increase the space when the operator is taller than both limits.
						float minSpace = getFontSize() * 0.075f;
						extraSpaceAboveBase = Math.max(op, minSpace);
					}
					else
					{
						float spaceToShiftBasePast = 0.09f;

						extraSpaceAboveBase = spaceToShiftBasePast * getFontSize();
					}
				}
			}

			if (extraSpaceAboveBase > 0)
			{
				baseBox.spacing = extraSpaceAboveBase;
			}

			for (final MathLayout box : baseBox.children)
			{
				ColumnCell tmpBox = (ColumnCell)box;
				tmpBox.width = 2;
			}

			baseBox.measure();

			float extraBufferWidth = 0.085f;
			if (isDisplayStyle())
			{
				extraBufferWidth = 0.01f;
			}

			float x_Dim = getFontSize() * extraBufferWidth;

			// A gap is considered only when the upper limit is hidden, a large run exists, or
			// spacing minus x_Dim falls below the limit height (5 − 1.7 = 3.3 < 10 at font size
			// 20). In that case a leading SpaceBox or delimiter text suppresses it.
			boolean addGap = true;
			if (element.isUpperHidden() || MathLayoutHelper.hasLargeRun(this) || baseBox.spacing - x_Dim < limitBox.bounds.height)
			{
				// No gap when the content starts with a space box or a delimiter.
				boolean needsGap;
				if (limitBox.children.size() != 0 && limitBox.children.get(0).children.size() != 0)
				{
					final Object first = limitBox.children.get(0).children.get(0);
					if (!(first instanceof SpaceBox))
					{
						final TextBox textNode = first instanceof TextBox ? (TextBox)first : null;
						needsGap = textNode == null || textNode.text.length() <= 0 || !SimilarityMatcher.contains(DELIMITERS, textNode.text.charAt(0));
					}
					else
					{
						needsGap = false;
					}
				}
				else
				{
					needsGap = true;
				}
				if (!needsGap)
				{
					addGap = false;
				}
			}
			else
			{
				addGap = false;
			}

			float gapBetweenLimits = getFontSize() * (addGap ? 0.09f : 0.0f);

			// Integrals outside a math zone shift the lower limit left by 20% (10% when large) of
			// the font size. The gap shrinks by the lower limit's extra width, capped at that
			// shift: shift 4 with widths 12 and 10 takes 1.8 to -0.2.
			if (isIntegral() && !isMathZone())
			{
				float dx = 0.2f;
				if (isLargeStyle())
				{
					dx = 0.1f;
				}
				final float shift = dx * getFontSize();
				MathLayoutHelper.shift(lowerBox, -shift, 0.0f);
				gapBetweenLimits -= Math.min(shift, Math.max(lowerBox.bounds.width - upperBox.bounds.width, 0.0f));
			}

			MathLayoutHelper.setPadding(baseBox, 0, 0, gapBetweenLimits, 0);

			float newBaseFactor = operatorBox.baseline;

			// The baseline is the operator baseline plus the upper baseline. Display,
			// non-integral, non-growing operators instead use the operator baseline, or the larger
			// of upper height and operator baseline, or half the box height when spacing is zero.
			baseBox.baseline = newBaseFactor + upperBox.baseline;

			if (isDisplayStyle() && !isIntegral() && !element.isGrow())
			{
				if (!NumberUtil.isZero(baseBox.spacing))
				{
					if (element.isUpperHidden())
					{
						baseBox.baseline = operatorBox.baseline;
					}
					else
					{
						baseBox.baseline = Math.max(upperBox.bounds.height, operatorBox.baseline);
					}
				}
				else
				{
					baseBox.baseline = baseBox.bounds.height / 2.0f;
				}
			}
		}
		else
		{
			// Rows here are upper, operator and lower. Non-integrals use width 1 throughout, while
			// integrals use 3, 1 and 2.
			for (int i = 0; i < baseBox.children.size(); i++)
			{
				int level = 2;

				if (!isIntegral())
				{
					level = 1;
				}
				else if (i == 0)
				{
					level = 3;
				}
				else if (i == 1)
				{
					level = 1;
				}

				final MathLayout box = baseBox.children.get(i);
				ColumnCell tmpBox = (ColumnCell)box;
				tmpBox.width = level;
			}
			baseBox.measure();

			float standardbuffer = 0.09f;

			boolean isLimLoc = element.isUpperHidden();
			if (isLimLoc)
			{
				standardbuffer = 0.075f;
			}

			float plt_bL = getFontSize() * standardbuffer;

			MathLayoutHelper.setPadding(baseBox, 0.0f, 0.0f, plt_bL, 0.0f);

			// The baseline sits at the operator's middle, so an upper height of 8 and an operator
			// height of 20 give 18.
			float newBaseShiftFactor = upperBox.bounds.height + operatorBox.bounds.height / 2.0f;
			baseBox.baseline = newBaseShiftFactor;
		}
		super.arrange();
	}

	@Override
	public final void resetLayout()
	{
		MathLayoutHelper.reset(this);
	}

	public NaryElement element;

	public MultiLineLayout baseBox;
	public MathLayout upperBox;
	public MathLayout lowerBox;
	public MathLayout operatorBox;
	public MathLayout limitBox;
	public float operatorWidth;
	public float operatorHeight;
	public static char[] DELIMITERS = new char[]{'(', ')', ',', '.', ':', ';', '?', '[', '\\', ']', '{', '}'};
}
