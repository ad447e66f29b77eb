package app.layout;

import app.text.TextEditorBase;

public class SubjectToken extends FieldBase
{
  public static ValueFactory factory = new SubjectFactory((byte) 0);

  @Override
  public final TextEditorBase createEditor()
  {
    return new FieldRenderer(this, buildSubject(getContainer().getStyleContext(), getArguments()), true);
  }

  /**
   * A non-null first argument is written to the Subject property before reading, so building the
   * value also changes the document.
   */
  public static String buildSubject(StyleContext ctx, Context2 ctx2)
  {
    String t;    
    DocumentProperties props = ctx.documentProps;
    if ((t = ctx2.getArgument(0)) != null)
    {
      props.property("Subject").set(t);
    }
    return props.getSubject();
  }

  public static final class SubjectFactory implements ValueFactory
  {
    /**
     * The byte argument is ignored.
     */
    public SubjectFactory(byte b) {
    }
    @Override
    public final FieldData create(StyleContext ctx, Context2 ctx2)
    {
      return new LiteralSource(SubjectToken.buildSubject(ctx, ctx2));
    }
  }
}
