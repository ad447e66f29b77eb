/*
 * Renders a bracketed selector from a name (head), an optional operator (middle) and a value
 * (tail). toCss escapes the name and renders it through the namespace scope, then adds the
 * operator and the value in escaped double quotes. toText joins the raw parts, and every instance
 * reports the one shared static specificity (0,1,0).
 */
package app.layout;

import app.text.NameFilter;

public abstract class ArrayExpression extends Selector
{
  public NamespaceScope context;
  public String head;
  public String middle;
  public String tail;

  @Override
  public final String toCss()
  {
    String varName = context.render(
      ScriptCodes.escapeIdentifier(head), "");
    // With no operator text the value is dropped entirely, so only "[name]" is produced.
    if (NameFilter.hasText(middle))
    {
      String end2 = ScriptCodes.escapeQuotes(tail, '"');
      return "[" + varName + middle + "\"" + end2 + "\"]";
    }
    return "[" + varName + "]";
  }

  public ArrayExpression(NamespaceScope context, String head, String middle, String tail)
  {
    NameFilter.validate(head);
    this.context = context;
    this.head = head;
    this.middle = middle;
    this.tail = tail;
  }

  @Override
  public final String toText()
  {
    if (NameFilter.hasText(middle))
    {
      return head + middle + tail;
    }
    return head;
  }

  @Override
  public final Specificity getSpecificity()
  {
    return version;
  }

  public static Specificity version = new Specificity(0, 1, 0);
}
