/*
 * Applies paragraph spacing and margins to a ChartContext22: applyCss runs the common styling
 * first and then reads the four CSS margins in points, while applyElement sets tag defaults, then
 * sides resolved from the styles, then common styling last. Top and bottom spacing follow one rule
 * in both paths: up to 1584 points the value is stored and the auto flag cleared, above it the
 * value is left unchanged and the auto flag set.
 */
package app.layout;

import app.text.NumberUtil;
import app.text.SimilarityMatcher;

public final class ParagraphStyler extends CssStyler 
{
	public ParagraphStyler() {
		super(14);
	}
	
	@Override
	public final void applyCss(ChartContext22 outerPadding, ElementHandler lastLayout)
	{
		StyleUtils.applyCommon(lastLayout, outerPadding);
		
		CssValue value = getProperty(lastLayout, "margin-top");
		if(value!=null)
		{
			// Example: a margin-top of 12 points sets space-before 12 with auto off, 2000 points
			// only turns auto on, and an undefined result changes nothing.
			double marginValue = CssUnits.toPoints(value);
			if(!NumberUtil.isUndefined(marginValue))
			{
				boolean autoProxy;
				if(marginValue <= 1584.0)
				{
					outerPadding.setSpaceBefore(marginValue);
					autoProxy = false;
				} else {
					autoProxy = true;
				}
				outerPadding.setSpaceBeforeAuto(autoProxy);
			}
		}
		value = getProperty(lastLayout, "margin-right");
		if(value!=null)
		{
			double marginValue = CssUnits.toPoints(value);
			if(!NumberUtil.isUndefined(marginValue))
			{				
				outerPadding.setRightMargin(marginValue);
			}
		}
		value = getProperty(lastLayout, "margin-bottom");
		if(value!=null)
		{
			double marginValue = CssUnits.toPoints(value);
			if(!NumberUtil.isUndefined(marginValue))
			{
				boolean autoProxy = true;
				if(marginValue <= 1584.0)
				{
					outerPadding.setSpaceAfter(marginValue);
					autoProxy = false;
				}
				outerPadding.setSpaceAfterAuto(autoProxy);
			}
		}
		value = getProperty(lastLayout, "margin-left");
		if(value!=null)
		{
			double marginValue = CssUnits.toPoints(value);
			if(!NumberUtil.isUndefined(marginValue))
			{	
				outerPadding.setLeftMargin(marginValue);
			}
		}
	}

	@Override
	public final void applyElement(ChartContext22 outerPadding, ParagraphElement paragraph)
	{
		ElementNode tag = paragraph.getTag();
		// List items get 5 points above and below, both marked auto, indent kind 2 and a 12 point
		// indent.
		if("li".equals(tag.name())) 
		{
			outerPadding.setSpaceBefore(5.0);
			outerPadding.setSpaceBeforeAuto(true);
			outerPadding.setSpaceAfter(5.0);
			outerPadding.setSpaceAfterAuto(true);
			outerPadding.setIndentKind(2);
			outerPadding.setIndent(12.0); 
		}
		if("p".equals(tag.name())) 
		{
			String[] classNames = tag.getClassNames();
			// Only the first class name is compared against "msonormal", with match mode 6.
			if(classNames.length > 0
					&& SimilarityMatcher.equalsByMode(classNames[0], "msonormal", 6))
			{
				outerPadding.setSpaceBefore(5.0);
				outerPadding.setSpaceBeforeAuto(true);
				outerPadding.setSpaceAfter(5.0);
				outerPadding.setSpaceAfterAuto(true);
			}
		}
		
		// Resolved sides are applied after the tag defaults, so they replace them where present.
		BorderProperties colopt = paragraph.context.getStyles().resolve(0, outerPadding.getStyleInfo());
		
		
		if(colopt.hasLeft){
			outerPadding.setLeftMargin(colopt.left);
		}
		
		if(colopt.hasRight){
			outerPadding.setRightMargin(colopt.right);
		}
		
		if(colopt.hasTop){
			double top = colopt.top;
			boolean autoProxy;
			if(top <= 1584.0)
			{
				outerPadding.setSpaceBefore(top);
				autoProxy = false;
			} else {
				autoProxy = true;
			}
			outerPadding.setSpaceBeforeAuto(autoProxy);
		}
		
		if(colopt.hasBottom){
			double bottom = colopt.bottom;
			boolean autoProxy = true;
			if(bottom <= 1584.0)
			{
				outerPadding.setSpaceAfter(bottom);
				autoProxy = false;
			}
			outerPadding.setSpaceAfterAuto(autoProxy);
		}
		
		StyleUtils.applyCommon(paragraph.getStyle(),outerPadding);
	}
}
