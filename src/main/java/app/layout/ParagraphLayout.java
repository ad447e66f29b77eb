/*
 * Supplies fixed paragraph metrics and looks up the layout behind the owning paragraph node. The
 * metric fields are converted once, at class load, through DataLabel.toThousandths. The getters
 * return them unchanged, with the same indent for start and end. The result and width lookups both
 * prefer the marker set's active tree, falling back to the root tree or the default box.
 */
package app.layout;

import app.font.DataLabel;

public final class ParagraphLayout extends LayoutBase
{
  public static int indentPx = DataLabel.toThousandths(4.0);
  public static int tabPx = DataLabel.toThousandths(1.5);
  public static int borderPx = DataLabel.toThousandths(1.2000000476837158);
  public static int fontPx = DataLabel.toThousandths(229.8800048828125);
  public static int capHeightPx = DataLabel.toThousandths(7.599999904632568);
  public static int leadingPx = DataLabel.toThousandths(23.520000457763672);
  public static int gutterPx = DataLabel.toThousandths(3.440000057220459);
  public static int marginPx = DataLabel.toThousandths(256.1700134277344);
  public LayoutNode source;

  @Override
  public final LayoutResult getLayoutResult()
  {
    LayoutTree root = ((ParagraphNode)owner).getTree();    
    // With no active marker, the root tree itself supplies the content result.
    LayoutTree result = (root.markers.active != null ? root.markers.active : root);
    return result.getContentResult();
  }

  public final MarkerSet2 getRootLayout()
  {
    return ((ParagraphNode)owner).getTree().markers;
  }

  public final int getPageWidth()
  {
    // The active marker's result is cast to BlockBox and must be one. For a packed size of
    // 0x0000025800000190, the upper half gives a width of 600.
    BlockBox block = (getRootLayout().active == null ? 
      getRootLayout().defaultBox : (BlockBox)getRootLayout().active.getResult());
    
    // The width is kept in the upper 32 bits.
    return (int)(block.getPackedSize() >> 32);
  }
  
  @Override
  public final int getFontSize()
  {
    return fontPx;
  }

  @Override
  public final int getIndentStart()
  {
    return indentPx;
  }

  @Override
  public final int getTabSize()
  {
    return tabPx;
  }

  @Override
  public final int getIndentEnd()
  {
    return indentPx;
  }

  @Override
  public final int getFlags()
  {
    // The flag value is constant and does not depend on the paragraph.
    return 4096;
  }

  @Override
  public final void reset()
  {
  }
}
