package app.layout;

import app.font.BuilderConcat;
import app.font.Concat3;
import app.text.NameFilter;

public abstract class ArrayExpression extends Selector
{
  public NameResolver context;
  public String head;
  public String middle;
  public String tail;

  @Override
  public final String toSource()
  {
    // The resolved name is placed in brackets; when middle has text, it is followed by tail in
    // double quotes with tail's quotes escaped.
    String varName = context.resolve(
      ScriptCodes.normalizeName(head), "");
    if (NameFilter.hasText(middle))
    {
      String end2 = ScriptCodes.escapeQuotes(tail, '"');
      return BuilderConcat.concat(
          android.support.v4.media.d_2.a("[", varName), middle, "\"", end2, "\"]");
    }
    return Concat3.concat("[", varName, "]");
  }

  public ArrayExpression(NameResolver context, String head, String middle, String tail)
  {
    // head must not be empty; this is checked before any field is set.
    NameFilter.checkNotEmpty(head);
    this.context = context;
    this.head = head;
    this.middle = middle;
    this.tail = tail;
  }

  @Override
  public final String getKey()
  {
    // With middle text the key joins all three parts, e.g. "a", ".", "b" gives "a.b"; otherwise it
    // is head alone.
    if (NameFilter.hasText(middle))
    {
      return head + middle + tail;
    }
    return head;
  }

  @Override
  public final VersionInfo getVersion()
  {
    return version;
  }

  /**
   * One version object is shared by every instance.
   */
  public static VersionInfo version = new VersionInfo(0, 1, 0);
}
