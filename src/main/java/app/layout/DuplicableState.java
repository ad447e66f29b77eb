/*
 * Holds a StateMap and duplicates itself by a shallow clone. The clone's map is then replaced with
 * state.copy(), so the copy does not reuse the original map reference.
 */
package app.layout;

/**
 * State that can be duplicated together with its state map.
 */
public class DuplicableState implements Cloneable
{
   public StateMap state;
   
   public DuplicableState()
   {
      state = new StateMap();
   }
   
   public final DuplicableState duplicate()
   {
      DuplicableState copy;
      try
      {
         copy = (DuplicableState)clone();
      }
      catch (CloneNotSupportedException e)
      {
         // Object.clone throws this only for classes that are not Cloneable, and this class
         // implements Cloneable.
         throw new IllegalStateException(e);
      }
      copy.state = this.state.copy();
      return copy;
   }
}
