/*
 * Walks a block's child boxes, starting from its last child and stepping with getNextChild, until
 * a hidden box is reached.
 */
package app.layout;

import app.text.BoxIterator;

public final class ChainWalker extends BoxIterator
{
   public ChainWalker(BlockNode container)
   {
      super(container);
   }
   
   @Override
   public final boolean isReady()
   {
      // The first call sets the start, and later calls advance only while the current box is not
      // hidden, so a hidden box holds the walk in place.
      if (!this.isActive())
         this.cache = (BoxLayoutNode) ((BlockNode) this.source).lastChild;
      else if (!this.isSimple())
         this.cache = ((LayoutNode) this.cache).getNextChild();
      return !this.isSimple();
   }

   @Override
   public final boolean isSimple()
   {
      return (this.isActive()) && ((BoxLayoutNode) this.cache).isHidden();
   }

   @Override
   public final boolean isActive()
   {
      // A null cache means the walk has not started or has run past the last box.
      return (LayoutNode) this.cache != null;
   }
}
