/*
 * Scans the start of an HTML stream through a CharReader for a declared charset and for signs that
 * the text is HTML, and returns both in a PaintState. The static sniff method works tag by tag. It
 * skips to the next '<' and reads a lowercased tag name. It then either skips a script, style or
 * comment body, or reads the tag's attributes with readAttributeToken. XML declarations and meta
 * tags can set the charset through applyCharset, while html, doctype, first head/title/body and
 * common block tags raise sniffStage. The shared buffer is reused by every name and token read, so
 * each read overwrites the text of the one before.
 */
package app.layout;

import app.font.PathUtils;
import app.layout.util.CharReader;
import app.layout.util.Format;
import app.text.ObjectSet;
import app.text.Platform;
import app.text.Regex;
import app.text.RegexMatch;
import app.text.SortedList;
import app.layout.util.Strings;
import app.text.TableTagSet;

/**
 * Sniffs encoding from composing text of HTML source
 */
public final class CharsetSniffer
{
	/**
	 * Captures the leading media type of a meta content value, optionally quoted, up to a quote,
	 * semicolon or space; for "text/html; charset=iso-8859-2" group 1 is "text/html".
	 */
	public static Regex charsetStartPattern = new Regex("^['\"]?([^'\"; ]*)", 66);
	/**
	 * Captures the charset parameter; for the same content group 1 is "iso-8859-2".
	 */
	public static Regex charsetParamPattern = new Regex("charset=([^'\"; ]*)", 66);
	/**
	 * Positions in this list are the case labels of both switches in sniff, so reordering entries
	 * changes which branch a tag takes; the empty entry at index 11 matches an empty tag name.
	 */
	public static final TableTagSet knownTags = new TableTagSet("?xml", "!doctype", "html", "head", "title", "meta", "/head", "body", "script", "!--", "style", "", "table", "tr", "td", "h1", "h2", "h3", "h4", "h5", "h6", "div", "p", "img", "ol", "ul");

	public StringBuilder buffer = new StringBuilder();
	public CharReader reader;

	/**
	 * Evidence counter; a value of 3 or more means the input is taken as HTML.
	 */
	public int sniffStage;
	/**
	 * Each entry is removed when first seen, so a repeated head, title or body tag raises
	 * sniffStage only once.
	 */
	public ObjectSet<String> structuralTags;

	public Platform charset;
	public boolean charsetDetermined;

	public final boolean isDone()
	{
		return sniffStage >= 3;
	}

	public CharsetSniffer(CharReader reader)
	{
		this.reader = reader;
		this.structuralTags = new ObjectSet<String>();
		structuralTags.add("head");
		structuralTags.add("title");
		structuralTags.add("body");
	}

	public static boolean isUnicodeCharset(Platform enc)
	{
		return enc.equals(Platform.getInstance()) || enc.equals(Platform.bigEndianUnicode()) || enc.equals(Platform.fromCodePage(12001)) || enc.equals(Platform.fromCodePage(12000)) || enc.equals(Platform.fromCodePage(65000));
	}

