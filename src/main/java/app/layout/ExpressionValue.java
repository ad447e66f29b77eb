package app.layout;

public final class ExpressionValue implements ElementConverter, TextElement {
   public String key;
   public EvaluationContext context;

   public ExpressionValue(EvaluationContext context, String key) {
      this.context = context;
      this.key = key;
   }

   /** A name LinkingFilter links while parsing: worked out in the parse's field context (ParseContext.scope). */
   public ExpressionValue(ParseContext context, String key) {
      this(context.scope, key);
   }

   /** A bookmark reference is an operand: it stays between two literals. */
   @Override
   public final boolean isRequired() {
      return true;
   }

   @Override
   public final FieldData convert(ArgumentList options) {
      // A missing bookmark yields an undefined-bookmark error rather than an empty value.
      if (Bookmark.find(this.context.source.getOwnerDocument(), this.key) == null) {
         return FormulaError.undefinedBookmark(this.key);
      }

      String string = TextExtractor.extractText(Bookmark.find(this.context.source.getOwnerDocument(), this.key).getChange());

      NumberValue sp = DocUtils.parseStyleSpec(this.context, string);
      if (sp != null) {
         return sp;
      }

      // Text that is not a style spec becomes 0 for field type 34 and a literal string otherwise.
      if (this.context.source.getFieldLength() == 34) {
         return new NumberValue(0.0);
      } else {
         return new LiteralSource(string);
      }
   }
}
