/*
 * Holds a weight and two lazily created leader-line lists with three flags; copy duplicates the
 * pair together with its own lists and selection list.
 */
package app.layout;

public final class PropertyPair extends ExtensibleElement implements Cloneable {
   public int weight = 150;
   public LeaderLineList primaryProps;
   public LeaderLineList secondaryProps;
   public boolean primaryFlag = false;
   public boolean secondaryFlag = false;
   public boolean tertiaryFlag = false;

   /**
    * Clones fields shallowly, then replaces each non-null list with that list's copy() and sets
    * state from copySelectionList; lists that are null stay null.
    */
   public final PropertyPair copy() {
      PropertyPair result;
      try {
         result = (PropertyPair)this.clone();
      } catch (CloneNotSupportedException e) {
         throw new IllegalStateException(e);
      }

      if (this.primaryProps != null) {
         result.primaryProps = this.primaryProps.copy();
      }

      if (this.secondaryProps != null) {
         result.secondaryProps = this.secondaryProps.copy();
      }

      result.state = this.copySelectionList();
      return result;
   }

   public PropertyPair() {
      super();
   }

   /**
    * Created on first request, so fields read directly, as in copy, may still be null.
    */
   public final LeaderLineList getPrimaryProps() {
      if (this.primaryProps == null) {
         this.primaryProps = new LeaderLineList();
      }

      return this.primaryProps;
   }

   public final LeaderLineList getSecondaryProps() {
      if (this.secondaryProps == null) {
         this.secondaryProps = new LeaderLineList();
      }

      return this.secondaryProps;
   }
}
