package app.layout;

public final class ColumnsLayout extends MultiBoxLayout
{
   public ColumnsLayout(FontRun container, LayoutContext context, StyleNode style)
   {
      super(container, context, style);
   }

   @Override
   public final float getSpacing(int linkPos, LayoutBox line)
   {
      // With one column the line is centred: for a total of 100 and a width of 60 the spacing is
      // 20, clamped at 0 when the line is wider.
      return this.isSingleColumn() ? Math.max(0.0F, (((MultiLineLayout)this.container).totalHeight () - line.size.width) / 2.0F) : super.getSpacing(linkPos, line);
   }
   
   public final boolean isSingleColumn()
   {
      return boxes.size() == 1;
   }
   
   @Override
   public final int getPadding(int column)
   {
      if (this.isSingleColumn() || column >= 2)
         return super.getPadding(column);
      
      // With several columns, column 0 gets padding 3 and column 1 gets padding 2.
      return column == 0 ? 3 : 2;
   }
   
   @Override
   public final void layoutColumns()
   {
      for (int i = 0; i < this.boxes.size(); i++)
      {
          LayoutBox line = this.boxes.get(i);
          line.measure();
          float offset = this.isSingleColumn() ? 0.0F : line.size.width;
          this.container.setColumnOffset(offset, line.gap, i);
          this.placeBox(line);
      }
      
      if (!((MultiLineLayout)this.container).isSingleColumn())
      {
         if (this.isSingleColumn())
         {
            MultiLineLayout layout = (MultiLineLayout)this.container;
            layout.spacing = Math.max(layout.spacing, this.boxes.get(0).size.width);
         }
         else
         {
            // This branch reads boxes 0 and 1, so it expects at least two boxes.
            float first = this.boxes.get(0).size.width;
            float second = this.boxes.get(1).size.width;
            // Margins are overwritten only when the two widths together reach the total, e.g. 60 +
            // 50 against 100.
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
