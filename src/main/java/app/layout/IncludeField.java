package app.layout;

import app.text.TextEditorBase;

/** A field whose value comes from the document's blob table. */
public class IncludeField extends FieldBase
{
   public static final class Factory implements ValueFactory
   {
      public Factory(byte tag)
      {
      }

      @Override
      public final FieldData create(Document2 document, Context2 context)
      {
         // Each call wraps the current document's blob table in a new value.
         return new ContentValue(document.documentProps.getBlobTable());
      }
   }

   public static ValueFactory factory;
   
   @Override
   public final TextEditorBase createIterator()
   {
      Document2 document = this.getProperties().getDocument();
      FieldData renderer = new ContentValue(document.documentProps.getBlobTable()); 
      return new FieldRenderer(this, renderer);
   }
   
   static
   {
      factory = new IncludeField.Factory((byte) 0);
   }
}
