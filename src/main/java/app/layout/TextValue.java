/*
 * Wraps a text CSS value together with a normalized digest from SimilarityMatcher, which hashCode
 * and isSameAs use instead of the raw string.
 */
package app.layout;

import app.text.SimilarityMatcher;

public class TextValue extends CssValue
{
  public String value;
  public String digest;
  
  @Override
  public final void appendTo(StringBuilder builder)
  {
    String text = ScriptCodes.escapeIdentifier(this.value);
    // Nothing is appended when escaping yields null.
    if (text != null)
      builder.append(text);
  }

  @Override
  public int hashCode()
  {
    return this.digest.hashCode() * 397 ^ type;
  }

  public TextValue(String value)
  {
    super(0, value);
    this.value = value;
    this.digest = SimilarityMatcher.normalize(value);
  }

  @Override
  public final Object getValue()
  {
    return this.value;
  }

  @Override
  public final boolean isSameAs(CssValue other)
  {
    // other must be a TextValue, or the cast throws ClassCastException.
    return SimilarityMatcher.areEqual(this.digest, ((TextValue)other).digest);
  }
}
