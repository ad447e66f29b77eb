/*
 * Produces the document's keywords property as field text. When the field has a first argument,
 * buildKeywords first writes it into the Keywords property, so evaluating the field also updates
 * the document. The renderer and the shared factory both go through buildKeywords.
 */
package app.layout;

public class KeywordsToken extends FieldBase
{
  public static ValueFactory factory = new KeywordsFactory((byte) 0);

  @Override
  public final FieldEditor createIterator()
  {
    return new FieldRenderer(this,
      buildKeywords(getOwnerDocument(), getOrBuildFieldTree()), true);
  }

  public static String buildKeywords(StyleContext ctx, FieldState ctx2)
  {
    DocumentProperties bld = ctx.documentProps;

    String value;
    if ((value = ctx2.getArgument(0)) != null)
    {
      bld.get("Keywords").setValue(value);
    }
    return bld.getKeywords();
  }

  public static final class KeywordsFactory implements ValueFactory
  {
    public KeywordsFactory(byte b) {
      
    }
    @Override
    public final FieldData create(StyleContext ctx, FieldState ctx2)
    {
      return new LiteralSource(KeywordsToken.buildKeywords(ctx, ctx2));
    }
  }
}
