/*
 * Text element whose text comes either from laid-out lines or from page values. collectText joins
 * the TextPiece texts of every line when a line box is set, and otherwise falls back to buildText.
 * buildText joins the page values and normalizes them, caching the result in cachedText. setText
 * replaces the cache and drops the page, so the given text is kept. copy clones the element and
 * copies the page, line box, style and selection state.
 */
package app.layout;

import java.util.Iterator;

public final class TextSpan extends ExtensibleElement implements Cloneable { 
	public String rawText; 
	public String cachedText; 

	public LabelCount style; 
	public SeriesFormat page; 
	public SectorBlockLine lineBox; 
	public int mode; 

	public final String collectText() {
		if (lineBox != null) {
			StringBuilder sbT = new StringBuilder();

			// Lines are joined with no separator, and holders that are not TextPiece are skipped.
			for (Layout2 layLine : this.lineBox.getLines()) {
				StringBuilder sb = new StringBuilder();
				Iterator<StyleHolder> iterator = layLine.items.iterator();

				while (iterator.hasNext()) {
					StyleHolder holder = iterator.next();
					TextPiece tp = holder instanceof TextPiece ? (TextPiece) holder : null;
					if (tp != null) {
						String text = tp.getText();
						if (text != null) {
							sb.append(text);
						}
					}
				}

				String lineText = sb.toString();
				if (lineText != null) {
					sbT.append(lineText);
				}
			}

			return sbT.toString();
		} else {
			return this.buildText();
		}
	}


	public final String buildText() {
		// The text is rebuilt only when the cache has no text and a page exists; otherwise the
		// cached value is returned, which may be null.
		if (!app.text.NameFilter.hasText(this.cachedText) && this.page != null) {
			StringBuilder sbT = new StringBuilder();

			for (int i = 0; i < this.page.values.count(); ++i) {
				Value valkey = this.page.values.at(i);
				if (valkey != null) {
					String str = valkey.text();
					if (str != null) {
						sbT.append(str);
					}

					// Every non-null value adds a trailing space even when its text is null, so
					// values "a" and "b" give "a b " before normalization.
					sbT.append(" ");
				}
			}

			this.cachedText = app.text.SimilarityMatcher.normalize(sbT.toString());
		}

		return this.cachedText;
	}

	public TextSpan() {
		super();
		this.mode = 0;
	}

	public final void setText(String text) {
		this.rawText = text;
		this.mode = 0;
		this.cachedText = text;
		// Clearing page means buildText returns the text set here rather than rebuilding from page
		// values.
		this.page = null;
	}

	public final Layout2 firstLine() {
		// Returns null when there is no line box, the line list is empty, or the first line is
		// null.
		return this.lineBox != null && this.lineBox.getLines().size() > 0 ?
				(this.lineBox.getLines().get(0) != null ? (Layout2) this.lineBox
						.getLines().get(0) : null) :
				null;
	}

	public final boolean isVisible() {
		// Without a first line the span counts as not visible.
		return this.firstLine() != null && this.firstLine().getStyle()
				.visible;
	}

	public final TextSpan copy() {
		TextSpan cs = null;

		try {
			cs = (TextSpan) this.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}

		if (this.page != null) {
			cs.page = this.page.copy();
		}

		if (this.lineBox != null) {
			cs.lineBox = this.lineBox.copy();
		}

		if (this.style != null) {
			cs.style = this.style.copy();
		}

		// The selection state is replaced with copySelectionList instead of sharing the cloned
		// reference.
		cs.state = this.copySelectionList();
		return cs;
	}
}
