/*
 * Copies the length and line attributes stored for a style key into the renderer's cached
 * attribute set.
 */
package app.layout;

import app.text.DocumentRenderer;

public final class CellBorderUpdater extends DocumentRenderer
{
   public CellBorderUpdater()
   {
      super(4);
   }
   
   @Override
   public final void setStyle(int key)
   {
      StateHolder source = (StateHolder) this.source;
      StyleHolder2 styles = source.styles[key];
      // A key with no stored styles leaves the cache untouched.
      if (styles == null)
         return;
      
      if (styles.hasLengthAttrs())
         styles.getLengthAttrs().applyAllTo((AttributeSet2) this.cache, null);
      
      if (styles.hasLineAttrs())
         styles.getLineAttrs().applyAllTo((AttributeSet2) this.cache, null);
   }
}
