package app.layout;

import app.text.TextEditorBase;

public class KeywordsToken extends FieldBase
{
  public static ValueFactory factory = new KeywordsFactory((byte) 0);

  @Override
  public final TextEditorBase createEditor()
  {
    return new FieldRenderer(this,
      buildKeywords(getContainer().getStyleContext(), getArguments()), true);
  }

  /**
   * A non-null first argument is stored as the Keywords property before reading, so building the
   * value also changes the document.
   */
  public static String buildKeywords(StyleContext ctx, Context2 ctx2)
  {
    DocumentProperties bld = ctx.documentProps;

    String value;
    if ((value = ctx2.getArgument(0)) != null)
    {
      bld.property("Keywords").set(value);
    }
    return bld.getKeywords();
  }

  public static final class KeywordsFactory implements ValueFactory
  {
    /**
     * The byte argument is ignored.
     */
    public KeywordsFactory(byte b) {
      
    }
    @Override
    public final FieldData create(StyleContext ctx, Context2 ctx2)
    {
      return new LiteralSource(KeywordsToken.buildKeywords(ctx, ctx2));
    }
  }
}
