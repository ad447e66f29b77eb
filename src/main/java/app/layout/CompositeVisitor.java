/*
 * Acts as a Callback in one of two modes fixed by the constructor. Kind 0 passes each change on to
 * every callback in a list. Kind 1 copies style data and flags from the first type-18 node among
 * the stored source nodes onto the first type-18 node in the change.
 */
package app.layout;

import java.util.ArrayList;

public final class CompositeVisitor implements Callback
{
   public final int kind;
   public Object value;

   public CompositeVisitor()
   {
      // list
      this.kind = 0;
      // The list starts empty, so accept does nothing until callbacks are added to value.
      this.value = new ArrayList<Callback>();
   }
   
   @SuppressWarnings("unchecked")
   @Override
   public final void accept(Change prop)
   {
      switch (kind)
      {
         case 0:
            for (Callback callback : (ArrayList<Callback>)value)
            {
               callback.accept(prop);
            }
            break;
         
         default:
            StyleVisitor source = findCodeRun((Iterable<Node2>)value);
            StyleVisitor target = findCodeRun(prop);
            // If either side has no type-18 node, nothing is copied.
            if (source != null && target != null)
            {
               target.setStyleData(source.getStyleData());
               target.setStyleFlags(source.getStyleFlags());
            } 
            break;
      }
   }

   public static StyleVisitor findCodeRun(Iterable<Node2> nodes)
   {
      for (Node2 node : nodes)
      {
         // Only the first match is returned; empty input or no match gives null.
         if (node.getNodeType() == 18)
            return (StyleVisitor) node;
      }
      
      return null;
   }
   
   /**
    * Initializes a new instance of the {@link CompositeVisitor} class.
    * @param props source nodes.
    */
   public CompositeVisitor(Iterable<Node2> props)
   {
      // source nodes
      this.kind = 1;
      this.value = props;
   }
}
