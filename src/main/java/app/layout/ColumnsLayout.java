/*
 * Lays out the column lines of a multi-line container. Each line is measured and given an offset,
 * and a lone line is centred. Line widths are then fed back into the container's spacing or
 * margins.
 */
package app.layout;

public final class ColumnsLayout extends ColumnCell
{
   public ColumnsLayout(MathLayoutContext container, GridLayout context, StyleNode style)
   {
      super(container, context, style);
   }

   @Override
   public final float getSpacing(int linkPos, MathLayout line)
   {
      // With one child, the spacing centres the line: a totalHeight of 100 and a width of 60 give
      // (100 - 60) / 2 = 20; a line wider than the total clamps to 0.
      return this.isSingleColumn() ? Math.max(0.0F, (((MultiLineLayout)this.container).totalHeight () - line.bounds.width) / 2.0F) : super.getSpacing(linkPos, line);
   }
   
   public final boolean isSingleColumn()
   {
      return children.size() == 1;
   }
   
   @Override
   public final int getPadding(int column)
   {
      if (this.isSingleColumn() || column >= 2)
         return super.getPadding(column);
      
      // With several columns, column 0 gets padding 3 and column 1 gets 2; later columns and
      // single-column layouts fall back to the base padding.
      return column == 0 ? 3 : 2;
   }
   
   @Override
   public final void layoutColumns()
   {
      for (int i = 0; i < this.children.size(); i++)
      {
          MathLayout line = this.children.get(i);
          // The line is measured before its width is read as the offset; a single column stays at
          // offset 0.
          line.measure();
          float offset = this.isSingleColumn() ? 0.0F : line.bounds.width;
          this.container.setOffset(offset, line.gap, i);
          this.placeBox(line);
      }
      
      if (!((MultiLineLayout)this.container).isSingleColumn())
      {
         if (this.isSingleColumn())
         {
            MultiLineLayout layout = (MultiLineLayout)this.container;
            // A lone line raises the container's spacing to at least its own width, never lowering
            // it.
            layout.spacing = Math.max(layout.spacing, this.children.get(0).bounds.width);
         }
         else
         {
            float first = this.children.get(0).bounds.width;
            float second = this.children.get(1).bounds.width;
            // Margins are stored only when the first two widths together reach or exceed
            // totalHeight: 40 + 70 against 100 stores 40 and 70, while 30 + 50 stores nothing.
            if (!(first + second < ((MultiLineLayout)this.container).totalHeight()))
            {
               float[] margins = ((MultiLineLayout)this.container).margins;
               margins[0] = first;
               margins[1] = second;
            }
         }
      }
   }
}
