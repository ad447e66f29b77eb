package app.layout;

import app.text.Rectangle;

/**
 * Holds exactly two children: a name part (type 14) and an argument part (type 8).
 */
public final class FunctionElement extends LayoutBox {
  public LayoutBox nameElement;
  public LayoutBox argumentElement;

  public FunctionElement(FontRun context, StyleNode styleNode) {
    super(context, styleNode);

    nameElement = new LayoutBox(context, styleNode);
    argumentElement = new LayoutBox(context, styleNode);

    // super.addChild bypasses the type routing below, which would send these wrappers into
    // themselves.
    super.addChild(nameElement);
    super.addChild(argumentElement);
  }

  @Override
  public final void prepare() {
    NodeUtils.prepare(this);
  }

  @Override
  public final void arrangeChildren() {
    // Only in mode 0 with no flags. The name is placed at (height - depth) / 2: height 12 and
    // depth 4 give 4.
    if (this.context.style.getMode() == 0 && this.flags == 0) {
      this.place(this.nameElement, this.getFontMetrics().height(), (this.getFontMetrics().height() - this.getFontMetrics().depth()) / 2.0F);
    }

    nameElement.arrange();
    argumentElement.arrange();
    // A taller argument is shifted by 7.5% of the font size (size 20 gives 1.5), and offset moves
    // by the same amount.
    if (argumentElement.bounds.height > nameElement.bounds.height) {
      float adjustedNumerator = (font.getSize() * 0.075F);
      NodeUtils.shift(argumentElement, 0.0F, adjustedNumerator);
      argumentElement.offset = argumentElement.getOffset() + adjustedNumerator;
    }

    // Called last so the base layout sees the shifted argument.
    super.arrangeChildren();
  }

  @Override
  public final void finish() {
    NodeUtils.finish(this);
  }

  @Override
  public final void addChild(LayoutBox child) {
    LayoutBox childToInsert;
    // Any child that is not a name or argument part is rejected.
    switch (child.node.content.typeCode()) {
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
  public final void updateBounds() {
    super.updateBounds();

    // The name box grows by 7.5% of the font size (width 30, size 20 gives 31.5). The gap is
    // skipped when the argument's first line is a short mode-6 line or starts with a no-spacing
    // char.
    final LayoutBox innermostParent = nameElement;
    float leftMostPoint = innermostParent.bounds.x;
    float topmostPoint = innermostParent.bounds.y;
    float maxWidth = innermostParent.bounds.width;

    final LayoutBox argElement = argumentElement;
    boolean flag = false;

    // Guards an argument with no children or an empty first child.
    if (argElement.children.size() != 0 && argElement.children.get(0).children.size() != 0) {
      LayoutBox line = argElement.children.get(0).children.get(0);

      if (line.getStyle().getMode() == 6 && line.bounds.height < line.getFontMetrics().height()) {
        flag = true;
      } else {
        SizedNode2 arg = line instanceof SizedNode2 ? (SizedNode2) line : null;

        if (arg != null && arg.text.length() > 0) {
          flag = LayoutUtils.containsChar(LayoutUtils.noSpacingChars, arg.text.charAt(0));
        }
      }
    }

    float width = maxWidth + font.getSize() * (flag ? 0.0F : 0.075F);
    float height = innermostParent.bounds.height;
    innermostParent.bounds = new Rectangle(leftMostPoint, topmostPoint, width, height);
  }
}
