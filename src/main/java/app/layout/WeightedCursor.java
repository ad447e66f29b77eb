/*
 * Moves vertically through table rows while keeping the horizontal position by accumulated cell
 * width rather than by cell index. The constructor stores the total width of the cells up to and
 * including the start cell. advance steps one row and moves to the first cell whose running width
 * reaches that total.
 */
package app.layout;

public final class WeightedCursor extends CellIterator {
   public int direction;
   public double total;
   public boolean done;
   public WeightedCursor(CursorSource start){
      super(start);
      // Source direction 0 becomes -1 and 1 becomes +1; any other value fails through
      // invalidDirection.
      int sign=start.direction;
      if(sign!=0){
         if(sign!=1){
            CellIterator.invalidDirection();
            throw null;
         }
         this.direction=1;
      } else {
         this.direction=-1;
      }
      Child cell=this.enumerator.toCell();
      StoryNode row=cell.getParentStory();
      double width=0;
      for(int index=0;index<=cell.getInIndex();++index){
         width+=row.getCells().get(index).getFormat().getWidth();
      }
      this.total=width;
   }
   @Override
   public final boolean advance(){
      boolean flag=this.done;
      if(flag){return false;}
      flag=this.enumerator.stepY(direction);
      if(!flag){return flag;}
      NodeCollection<Child> cells=source.position.toCell().getParentStory().getParent().getRows().get(this.enumerator.y).getCells();
      flag=false;
      double width=0.0;
      int index=0;
      // find the cell of the new row whose right edge reaches the original cell's width
      while(!flag&&index<cells.getCount()){
         width+=cells.get(index).getFormat().getWidth();
         // The 1e-13 allowance absorbs rounding. Example: total 80 with row widths 40, 40, 40
         // stops at index 1.
         flag=width>=this.total-1e-13;
         if(flag){continue;}
         ++index;
      }
      if(flag){
         Child cell=cells.get(index);
         this.enumerator=new Point(cell.getParentStory().getParent(),cell.getInIndex(),cell.getParentStory().getInIndex());
      }
      if(!flag){
         // When no cell reaches the total and the row is adjacent to the source row, the cursor
         // steps to the source x and sets done, so the next advance returns false.
         flag = Math.abs(this.enumerator.y-this.source.position.y) == 1;
         if(flag){
            this.enumerator.x=0;
            flag=this.enumerator.stepX(source.position.x);
            this.done=true;
         }
      }
      return flag;
   }
}
