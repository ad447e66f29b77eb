package app.layout;

import app.text.TextEditorBase;

/**
 * A field whose value comes from the document's string table.
 */
public class HyperlinkField2 extends FieldBase
{
   public static final class Factory implements ValueFactory
   {
      public Factory(byte tag)
      {
      }

      @Override
      public final FieldData create(Document2 document, Context2 context)
      {
         // Each call wraps the current document's string table in a new value.
         return new ContentValue(document.documentProps.getStringTable());
      }
   }

   public static ValueFactory factory = new HyperlinkField2.Factory((byte) 0);
   
   @Override
   public final TextEditorBase createIterator()
   {
      Document2 document = this.getProperties().getDocument();
      FieldData renderer = new ContentValue(document.documentProps.getStringTable());
      return new FieldRenderer(this, renderer);
   }
}