	public static PaintState sniff(CharReader reader)
	{
		CharsetSniffer sniffer = new CharsetSniffer(reader);
		sniffer.charset = reader.encoding;
		// When the reader already uses one of these encodings, charset declarations found later
		// are ignored.
		if (isUnicodeCharset(sniffer.charset))
		{
			sniffer.charsetDetermined = true;
		}

		for (;;)
		{
			// Stops once the evidence is complete and a charset is known; with complete evidence
			// but no known charset, scanning goes on looking for a declaration.
			if (sniffer.isDone() || sniffer.sniffStage < 0)
			{
				if (!sniffer.isDone() || sniffer.charsetDetermined)
				{
					break;
				}
			}

			boolean tagOpen = false;

			// Finds the next '<' and unreads it; a stray '>' or end of input leaves tagOpen false,
			// which ends sniffing.
			for (;;)
			{
				if (sniffer.reader.hasNext())
				{
					char c = sniffer.reader.next();
					if (c == '<')
					{
						tagOpen = true;
						sniffer.reader.unread();
						break;
					}
					else if (c == '>')
					{
						break;
					}
				}
				else
				{
					break;
				}
			}

			if (tagOpen)
			{
				String tagName = "";

				if (sniffer.reader.hasNext())
				{
					// skip the opening bracket
					sniffer.reader.next();
					// The name ends at '>' (unread for the attribute stage), at whitespace
					// (consumed), or at a third '-' after "!-"; a NUL or end of input leaves it
					// empty, which maps to entry 11 and ends sniffing.
					sniffer.buffer.setLength(0);
					for (;;)
					{
						if (sniffer.reader.hasNext())
						{
							char c = sniffer.reader.next();
							if (c == (char)0)
							{
								break;
							}

							if (c == '>')
							{
								// end of the tag name
								sniffer.reader.unread();
								tagName = sniffer.buffer.toString();
								break;
							}

							if (Strings.isWhitespace(c))
							{
								// this is a tag name
								tagName = sniffer.buffer.toString();
								break;
							}

							if (c == '-' && "!-".equals(sniffer.buffer.toString()))
							{
								// this is the beginning of a comment block
								tagName = "!--";
								break;
							}

							sniffer.buffer.append(Strings.toLowerCase(c));
						}
						else
						{
							break;
						}
					}

				}

				// handle the tag by its name
				boolean scanToTagClose = false;
				boolean parseAttr = false;
				// Prologue and head tags call reader.mark before their attributes are read; script
				// and style bodies are skipped; unknown names still get their attributes parsed.
				switch (knownTags.indexOf(tagName))
				{
					case 0: // ?xml
					case 1: // doctype
					case 2: // html
					case 3: // head
					case 4: // title
					case 5: // meta
						sniffer.reader.mark();
						parseAttr = true;
						break;
					case 6: // /head
					case 7: // body
						sniffer.reader.inHead = false;
						parseAttr = true;
						break;
					case 8: // script
						scanToTagClose = sniffer.consumeUntilClose("</script>", ";{}");
						break;
					case 9: // !--
					{
						// In "<!-- a > b -->" the first '>' follows no dashes, so only the final
						// "-->" closes the comment.
						int dashCount = 0;

						comment_while:
						while (sniffer.reader.hasNext())
						{
							char c = sniffer.reader.next();

							switch (c)
							{
								case '-':
									dashCount++;
									break;
								case '>':
									if (dashCount >= 2)
									{
										scanToTagClose = true;
										break comment_while;
									}
									dashCount = 0;
									break;
								case '\r':
								case '\n':
									sniffer.reader.mark();
									dashCount = 0;
									break;
								default:
									dashCount = 0;
									break;
							}
						}
						break;
					}
					case 10: // style
						scanToTagClose = sniffer.consumeUntilClose("</style>", ";{},");
						break;
					case 11:
						break;
					default:
						parseAttr = true;
						break;
				}

				SortedList attrs = null;
				if (parseAttr)
				{
					attrs = new SortedList(true);
					// Ends when readAttributeToken returns "", either at end of input or when the
					// next non-space character is '/', '>' or '='.
					for (;;)
					{
						String name = sniffer.readAttributeToken();
						if ("".equals(name))
						{
							break;
						}

						String value = "";
						boolean hasValue = true;

						// A character other than '=' is unread and the attribute gets an empty
						// value, as for nowrap in <td nowrap>.
						while (sniffer.reader.hasNext())
						{
							char c = sniffer.reader.next();
							if (Strings.isWhitespace(c))
							{
								continue;
							}

							if (c != '=')
							{
								// not value, this is attibute
								sniffer.reader.unread();
								hasValue = false;
							}
							break;
						}

						if (hasValue)
						{
							// value is expected
							value = sniffer.readAttributeToken();
						}

						if ("".equals(name))
						{
							continue;
						}

						// Lowercasing makes the later lookups of "http-equiv", "charset" and
						// "content" case-insensitive.
						name = Format.lower(name);
						attrs.add(name, Format.lower(value));

						if (Format.startsWith(name, "xmlns:", 5))
						{
							sniffer.reader.mark();
						}
					}


					// Takes '>' directly or one character later, which accepts "/>"; any other
					// ending drops the attributes and ends sniffing.
					if (sniffer.reader.hasNext() && (sniffer.reader.next() == '>' || (sniffer.reader.hasNext() && sniffer.reader.next() == '>')))
					{
						scanToTagClose = true;
					}
					else
					{
						attrs = null;
					}
				}

				// An unclosed tag or unfinished body ends sniffing with whatever has been found so
				// far.
				if (!scanToTagClose)
				{
					break;
				}

				if (attrs == null)
				{
					// tag content was skipped, there are no attributes to analyze
					continue;
				}

				// analyze found attributes and tags when possible

				if (sniffer.structuralTags.items.containsKey(tagName))
				{
					// Later head, title and body tags reach the switch below, which has no case
					// for them.
					sniffer.structuralTags.remove(tagName);
					sniffer.sniffStage++;
					continue;
				}

				switch (knownTags.indexOf(tagName))
				{
					case 0:
					{
						if (!sniffer.charsetDetermined)
						{
							// <?xml version="1.0" encoding="iso-8859-2"?> supplies the charset
							// when none is fixed yet.
							String encoding = (String)PathUtils.getIfKeyExists(attrs, "encoding");
							if (encoding != null)
							{
								sniffer.applyCharset(encoding);
							}
						}

						break;
					}
					case 1:
					{
						// Counts only when "html" appears as a bare word, as in <!DOCTYPE html>.
						if (attrs.count > 0)
						{
							if (attrs.indexOfKey("html") >= 0)
							{
								sniffer.sniffStage++;
							}
						}
						break;
					}
					case 2: // html
					{
						sniffer.sniffStage = 3;
						break;
					}
					case 5: // meta
					{
						sniffer.sniffStage++;

						if (!sniffer.charsetDetermined)
						{
							String httpEquiv = (String)PathUtils.getIfKeyExists(attrs, "http-equiv");
							String charset = (String)PathUtils.getIfKeyExists(attrs, "charset");
							// A charset attribute without http-equiv is adopted and completes the
							// evidence at once.
							if (charset != null && httpEquiv == null)
							{
								sniffer.applyCharset(charset);
								sniffer.sniffStage = 3; // early exit
							}
							else if (httpEquiv != null && Format.equalsText(httpEquiv, "content-type", 6))
							{
								String content = (String)PathUtils.getIfKeyExists(attrs, "content");
								if (content != null)
								{
									// For content "text/html; charset=iso-8859-2" the media type
									// completes the evidence and the parameter goes to
									// applyCharset.
									RegexMatch matcher = charsetStartPattern.match(content);
									if (matcher.success && "text/html".equals(Format.lower(matcher.groups().get(1).value)))
									{
										sniffer.sniffStage = 3; // early exit
									}

									matcher = charsetParamPattern.match(content);
									if (matcher.success)
									{
										sniffer.applyCharset(matcher.groups().get(1).value);
									}
								}
							}
						}

						break;
					}
					case 12: // table
					case 13: // tr
					case 14: // td
					case 15: // h1
					case 16: // h2
					case 17: // h3
					case 18: // h4
					case 19: // h5
					case 20: // h6
					case 21: // div
					case 22: // p
					case 23: // img
					case 24: // ol
					case 25: // ul
					{
						// Three such tags are enough to complete the evidence.
						sniffer.sniffStage++;
						break;
					}
				}
			}
			else
			{
				break;
			}
		}

		PaintState ps = new PaintState();

		// alpha is 50 only when sniffStage reached 3; paint holds the reader's encoding unless a
		// declaration was adopted.
		if (sniffer.isDone())
		{
			ps.alpha = 50;
		}

		ps.paint = sniffer.charset;
		return ps;
	}

