/*
 * Renders a mail-merge greeting line. createIterator resets the greetingBuffer field and lets a
 * GreetingNameSource built on this field format each name part, joining the non-blank results.
 * processNameToken stores BEFORE and AFTER into prefix and suffix, and appends a <<_NAME_>> marker
 * to greetingBuffer for each filled token. When the markers match none of GREETING_PATTERNS, or no
 * text resulted, the \e switch value replaces the joined names; either result is wrapped in prefix
 * and suffix.
 */
package app.layout;

import app.text.KeyedList;
import app.text.NameFilter;
import app.text.SimilarityMatcher;
import app.text.TableTagSet;
import java.util.ArrayList;

public class GreetingLineField extends FieldBase implements NameTokenHandler, NameIndexLookup
{

	@Deprecated
	@Override
	public StyleContext getDocumentStyle()
	{
		return getOwnerDocument();
	}

	@Deprecated
	@Override
	public KeyedList<String> getFieldTable()
	{
		return greetingFieldTable;
	}

	/**
	 * Only the \e, \f and \l switches map to 2; any other name, including an unknown one, gives 0.
	 */
	@Deprecated
	@Override
	public int lookupIndex(String name)
	{
		switch (GREETING_KEYWORDS.indexOf(name))
		{
			case 0:
			case 1:
			case 2:
				return 2;
			default:
				return 0;
		}
	}

	@Deprecated
	@Override
	public String getPlainText()
	{
		return getOrBuildFieldTree().getSwitchValue("\\f", false);
	}

	public GreetingLineField()
	{
	}

	@Override
	public final FieldEditor createIterator()
	{
		final MergeDataSource dataSource = (MergeDataSource)getDocument().mailMerge.getDataSource(this);
		// Without a merge data source the field shows the «GreetingLine» placeholder instead.
		if (dataSource == null)
		{
			return DocUtils.createFallbackReader(this, "«GreetingLine»");
		}
		// Reset before the name parts are formatted, so the pattern check below sees only markers
		// appended during this call.
		if (greetingBuffer == null)
		{
			greetingBuffer = new StringBuilder();
		}
		else
		{
			greetingBuffer.setLength(0);
		}
		GreetingNameSource processor = new GreetingNameSource(this, dataSource);
		processor.initialize();
		final ArrayList<String> nameWords = new ArrayList<>();

		for (NamePart row : processor.getNameParts())
		{
			final String currentGreeting = processor.format(row);
			if (NameFilter.hasText(currentGreeting))
			{
				nameWords.add(SimilarityMatcher.trim(currentGreeting));
			}
		}

		// This local builder shadows the field. It joins the kept words with single spaces, so [A,
		// B, C] becomes "A B C", while the field's markers are read through this. below.
		final StringBuilder greetingBuffer = new StringBuilder();
		for (int i = 0; i < nameWords.size(); i++)
		{
			final String nameWord = nameWords.get(i);
			if (nameWord != null)
			{
				greetingBuffer.append(nameWord);
			}
			if (i < nameWords.size() - 1)
			{
				greetingBuffer.append(' ');
			}
		}

		String constantValue = greetingBuffer.toString();

		if (NameFilter.hasText(constantValue))
		{
			// Fall back to the \e switch unless the used tokens form a known greeting pattern.
			boolean match = false;
			final String greetingLine = this.greetingBuffer.toString();
			for (String pattern : GREETING_PATTERNS)
			{
				if (NameFilter.equalsIgnoreCase(greetingLine, pattern))
				{
					match = true;
					break;
				}
			}
			if (!match)
			{
				constantValue = getOrBuildFieldTree().getSwitchValue("\\e", false);
			}
		}
		else
		{
			constantValue = getOrBuildFieldTree().getSwitchValue("\\e", false);
		}

		DocUtils.setMergeFlags(this, null, false);

		// The result text is the prefix, a space, the chosen value, then the suffix.
		return new FieldRenderer(this, SimilarityMatcher.format("{0} {1}{2}", prefix, constantValue, suffix), true);
	}

