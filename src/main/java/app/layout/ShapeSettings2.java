/*
 * Shape settings with a kind state, a priority, a shape store, layout info and a width range; they
 * never report themselves empty and report 40 as their preferred width.
 */
package app.layout;

import java.util.Objects;

public class ShapeSettings2 extends SettingsBase implements Cloneable {
   public KindState kindState;
   public int priority;
   public ShapeStore store;
   public LayoutInfo layoutInfo;
   public int minWidth;
   public int maxWidth;

   public ShapeSettings2() {
      this.kindState = new KindState(0);
      this.priority = 1;
      this.store = new ShapeStore();
      this.layoutInfo = new LayoutInfo(0, null);
      this.minWidth = 1;
      this.maxWidth = 2;
      // percentage is inherited from SettingsBase.
      this.percentage = 100;
   }

   public final boolean isSpecialType() {
      int kind = this.kindState.kind;
      boolean special;
      // Only kinds 2, 5 and 7 count as special.
      if (kind != 2 && kind != 5 && kind != 7) {
         special = false;
      } else {
         special = true;
      }

      return special;
   }

   @Override
   public final boolean isEmpty() {
      // Throws if store is null; otherwise it always reports not empty.
      Objects.requireNonNull(this.store);
      return false;
   }

   @Override
   public int getKindCode() {
      byte code;
      // Returns 0 for a default kind state and 1 for any other.
      if (this.kindState.isDefault()) {
         code = 0;
      } else {
         code = 1;
      }

      return code;
   }

   @Override
   public int getPreferredWidth() {
      return 40;
   }
}
