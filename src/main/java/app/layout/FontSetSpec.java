/*
 * Builds a BaseSpec whose default and accepted values depend on placement. Placement 1 gives the
 * first keyword as default and a list of ten ordinal keywords. Placement 2 gives no default and a
 * group of leadingSpec and a wrapped keyword. Any other placement gives the middle keyword as
 * default and a leading/middle/trailing list grouped with trailingSpec.
 */
package app.layout;

public abstract class FontSetSpec extends BaseSpec {



	public FontSetSpec(String name, int placement) {
		super(name, false, defaultValue(placement), spec(placement));
	}

	private static TextValue defaultValue(int placement) {
		// Branches on placement in the same order as spec, so changing one case means changing its
		// partner too.
		if (placement != 1) {
			if (placement == 2) {
				return null;
			} else
				return CssValue.middleKeyword;
		}
		return CssValue.firstKeyword;
	}

	private static SpecValue spec(int placement) {
		if (placement != 1) {
			SpecValue[] group;
			if (placement == 2) {
				group = new SpecValue[]{Specs.leadingSpec, Specs.wrap(CssValue.wrappedKeyword)};
				return new Specs.GroupSpec(group);
			} else {
				group = new SpecValue[]{new Specs.ListSpec(new CssValue[]{CssValue.leadingKeyword, CssValue.middleKeyword, CssValue.trailingKeyword}), Specs.trailingSpec};
				return new Specs.GroupSpec(group);
			}
		} else {
			CssValue[] values = new CssValue[]{CssValue.firstKeyword, CssValue.secondKeyword, CssValue.thirdKeyword, CssValue.fourthKeyword, CssValue.fifthKeyword, CssValue.sixthKeyword, CssValue.seventhKeyword, CssValue.eighthKeyword, CssValue.ninthKeyword, CssValue.tenthKeyword};
			return new Specs.ListSpec(values);
		}
	}
}
