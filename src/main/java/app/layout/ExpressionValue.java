package app.layout;

public final class ExpressionValue implements ElementConverter {
   public String key;
   public FieldContext context;

   public ExpressionValue(FieldContext context, String key) {
      this.context = context;
      this.key = key;
   }

   @Override
   public final FieldData convert(ConversionOptions options) {
      // A missing bookmark yields an undefined-bookmark error rather than an empty value.
      if (BookmarkUtil.findBookmark(this.context.document, this.key) == null) {
         return FormulaError.undefinedBookmark(this.key);
      }

      String string = BookmarkUtil.findBookmark(this.context.document, this.key).getText(true);

      NumberValue sp = DocUtils.parseStyleSpec(this.context, string);
      if (sp != null) {
         return sp;
      }

      // Text that is not a style spec becomes 0 for field type 34 and a literal string otherwise.
      if (this.context.document.getFieldType() == 34) {
         return new NumberValue(0.0);
      } else {
         return new LiteralSource(string);
      }
   }
}
