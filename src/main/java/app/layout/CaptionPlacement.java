package app.layout;

/**
 * Wraps a table and its caption side rule.
 */
public final class CaptionPlacement
{
  public TableLayoutBox table;
  public boolean captionOnSide;

  public CaptionPlacement(TableLayoutBox table, PositionKind kind)
  {
    this.table = table;
    var rule = kind.styles.get("caption-side");
    // True unless a caption-side rule exists and matches bottom. A missing rule counts as true.
    this.captionOnSide = !(rule != null && rule.value.isSameAs(CssValue.BOTTOM));
  }
}
