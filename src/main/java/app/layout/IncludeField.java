/*
 * A field whose values come from a LiteralSource over the owning document's blob table. That
 * source is built both by the shared factory and directly in createIterator.
 */
package app.layout;

/** A field whose value comes from the document's blob table. */
public class IncludeField extends FieldBase
{
   public static final class Factory implements ValueFactory
   {
      /**
       * The tag argument is ignored.
       */
      public Factory(byte tag)
      {
      }

      @Override
      public final FieldData create(StyleContext document, FieldState context)
      {
         return new LiteralSource(document.documentProps.getBlobTable());
      }
   }

   public static ValueFactory factory;
   
   @Override
   public final FieldEditor createIterator()
   {
      StyleContext document = this.getProperties().getOwnerDocument();
      // Always returns a renderer, never the base version's null for a field the document's lookup
      // lacks.
      FieldData renderer = new LiteralSource(document.documentProps.getBlobTable()); 
      return new FieldRenderer(this, renderer);
   }
   
   static
   {
      // The factory is created once, when the class loads.
      factory = new IncludeField.Factory((byte) 0);
   }
}
