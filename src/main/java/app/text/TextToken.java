/*
 * Holds a string with its text style, brush, font spec and a breakable flag, and acts as a single
 * inline item. toList wraps it in a one-element list, and both view accessors return the same
 * object. The constructor builds the TextMetrics from the style's font right away, so the style
 * must not be null.
 */
package app.text;

import java.util.ArrayList;

// A run of text with its style and font, measured as a single inline item.
public final class TextToken implements Inline, TextSource {
  public String text;
  public TextStyle style;
  public Brush parent;
  public FontSpec source;
  public boolean isBreakable;
  public TextMetrics glyphRun;

  public TextToken(final String text, TextStyle fx,
  Brush parent, FontSpec source, boolean isBreakable) {
    this.text = text;
    this.style = fx;
    this.parent = parent;
    this.source = source;
    this.isBreakable = isBreakable;

    TextMetrics metricsCalculator =
        new TextMetrics(fx.font, 1);
    this.glyphRun = metricsCalculator;
  }

  /**
   * Depends only on style scale and font size, not on the text. For example, scale 0.5 at size 12
   * gives 6.0.
   */
  public final double getScaledWidth() {
    return style.scale *
        source.size;
  }

  @Override public final ArrayList<InlineItem> toList() {
    ArrayList<InlineItem> items = new ArrayList<InlineItem>(1);
    items.add(this);
    items.size();

    return items;
  }

  @Override public final String getText() {
    return text;
  }

  @Override public final TextToken asInlineView() {
    return this;
  }
  @Override public final TextToken asSplitView() {
    return this;
  }
}
