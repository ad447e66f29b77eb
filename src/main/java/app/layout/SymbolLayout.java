/*
 * Lays out a math symbol with an upper part, a middle part and a connector that stacks a lower and
 * an alternate lower part. The constructor creates the parts and adds them as children. addChild
 * sends incoming boxes to a part by content type code. prepare sets padding and, in display style,
 * offsets. arrange measures the parts, places the connector with one of three rules, measures the
 * connector and then runs the base arrangement.
 */
package app.layout;

import app.text.NumberUtil;

public final class SymbolLayout extends MathLayout {
	public MultiLineLayout connector;
	public MathLayout lowerAltPart;
	public MathLayout lowerPart;
	public MathLayout middlePart;
	public MathLayout upperPart;
	public float scaleX;
	public float scaleY;

	/**
	 * With limit placement, type codes 0x0C and 0x0B also count. Otherwise only 0x18 and 0x19 do.
	 */
	public final boolean usesAltLimits() {
		if (LimitRules.isLimitPlacement(style)) {
			return hasChildTypes(0x0C, 0x0B, 0x18, 0x19);
		}
		return hasChildTypes(0x18, 0x19);
	}

	@Override
	public final void arrange() {
		// The lower parts are measured first because their heights and baselines decide which
		// placement rule applies below.
		lowerAltPart.measure();
		lowerPart.measure();
		if (isDisplayStyle()) {
			MathLayout relativeTo = middlePart;
			float top = getMetrics().getAscent() - getTopMargin();
			float center = getMetrics().getEmHeight() / 2.0F + getMetrics().getAxis();
			alignChild(relativeTo, top, center - getTopMargin());
		}

		upperPart.measure();
		float offset;
		float gap;
		// With alternate limits, both lower parts are scaled before their heights are tested, so
		// the emptiness checks and baselines use scaled sizes.
		if (usesAltLimits()) {
			lowerAltPart.scale(scaleY, scaleX);
			lowerPart.scale(scaleY, scaleX);
		}

		boolean lowerEmpty = NumberUtil.isZero(lowerPart.bounds.height);
		boolean lowerAltEmpty = NumberUtil.isZero(lowerAltPart.bounds.height);
		// Only the lower part has content. The connector's baseline shift is set in one of three
		// ways, and its separation is not changed here.
		if (lowerAltEmpty && !lowerEmpty) {
			float maxHeight = lowerPart.getMetrics().getAscent() * scaleX;
			// A lower part taller than its scaled ascent that also reaches deeper than the upper
			// part is shifted by its height minus 0.138 of the font size. At font size 20 that is
			// its height minus 2.76.
			if (lowerPart.bounds.height > maxHeight
					&& lowerPart.bounds.height - lowerPart.baseline > upperPart.bounds.height - upperPart.baseline) {
				connector.baselineShift = lowerPart.bounds.height - getFontSize() * 0.138F;
			} else if (usesAltLimits()) {
				// A type 11 child adds 0.045 of the font size on top of the baseline-dependent
				// offset from getOffset.
				offset = (findChild(11) != null ? 0.045F : 0.0F) * getFontSize();
				offset += getOffset(lowerPart);
				if (isUpperBelowLimit()) {
					gap = getHeight() / 2.0F;
				} else {
					gap = upperPart.baseline + getGap() / 2.0F;
				}

				connector.baselineShift = lowerPart.baseline - offset + gap;
			} else {
				gap = lowerPart.baseline + getHeight() / 2.0F + getGap();
				connector.baselineShift = gap;
			}
		} else if (lowerEmpty && !lowerAltEmpty) {
			connector.baselineShift = upperPart.baseline;
			if (lowerAltPart.baseline > Math.max(getMetrics().getEmHeight() / 2.0F, upperPart.baseline)) {
				connector.baselineShift = 0.0F;
			} else {
				if (usesAltLimits()) {
					offset = 0.0F;
					// The extra offset applies only when the alternate baseline lies between 1/2
					// and 7/8 of the scaled em height.
					if (lowerAltPart.baseline > getHeight() * 0.5F && NumberUtil.isLess(lowerAltPart.baseline, getHeight() * 0.875F)) {
						offset = isUpperBelowLimit() ? getGap() / 2.0F : getGap() / 4.0F;
					}

					gap = lowerAltPart.baseline + getHeight() / 2.0F + getGap() / 2.0F - offset - getMetrics().getSpacing();
					if (isUpperBelowLimit()) {
						float upperCenter = upperPart.baseline + getMetrics().getEmHeight() / 2.0F;
						gap = upperCenter - gap + getGap() / 4.0F;
					} else {
						gap = upperPart.bounds.height - gap;
					}

					connector.separation = gap;
				} else {
					connector.separation = upperPart.bounds.height / 2.0F;
				}
			}
		} else {
			float offsetLower;
			float yPosition;
			if (lowerAltPart.baseline > Math.max(getMetrics().getEmHeight() / 2.0F, upperPart.baseline)) {
				connector.separation = getFontSize() * 0.11F;
				yPosition = lowerPart.bounds.height;
			} else {
				float lowerOffset = getOffset(lowerPart);
				float lowerAltOffset = getOffset(lowerAltPart);
				float lowerShift = lowerPart.baseline + getGap() / 2.0F - lowerOffset;
				float limitSum = lowerAltPart.baseline + getHeight() / 2.0F;
				if (isUpperBelowLimit()) {
					offsetLower = getMetrics().getEmHeight() / 2.0F + getMetrics().getSpacing() - limitSum;
				} else {
					offsetLower = lowerShift + (upperPart.bounds.height - lowerPart.bounds.height) - limitSum + getHeight() / 4.0F + lowerAltOffset;
				}

				// Keeps the separation at least 0.0655 of the font size; at font size 20 that is
				// 1.31.
				offsetLower = Math.max(offsetLower, getFontSize() * 0.0655F);
				connector.separation = offsetLower;
				if (isUpperBelowLimit()) {
					yPosition = lowerPart.bounds.height;
				} else {
					yPosition = upperPart.baseline + lowerShift;
				}
			}

			connector.baselineShift = yPosition;
		}

		// The connector is measured only after its shift or separation is set, and before the base
		// arrangement positions the children.
		connector.measure();
		super.arrange();
	}

