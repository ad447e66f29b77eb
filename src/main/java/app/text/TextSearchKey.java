/*
 * Search entry holding a pattern, a replacement, a label and a case-sensitivity flag; the
 * four-string constructor sets the flag from a leading marker and unescapes the rest, while the
 * flag-taking constructor stores values as given.
 */
package app.text;

public class TextSearchKey extends GroupContent
{
	@Override
	public final GroupContent copy()
	{
		
		// Uses the flag-taking constructor so the stored pattern is not parsed again, and carries
		// the attachment across.
		GroupContent link = new TextSearchKey((Bounds) bounds, caseSensitive, pattern, replacement, label);
		link.attachment = attachment;
		return link;
	}

	public boolean caseSensitive;

	public String pattern;

	public String replacement;

	public String label;

	public TextSearchKey(Bounds bounds, String pattern, String replacement, String label)
	{
		super(bounds);
		if (StringUtils.startsWithMarker(pattern))
		{
			caseSensitive = true;
			this.pattern = Escapes.unescape(pattern.substring(1));
		}
		else
		{
			caseSensitive = false;
			this.pattern = pattern;
		}
		this.replacement = replacement;
		this.label = label;
	}

	@Override
	public final int getKind()
	{
		return 0;
	}

	public TextSearchKey(Bounds bounds, boolean caseSensitive, String pattern, String replacement, String label)
	{
		super(bounds);
		this.caseSensitive = caseSensitive;
		this.pattern = pattern;
		this.replacement = replacement;
		this.label = label;
	}
}