	@Deprecated
	@Override
	public String processNameToken(final NameTokenSource processor, NameToken token)
	{
		// Case numbers follow the GREETING_KEYWORDS order. BEFORE and AFTER only set prefix and
		// suffix and add nothing to the text.
		switch (GREETING_KEYWORDS.indexOf(token.name.toUpperCase()))
		{
			case 3: // BEFORE
				prefix = SimilarityMatcher.trim(token.value);
				return "";
			case 4: // AFTER
				suffix = SimilarityMatcher.trim(token.value);
				return "";
			default:
				final String fieldValue = ((GreetingNameSource)processor).getValue(token.name);
				// Blank values add neither text nor a marker, so empty name fields drop out of the
				// pattern.
				if (!NameFilter.hasText(fieldValue))
				{
					return "";
				}
				switch (GREETING_KEYWORDS.indexOf(token.name.toUpperCase()))
				{
					// A spouse title or first name gets "and " in both the text and the marker,
					// matching entries such as <<_TITLE0_>><<and _TITLE1_>><<_LAST0_>>.
					case 5: // TITLE1
					case 6: // FIRST1
						greetingBuffer.append(SimilarityMatcher.format("<<and _{0}_>>", token.name));
						return SimilarityMatcher.format("and {0}", fieldValue);
					default:
						greetingBuffer.append(SimilarityMatcher.format("<<_{0}_>>", token.name));
						return fieldValue;
				}
		}
	}

	public String prefix;
	public String suffix;
	public StringBuilder greetingBuffer;

	/**
	 * Marker sequences accepted as a known greeting, compared case-insensitively. For example,
	 * filled TITLE0 and LAST0 produce <<_TITLE0_>><<_LAST0_>>, the first entry.
	 */
	public static String[] GREETING_PATTERNS = new String[]{"<<_TITLE0_>><<_LAST0_>>", "<<_TITLE0_>><<and _TITLE1_>><<_LAST0_>>", "<<_TITLE0_>><<_FIRST0_>><<_LAST0_>><<_SUFFIX0_>>", "<<_TITLE0_>><<_NICK0_>><<_LAST0_>><<_SUFFIX0_>>", "<<_FIRST0_>><<_LAST0_>><<_SUFFIX0_>>", "<<_NICK0_>><<_LAST0_>><<_SUFFIX0_>>", "<<_FIRST0_>><<and _FIRST1_>><<_LAST0_>>", "<<_NICK0_>><<and _FIRST1_>><<_LAST0_>>", "<<_FIRST0_>>", "<<_NICK0_>>", "<<_FIRST0_>><<and _FIRST1_>>", "<<_NICK0_>><<and _FIRST1_>>", "<<Mr. and Mrs. _LAST0_>>"};

	public static KeyedList<String> greetingFieldTable;
	public static final TableTagSet GREETING_KEYWORDS;

	static
	{
		greetingFieldTable = new KeyedList<>(0);
		greetingFieldTable.put("TITLE0", "Courtesy Title", true);
		greetingFieldTable.put("NICK0", "Nickname", true);
		greetingFieldTable.put("FIRST0", "First Name", true);
		greetingFieldTable.put("LAST0", "Last Name", true);
		greetingFieldTable.put("SUFFIX0", "Suffix", true);
		greetingFieldTable.put("TITLE1", "Spouse Courtesy Title", true);
		greetingFieldTable.put("NICK1", "Spouse Nickname", true);
		greetingFieldTable.put("FIRST1", "Spouse First Name", true);
		greetingFieldTable.put("LAST1", "Spouse Last Name", true);

		// Order matters: the switches in lookupIndex and processNameToken rely on positions 0 to 6
		// of this set.
		GREETING_KEYWORDS = new TableTagSet("\\e", "\\f", "\\l", "BEFORE", "AFTER", "TITLE1", "FIRST1");
	}

}
