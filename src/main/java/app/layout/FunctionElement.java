/*
 * FunctionElement lays out a function as two wrapper layouts, a name and an argument, both created
 * on the same style node. Incoming children are routed into a wrapper by content type code.
 * arrange may align the name, measures both wrappers, and shifts a taller argument before the base
 * arrangement. Spacing then widens the name unless the argument begins with a delimiter or a short
 * appearance-6 run.
 */
package app.layout;

import app.text.Bounds;
import app.text.SimilarityMatcher;

public final class FunctionElement extends MathLayout {
  public MathLayout nameElement;
  public MathLayout argumentElement;

  public FunctionElement(MathLayoutContext context, StyleNode styleNode) {
    super(context, styleNode);

    nameElement = new MathLayout(context, styleNode);
    argumentElement = new MathLayout(context, styleNode);

    // Calls the base addChild so the wrappers become direct children; the override below would
    // nest them inside nameElement or argumentElement instead.
    super.addChild(nameElement);
    super.addChild(argumentElement);
  }

  @Override
  public final void prepare() {
    MathLayoutHelper.prepare(this);
  }

  @Override
  public final void arrange() {
    if (this.run.appearance == 0 && this.kind == 0) {
      // The offset is half of em height minus descent. For example, em 10 and descent 2 give 4.
      this.alignChild(this.nameElement, this.getMetrics().getEmHeight(), (this.getMetrics().getEmHeight() - this.getMetrics().getDescent()) / 2.0F);
    }

    nameElement.measure();
    argumentElement.measure();
    // The shift is 0.075 of the font size, for example 1.5 at size 20. It is applied to the
    // geometry and is also added to baselineShift.
    if (argumentElement.bounds.height > nameElement.bounds.height) {
      float adjustedNumerator = (getFontSize() * 0.075F);
      MathLayoutHelper.shift(argumentElement, 0.0F, adjustedNumerator);
      argumentElement.baselineShift = argumentElement.baselineShift + adjustedNumerator;
    }

    super.arrange();
  }

  @Override
  public final void applyBaselineOffset() {
    MathLayoutHelper.finish(this);
  }

  @Override
  public final void addChild(MathLayout child) {
    MathLayout childToInsert;
    // Code 8 goes to the argument and code 14 goes to the name; any other code throws.
    switch (child.style.content.typeCode()) {
      case 8:
        childToInsert = argumentElement;
        break;
      case 14:
        childToInsert = nameElement;
        break;
      default:
        throw new IllegalArgumentException("Function element can have only function name and argument parts.");
    }
    childToInsert.addChild(child);
  }

  @Override
  public final void applyLayoutSpacing() {
    // Runs the base spacing first, so the widening below is applied to the name's bounds as left
    // by it.
    super.applyLayoutSpacing();

    final MathLayout innermostParent = nameElement;
    float leftMostPoint = innermostParent.bounds.x;
    float topmostPoint = innermostParent.bounds.y;
    float maxWidth = innermostParent.bounds.width;

    final MathLayout argElement = argumentElement;
    boolean flag = false;

    // Both guards keep the lookup of the first grandchild from failing on an empty argument.
    if (argElement.children.size() != 0 && argElement.children.get(0).children.size() != 0) {
      MathLayout line = argElement.children.get(0).children.get(0);

      if (line.run.appearance == 6 && line.bounds.height < line.getMetrics().getEmHeight()) {
        flag = true;
      } else {
        TextBox arg = line instanceof TextBox ? (TextBox) line : null;

        if (arg != null && arg.text.length() > 0) {
          flag = SimilarityMatcher.contains(MathOperatorLayout.DELIMITERS, arg.text.charAt(0));
        }
      }
    }

    // With no delimiter at font size 20, the name grows by 1.5; with a delimiter, it does not
    // change.
    float width = maxWidth + getFontSize() * (flag ? 0.0F : 0.075F);
    float height = innermostParent.bounds.height;
    innermostParent.bounds = new Bounds(leftMostPoint, topmostPoint, width, height);
  }
}
