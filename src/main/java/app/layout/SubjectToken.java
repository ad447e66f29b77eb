/*
 * Produces the document's subject property as field text. A first field argument, when present, is
 * first written into the Subject property, so rendering also changes the document. The renderer
 * and the shared factory both call buildSubject.
 */
package app.layout;

public class SubjectToken extends FieldBase
{
  public static ValueFactory factory = new SubjectFactory((byte) 0);

  @Override
  public final FieldEditor createIterator()
  {
    return new FieldRenderer(this, buildSubject(getOwnerDocument(), getOrBuildFieldTree()), true);
  }

  public static String buildSubject(StyleContext ctx, FieldState ctx2)
  {
    String t;    
    DocumentProperties props = ctx.documentProps;
    if ((t = ctx2.getArgument(0)) != null)
    {
      props.get("Subject").setValue(t);
    }
    return props.getSubject();
  }

  public static final class SubjectFactory implements ValueFactory
  {
    public SubjectFactory(byte b) {
    }
    @Override
    public final FieldData create(StyleContext ctx, FieldState ctx2)
    {
      return new LiteralSource(SubjectToken.buildSubject(ctx, ctx2));
    }
  }
}
