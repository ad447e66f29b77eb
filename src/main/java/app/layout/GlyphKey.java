/*
 * addHashes and equals cover the same four fields (glyph ids, adjustments, extras and anchor), so
 * equal keys hash alike. The arrays start as shared empty constants.
 */
package app.layout;

import app.text.IntArrays;
import java.util.Arrays;

// Hash key built from the glyph data of a run.
public final class GlyphKey extends HashedKey {
	public static int[] EMPTY_GLYPH_IDS = new int[0];
	public static int[] EMPTY_ADJUSTMENTS = new int[0];
	public static int[] EMPTY_EXTRAS = new int[0];

	public int[] glyphIds = EMPTY_GLYPH_IDS;

	public int[] adjustments = EMPTY_ADJUSTMENTS;

	public int[] extras = EMPTY_EXTRAS;

	public int anchor = -1;

	@Override
	public final void addHashes() {
		hashArray(this.glyphIds);
		// Null arrays are skipped here, and Arrays.equals below treats two nulls as equal, so
		// hashing and equality agree on them.
		if (this.adjustments != null) {
			for (final int i : this.adjustments) {
				this.hashInt(i);
			}
		}
		if (this.extras != null) {
			for (final int i : this.extras) {
				this.hashInt(i);
			}
		}
		this.hashInt(this.anchor);
	}

	@Override
	public final boolean equals(final Object other) {
		if (other == this) {
			return true;
		}
		if (!this.isSameType(other)) {
			return false;
		}
		final GlyphKey gr = (GlyphKey) other;

		if (this.anchor != gr.anchor) {
			return false;
		}

		if (!IntArrays.equal(this.glyphIds, gr.glyphIds)) {
			return false;
		}
		if (!Arrays.equals(this.adjustments, gr.adjustments)) {
			return false;
		}
		if (!Arrays.equals(this.extras, gr.extras)) {
			return false;
		}

		return true;
	}

	public GlyphKey(final ShapedText gr, final boolean compact) {
		super(gr);

		// With compact set, prepare runs right after the base constructor has taken the run's
		// data.
		if (compact) {
			this.prepare();
		}
	}

	public final int[] getGlyphIds() {
		// A null array is replaced by a new empty one, so callers never receive null.
		if (this.glyphIds == null) {
			this.glyphIds = new int[0];
		}
		return this.glyphIds;
	}

	public final int[] getAdjustments() {
		if (this.adjustments == null) {
			this.adjustments = new int[0];
		}
		return this.adjustments;
	}
}
