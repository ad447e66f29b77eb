package app.layout;

import app.text.TableTagSet;

public class WhitespaceRule extends DocumentField implements NameIndexLookup
{
	@Override
	@Deprecated
	public int lookupIndex(String key)
	{
		// Keys at positions 0 and 1 of the set, "\\s" and "\\t", map to 2; any other lookup result
		// gives 0.
		switch (whitespacePatterns.indexOf(key))
		{
			case 0:
			case 1:
				return 2;
			default:
				return 0;
		}
	}

	public static final TableTagSet whitespacePatterns = new TableTagSet("\\s", "\\t");
}
