/*
 * Writes a text node as ODF text markup. The text is wrapped in a text:span with the resolver's
 * style name when the run attributes call for it. Tabs, vertical tabs and runs of spaces become
 * their text: elements, and other characters are written escaped. State comes from the shared
 * ExportContext; openSpan and closeSpan are paired inside writeText, so every opened span is
 * closed.
 */
package app.layout;

import app.text.BinaryWriter;
import app.text.NameFilter;
import app.text.SimilarityMatcher;
import app.text.Regex;
import app.util.StringBuilders;

public final class TextRunWriter {
	/**
	 * The pattern has one group for each delimiter and a fourth group for runs of characters that
	 * are none of the three.
	 */
	public static Regex pattern = new Regex(StringBuilders.appendAndBuild(new StringBuilder("(").append(Delimiters.primary).append(")|(")
			.append(Delimiters.secondary).append(")|(").append(Delimiters.tertiary).append(")|([^")
			.append(Delimiters.primary).append(Delimiters.secondary), Delimiters.tertiary, "]*)"), 0);
	public ExportContext context;
	public StyleResolver styleResolver;
	public FieldHelper fieldHelper;
	public NodeFilter nodeFilter;
	public ExportSettings settings;

	public TextRunWriter(ExportContext context, StyleResolver styleResolver, FieldHelper fHelper, NodeFilter nodeFilter, ExportSettings settings) {
		this.context = context;
		this.styleResolver = styleResolver;
		this.fieldHelper = fHelper;
		this.nodeFilter = nodeFilter;
		this.settings = settings;
	}

	public static boolean hasComplexScript(BinaryWriter writer) {
		// True when any of font slots 1, 2 or 3 on the writer has a non-empty name.
		return NameFilter.hasText(writer.fontAt(2).name) || NameFilter.hasText(writer.fontAt(1).name) || NameFilter.hasText(writer.fontAt(3).name);
	}

	public final boolean needsSpan(Item node) {
		Emitter props = node.getRunAttributes();
		// No span is written for default run attributes, or when the context has both spanLocked
		// and spanSuppressed set.
		if (ExportSettings.isDefault(props, props) || (context.spanLocked && context.spanSuppressed))
			return false;
		else
			return true;
	}

	public final boolean isBreakPoint(Item node, int offset) {
		// A break point is the last character of a node with no next node, offset 0 of a first
		// node, any offset right after a FieldBegin, or any offset when the next node is a
		// FlagNode.
		if ((offset == node.getText().length() - 1 && node.next == null)
				|| (offset == 0 && node.isFirst())
				|| context.lastNode instanceof FieldBegin
				|| (node.next instanceof FlagNode)) {
			return true;
		}
		return false;
	}

	public final void writeText(Item node) {
		// With skipText set, nothing is written, not even a span.
		if (context.skipText)
			return;
		boolean appendSpan = needsSpan(node);
		if (appendSpan)
			openSpan();
		OdfWriter writer = context.writer;
		String text = node.getText();
		if (text != null) {
			// Character 0x1E becomes U+2011 (non-breaking hyphen) and 0x1F becomes U+00AD (soft
			// hyphen) before writing.
			text = text.replace((char) 0x1E, (char) 0x2011).replace((char) 0x1F, (char) 0xAD);
		}
		for (int i = 0; text != null && i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\t') {
				context.writer.writeRaw("<text:tab/>", false);
			} else if (c == 0xb) {
				writer.writeRaw("<text:line-break/>", false);
			} else if (c == ' ') {
				// Runs of spaces are written as a single counted space element
				int js = i + 1;
				int count = 1;
				while (js < text.length() && text.charAt(js) == ' ') {
					count++;
					js++;
				}
				if (count > 0) {
					i = js - 1;
					String format = count == 1 ? "<text:s/>"
							: SimilarityMatcher.format("<text:s text:c=\"{0}\"/>", count);
					context.writer.writeRaw(format, false);
				}
			} else {

				// The scan stops at the next space, tab or 0xB. Example: in "ab cd" at i=0, j
				// stops at 2, "ab" is written escaped, and i becomes 1, so the loop resumes on the
				// space.
				int j = i;
				while (c != ' ' && c != '\t' && c != 0xB) {
					j++;
					if (j >= text.length()) {
						break;
					}
					c = text.charAt(j);
				}
				String textItem = text.substring(i, (j - i + i));
				writer.writeEscaped(textItem);
				i = j - 1;
			}
		}
		if (appendSpan)
			closeSpan();

	}

	public final void closeSpan() {
		OdfWriter writer = context.writer;
		writer.endElement("text:span");

	}

	/**
	 * The style-name attribute must be written before the raw '>' that follows the element start.
	 */
	public final void openSpan() {
		OdfWriter writer = context.writer;
		writer.startElement("text:span");
		writer.writeAttribute("text:style-name", styleResolver.getStyleName());
		writer.writeRaw(">", false);
	}
}
