/*
 * A field whose values come from a LiteralSource over the owning document's string table. That
 * source is built both by the shared factory and directly in createIterator.
 */
package app.layout;

/**
 * A field whose value comes from the document's string table.
 */
public class HyperlinkField2 extends FieldBase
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
         return new LiteralSource(document.documentProps.getStringTable());
      }
   }

   public static ValueFactory factory = new HyperlinkField2.Factory((byte) 0);
   
   @Override
   public final FieldEditor createIterator()
   {
      StyleContext document = this.getProperties().getOwnerDocument();
      FieldData renderer = new LiteralSource(document.documentProps.getStringTable());
      // Unlike the base version, which returns null when the document's lookup has no entry, this
      // always returns a renderer.
      return new FieldRenderer(this, renderer);
   }
}