	public final void applyCharset(String name)
	{
		try
		{
			// An unknown name throws IllegalArgumentException, which is swallowed; a name in the
			// isUnicodeCharset set is not adopted either. In both cases charset and
			// charsetDetermined stay unchanged.
			Platform enc = Platform.forName(name);
			if (!isUnicodeCharset(enc))
			{
				charset = enc;
				charsetDetermined = true;
			}
		}
		catch (IllegalArgumentException ex)
		{
			// unknown charset names are ignored
		}
	}

	public final String readAttributeToken()
	{
		while (reader.hasNext())
		{
			char c = reader.next();

			if (Strings.isWhitespace(c))
			{
				continue;
			}

			// Quoted text runs to the matching quote or to end of input. Empty quotes yield
			// "empty", so the caller does not take them for the end marker "".
			if (c == '\'' || c == '"')
			{
				// read string
				buffer.setLength(0);
				char quote = c;

				while (reader.hasNext())
				{
					c = reader.next();
					if (c == quote)
					{
						break;
					}

					buffer.append(c);
				}

				if (buffer.length() > 0)
				{
					return buffer.toString();
				}
				else
				{
					return "empty";
				}
			}
			else
			{
				// seems we have stand-alone word
				reader.unread();
				// Unquoted text ends at whitespace, which is consumed, or at '/', '>' or '=',
				// which are unread for the caller.
				buffer.setLength(0);

				// scan until any punctual characters
				while (reader.hasNext())
				{
					c = reader.next();

					if (Strings.isWhitespace(c))
					{
						//is end of token too
						break;
					}

					if (c == '/' || c == '>' || c == '=')
					{
						reader.unread();
						break;
					}

					buffer.append(c);
				}

				return buffer.toString();
			}
		}

		return "";
	}

	/**
	 * Read characters are lowercased, so scriptEndTag must be given in lowercase. Returns true
	 * after the close tag and false at end of input; each character in specialCharacters calls
	 * reader.mark.
	 */
	public final boolean consumeUntilClose(String scriptEndTag, String specialCharacters)
	{
		int endTagLength = scriptEndTag.length();
		char[] endTag = new char[endTagLength];
		int position = 0;
		int i = 0;

		while (reader.hasNext())
		{
			char c = reader.next();

			// endTag is a ring holding the last endTagLength characters; after the write, position
			// indexes the oldest one.
			endTag[position] = Strings.toLowerCase(c);
			position = (position + 1) % endTagLength;
			i++;

			// test if this is closing tag
			boolean matched = false;
			if (i >= scriptEndTag.length())
			{
				// Clamping i keeps it from overflowing on long bodies. For "</style>", once the
				// last eight characters are "</STYLE>", the ring read from position spells the tag
				// and the match succeeds.
				i = scriptEndTag.length();

				matched = true;

				for (int j = 0; j < scriptEndTag.length(); j++)
				{
					if (scriptEndTag.charAt(j) != endTag[(position + j) % scriptEndTag.length()])
					{
						matched = false;
						break;
					}
				}
			}

			if (matched)
			{
				// we got it
				reader.mark();

				return true;
			}

			if (specialCharacters.indexOf(c) != -1)
			{
				reader.mark();
			}
		}

		return false;
	}
}
