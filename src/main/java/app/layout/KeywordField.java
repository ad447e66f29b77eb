/*
 * Base for fields that map switch names to argument kinds. It also checks whether a field's begin
 * node leads down to content of type 1 and its text holds a separator other than a colon.
 */
package app.layout;

import app.text.NameFilter;
import app.text.TableTagSet;

/**
 * Base for fields that look up switch indexes by name.
 */
public class KeywordField extends FieldBase implements NameIndexLookup
{
   public static final TableTagSet RESERVED_ESCAPES = new TableTagSet("\\b", "\\i", "\\f", "\\r", "\\t", "\\y");
   
   public final boolean hasNonEmptyPrefix(FieldInfo tq)
   {
      Node2 a = this.getProperties();
      boolean hasAny;

      while (true)
      {
         // Descends the first-child chain: type 1 ends with true, types 17 and 18 keep descending,
         // and any other type or a missing child ends with false.
         a = a.getFirstChild();
         
         if (a != null)
         {
            int type = a.getNodeType();
            if (type == 1)
            {
               hasAny = true;
               break;
            }
            if (type == 17 || type == 18)
               continue;
         }

         hasAny = false;
         break;
      }
      
      if (hasAny)
      {
         String text = tq.text;
         int pos;
         // Null text, no separator (-1), or a first separator of ':' all give false.
         if (text != null && (pos = NameFilter.indexOfSeparator(text)) != -1 && text.charAt(pos) != ':')
            return true;
      }
      return false;
   }
   
   @Deprecated
   @Override
   public int lookupIndex(String name)
   {
      // By position in RESERVED_ESCAPES, \b and \i return 1, \f, \r, \t and \y return 2, and any
      // other name returns 0.
      switch (RESERVED_ESCAPES.indexOf(name))
      {
         case 0:
         case 1:
            return 1;
         
         case 2:
         case 3:
         case 4:
         case 5:
            return 2;
         
         default:
            return 0;
      }
   }
}
