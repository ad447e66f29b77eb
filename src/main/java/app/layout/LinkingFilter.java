/*
 * Text decorator that turns literal elements into expression values. transform rewrites a lone
 * element: a literal becomes an expression of its own text when linkAll is set, otherwise a
 * literal of the supplied text. arrange maps a list: with strict set, each literal is first
 * converted through ConverterFactory. When enabled and the name is found in the scope's symbol
 * table, the literal is replaced by an expression instead. shouldReject never rejects a character.
 */
package app.layout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public final class LinkingFilter implements TextDecorator {
	public boolean enabled;
	public boolean linkAll;
	public boolean strict;


	public LinkingFilter(boolean fLinkAll) {
		this.enabled = true;
		this.strict = true;
		this.linkAll = fLinkAll;
	}

	public LinkingFilter(boolean fLinkAll, boolean enabled, boolean strict) {
		this.enabled = enabled;
		this.strict = strict;
		this.linkAll = fLinkAll;
	}

	@Override
	public final boolean shouldReject(char ch, String str, int ich, StringBuilder sbl) {
		return false;
	}

	@Override
	public final ElementStack transform(ElementStack _cp, ParseContext ctx, String xst) {
		// Only a stack of exactly one element is changed. The element is taken off and the result
		// is added back, so the count stays one.
		if (_cp.count() == 1) {
			TextElement mel = _cp.takeLast();
			LiteralSource lit = mel instanceof LiteralSource ? (LiteralSource) mel : null;
			if (lit != null) {
				if (this.linkAll) {
					mel = new ExpressionValue(ctx, lit.text);
				} else {
					mel = new LiteralSource(xst);
				}
			}

			((LinkedList) _cp.elements).addLast(mel);
		}

		return _cp;
	}

	@Override
	public final ArrayList<Object> arrange(ArrayList<Object> ail, ParseContext ctx) {
		if (ail.size() == 0) {
			return ail;
		} else if (!this.enabled && !this.strict) {
			return ail;
		} else {
			// A new list is built, so the caller's list is never modified.
			ArrayList<Object> aln = new ArrayList<Object>(ail.size());

			Iterator<Object> iterator = ail.iterator();
			while (iterator.hasNext()) {
				Object o1 = iterator.next();
				LiteralSource lit = o1 instanceof LiteralSource ? (LiteralSource) o1 : null;
				if (lit != null) {
					String szLit = lit.text;
					TextElement cu = null;
					if (this.strict) {
						cu = ConverterFactory.create(ctx, szLit, false, false);
					}

					// names starting with a digit are never linked
					boolean fLink = false;
					// The lookup runs for empty text or text not starting with a digit: "total" is
					// looked up, "1total" is not.
					if ((!app.text.NameFilter.hasText(szLit) || !Character.isDigit(szLit.charAt(0))) && this.enabled) {
						fLink = SymbolTable.find(ctx.scope, szLit) != null;
						if (fLink) {
							// A symbol match overrides any strict conversion made above.
							cu = new ExpressionValue(ctx, szLit);
						}
					}

					// If neither conversion applied, the original literal is kept in place.
					if (cu != null) {
						aln.add(cu);
					} else {
						aln.add(o1);
					}
				} else {
					aln.add(o1);
				}

				aln.size();
			}

			return aln;
		}
	}
}