	/**
	 * Spacing and em height here are both scaled by scaleX, so all gaps shrink with the limit
	 * scale.
	 */
	public final float getGap() {
		return getMetrics().getSpacing() * scaleX;
	}

	public final float getHeight() {
		return getMetrics().getEmHeight() * scaleX;
	}

	/**
	 * True when the upper part is shorter than the font ascent, which switches several placement
	 * formulas in arrange.
	 */
	public final boolean isUpperBelowLimit() {
		return upperPart.bounds.height < getMetrics().getAscent();
	}

	/**
	 * Gives 0.03 of the font size only when the baseline is strictly between a quarter of the
	 * scaled em height and the full height, and 0 otherwise. With em height 10 and scaleX 1, a
	 * baseline of 5 gets the offset.
	 */
	public final float getOffset(MathLayout layoutBox) {
		float factor = layoutBox.baseline < getHeight() && layoutBox.baseline > getHeight() / 4.0F ? 0.03F : 0.0F;
		return getFontSize() * factor;
	}

	public final float getTopMargin() {
		return getFontSize() * 0.075F;
	}

	@Override
	public final void prepare() {
		super.prepare();
		float topMargin = getFontSize() * 0.01F;
		float verticalOffset = 0.0F;
		// Padding uses 0.01 of the font size in the third slot and zero elsewhere.
		MathLayoutHelper.setPadding(this, 0.0F, verticalOffset, topMargin, verticalOffset);
		float topOffset;
		if (isDisplayStyle()) {
			verticalOffset = getTopMargin();
			topOffset = 0.0F;
			MathLayoutHelper.setOffset(this, topOffset, verticalOffset);
			// In display style, the baseline shift is the current baseline plus the top margin,
			// 0.075 of the font size.
			float autoOffset = baseline;
			topOffset = getTopMargin();
			baselineShift = autoOffset + topOffset;
		}

	}

	@Override
	public final void addChild(MathLayout layoutBox) {
		// Code 24 goes to the alternate lower part, 25 goes to the lower part, and everything else
		// goes to the upper part.
		switch (layoutBox.style.content.typeCode()) {
			case 24:
				lowerAltPart.addChild(layoutBox);
				break;
			case 25:
				lowerPart.addChild(layoutBox);
				break;
			default:
				upperPart.addChild(layoutBox);
		}

	}

	public SymbolLayout(MathLayoutContext run, StyleNode node) {
		super(run, node);
		// Element type 26 places the connector before the upper part.
		boolean connectorFirst = node.content.typeCode() == 26;
		upperPart = new MathLayout(run, node);
		middlePart = new MathLayout(run, node);
		connector = new MultiLineLayout(run, node);
		lowerAltPart = new MathLayout(run, node);
		lowerPart = new MathLayout(run, node);
		// Both lower parts live inside the connector, so they are laid out only through it, never
		// as direct children.
		connector.addChildWithWidth(lowerPart, 2);
		connector.addChildWithWidth(lowerAltPart, 2);
		scaleX = MathLayoutHelper.getPrimaryScale(getMetrics());
		scaleY = MathLayoutHelper.getSecondaryScale(getMetrics());
		// Type 26 orders the children as connector, upper, middle. Any other type orders them as
		// upper, middle, connector.
		if (connectorFirst) {
			super.addChild(connector);
		}

		super.addChild(upperPart);
		super.addChild(middlePart);
		if (!connectorFirst) {
			super.addChild(connector);
		}

	}
}
