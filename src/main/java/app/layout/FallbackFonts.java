/*
 * Switches a text run to a fallback font for a given code range. For a range that supports
 * cursive, applyFontFallback first copies three run properties into three others unless property
 * 268 is already set, then forces 268. It then stores a nonzero font index. If the run's current
 * font has no glyph for the run's first character, it replaces the font name. The two static lists
 * hold the ranges and are filled once when the class loads.
 */
package app.layout;

import app.text.ByteKey;
import app.text.FontEntry;
import app.text.SimilarityMatcher;
import java.util.ArrayList;

public final class FallbackFonts {
	public static final class FontRange {
		public int startCode;
		public int endCode;
		public int fontIndex;
		public String fontName;
		public boolean supportsCursive;

		public FontRange(int startCode, int endCode, int fontIndex, String fontName, boolean supportsCursive) {
			this.startCode = startCode;
			this.endCode = endCode;
			this.fontIndex = fontIndex;
			this.fontName = fontName;
			this.supportsCursive = supportsCursive;
		}
	}

	public static ArrayList<FallbackFonts.FontRange> primaryRanges = new ArrayList<>();

	public static ArrayList<FallbackFonts.FontRange> emojiRanges = new ArrayList<>();

	public static void applyFontFallback(Item item, FallbackFonts.FontRange range) {
		// Read before 268 is forced below, so the font chosen for the glyph test reflects the flag
		// as the run had it on entry.
		boolean hasCursiveFlag = DocUtils.getBooleanProperty(item, 268);
		// copy the regular settings into the cursive ones before forcing the cursive flag
		if (range.supportsCursive) {
			if (!hasCursiveFlag) {
				int prev = (Integer) DocUtils.getPropertyValueOrInherited(item, 190);
				if (prev != (Integer) DocUtils.getPropertyValueOrInherited(item, 350)) {
					item.runProperties.set(350, prev);
				}

				boolean prev2 = DocUtils.getBooleanProperty(item, 60);
				if (prev2 != DocUtils.getBooleanProperty(item, 250)) {
					item.runProperties.set(250, BoolExpr.of(prev2));
				}

				prev2 = DocUtils.getBooleanProperty(item, 70);
				if (prev2 != DocUtils.getBooleanProperty(item, 260)) {
					item.runProperties.set(260, BoolExpr.of(prev2));
				}
			}

			item.runProperties.set(268, BoolExpr.TRUE);
		}

		if (range.fontIndex != 0) {
			item.runProperties.set(340, range.fontIndex);
		}

		// Skipped when the range font already matches the run's default font or the run is empty,
		// since charAt(0) needs at least one character.
		if (!SimilarityMatcher.sameName(range.fontName, item.getFontNames().getDefaultName()) && item.getLength() != 0) {
			boolean needsFallback = false;

			char test = item.text.charAt(0);
			// check if the font covers the first character
			String fontName = hasCursiveFlag ? item.getFontNames().getAltName() : item.getFontNames()
					.getDefaultName();
			StyleInfo fontTblEntry = item.getDocument().fontTable.find(fontName);
			if (fontTblEntry != null) {
				// A table entry with no extra data, or extra data equal to ByteKey.EMPTY, is
				// checked against the cached font's glyphs; otherwise it is checked against the
				// coverage of the entry's own settings.
				ByteKey marker = fontTblEntry.extra == null ? ByteKey.EMPTY : new ByteKey(
						fontTblEntry.extra);
				if (marker.equals(ByteKey.EMPTY)) {
					FontEntry fontInfo = item.getDocument().getFontCache().lookup(
							fontName, 0);
					needsFallback = fontInfo == null ||
							!fontInfo.glyphs.hasGlyph(test, true);
				} else {
					needsFallback = !fontTblEntry.toSettings().covers(test);
				}
			} else {
				// With no font-table entry, a font missing from the cache also counts as needing a
				// fallback.
				FontEntry fontInfo = item.getDocument().getFontCache().lookup(
						fontName, 0);
				needsFallback = fontInfo == null || !fontInfo.glyphs.hasGlyph(test, true);
			}

			if (needsFallback) {
				// use fallback font
				item.getFontNames().setFontName(range.fontName);
			}
		}
	}

	static {
		primaryRanges.add(new FallbackFonts.FontRange(3456, 3583, 1115, "Iskoola Pota", true));
		primaryRanges.add(new FallbackFonts.FontRange(3584, 3711, 1054, "Angsana New", true));
		primaryRanges.add(new FallbackFonts.FontRange(4608, 4991, 1118, "Nyala", true));
		primaryRanges.add(new FallbackFonts.FontRange(6144, 6399, 2128, "Mongolian Baiti", true));
		primaryRanges.add(new FallbackFonts.FontRange(4608, 4991, 0, "Nyala", false));
		primaryRanges.add(new FallbackFonts.FontRange(5792, 5887, 0, "Segoe UI Historic", false));
		primaryRanges.add(new FallbackFonts.FontRange(6016, 6143, 0, "DaunPenh", false));
		primaryRanges.add(new FallbackFonts.FontRange(8288, 8288, 0, "Segoe UI Symbol", false));
	}

	static {
		emojiRanges.add(new FallbackFonts.FontRange(128512, 128591, 0, "Segoe UI Emoji", false));
	}
}
