/*
 * A text run whose characters are read, joined and split through a shared RunTextStore that is
 * keyed by this node. Width, bounds and caret offsets add a spacing amount that computeSpacing
 * derives from the previous run for mixed full-width and half-width text. That amount is cached,
 * and flag bit 1024 marks a spacing known to be zero. The script id is kept as attribute 11 of
 * group 6144 and filled on first use.
 */
package app.layout;

import app.text.Bounds;
import app.text.CultureInfo;
import app.text.LocaleUtils;
import app.text.NameFilter;
import app.text.SimilarityMatcher;
import app.util.BidiChars;
import app.font.FontUtils;

import java.util.Objects;

public class TextRunNode2 extends InlineBox {

    public String text;

    /** Where the run's text is read, joined and split. */
    public final RunTextStore context() {
        return RunTextStore.INSTANCE;
    }

    /** Measures spans of the run's text (LineBreaker.measureRange). */
    public final RunTextStore getMeasurer() {
        return context();
    }

    /** The width of the first length characters of a measured span: their advances together. */
    public final int spanWidth(app.text.TextLine span, int length) {
        // Sums glyph advances cluster by cluster, with length capped at the cluster count, so a
        // length past the span returns the whole span's width.
        int width = 0;
        for (int i = 0; i < length && i < span.clusters.length; i++)
            for (GlyphEntry glyph : span.clusters[i].glyphs)
                width += glyph.advanceUnits;
        return width;
    }

    /** What a character adds beside its glyph's width, as getOffsetAt counts it. */
    public final int offsetAt(int charPos) {
        return getFontSize(charPos);
    }

    public TextRunNode2() {
    }

    public TextRunNode2(String p) {
        text = p;
    }

    public TextRunNode2(String p, int i) {
        text = p;
        setAttr(6144, 11, i);
    }

    @Override
	public final int getKind() { return 9217; }

    @Override
	public final boolean isUnicode() {
        return getFontId() == 5121;
    }

    @Override
	public final char charAt2(int i) {
		return context().charAt(this, i);
	}

    @Override
	public final int getCharCount() {
		return context().length(this);
	}

    @Override
	public final int getGlyphCount() {
		return context().length(this);
	}

    @Override
	public final int getWidth() {
        int base = super.getWidth();
        int spacing = computeSpacing();
        return base + spacing;
    }

    @Override
	public final Bounds getBounds() {
        // Bit 1024 means the spacing is zero, so the base bounds are returned unchanged.
        if (hasFlagBit((short) 1024)) {
            return super.getBounds();
        }
        Bounds b = super.getBounds();
        float x = b.x;
        float y = b.y;
        float width = b.width + computeSpacing();
        float height = b.height;
        return new Bounds(x, y, width, height);
    }

    @Override
	public final String getDisplayText() {
        // Layout types 1 and 2 change the text's case. A locale that builds a CultureInfo
        // uppercases with that culture, and an empty or unknown locale falls back to
        // SimilarityMatcher.normalizeCase.
        if (layout != null
            && (layout.type == 2 || layout.type == 1)) {
            String language = LocaleUtils.normalize(
                layout.localeId, true);
            if (getParagraph() != null) {
                Objects.requireNonNull(getParagraph().context.locale);
            }
            boolean upper = false;
            CultureInfo ci = null;
            if (NameFilter.hasText(language)) {
                try {
                    ci = new CultureInfo(language, true);
                    upper = true;
                } catch (IllegalArgumentException e) {
                    // unknown culture: fall back to the default case mapping
                }
            }
            return upper ? text.toUpperCase(ci.getLocale())
                : SimilarityMatcher.normalizeCase(text);
        }
        return text;
    }

    @Override
	public final boolean merge(boolean force) {
        // canMerge with bit 1024 decides first. join is called with null when the next sibling is
        // not a text run, and only a text run hands on its spacing.
        if (!canMerge(1024, force)) {
            return false;
        }
        InlineBox next = (InlineBox) nextSibling;
        TextRunNode2 run = next instanceof TextRunNode2
            ? (TextRunNode2) next : null;
        context().join(this, run);
        if (run != null) {
            setSpacing(run.computeSpacing());
        }
        invalidate();
        return true;
    }

    @Override
	public final boolean isJustified() {
        return getParent() != null && getStyle().wrappable
			&& isJustifiedRun();
    }

    @Override
	public final boolean canBreakAfter() {
        // True when the style is not wrappable, when a justified run does not start with a
        // forbidden-start character and its scale is at least 0.9, or when the layout allows
        // breaking.
        if (getParent() == null) return false;
        return !getStyle().wrappable
            || (isJustifiedRun()
            && getStyle().wrappable
            && !CharProps.isForbiddenStart(
                getDisplayText().charAt(0))
            && layout.getComputed().scale >= 0.9f)
            || layout.isBreakable();
    }

    @Override
	public final int getOffsetAt(int charPos) {
        // A negative position counts from the end, so -1 is the last glyph; the offset is that
        // glyph's measured width plus getFontSize at the same position.
        if (charPos < 0) charPos += getGlyphCount();
        int gi = context().offsetOf(this, charPos);
        int width = measure(gi, 1);
        return width + getFontSize(charPos);
    }

    @Override
	public final int getLength() {
        return context().runLength(this);
    }

    @Override
	public final InlineBox split(int splitPos) {
        getCharCount();
        if (splitPos > 0) getCharCount();
        TextRunNode2 node = new TextRunNode2();
        context().split(this, node, splitPos);
        node.flags = flags;
        node.setScriptCode(getScriptId());
        copyTo(node);
        return node;
    }

    public final boolean isKerned() {
        return getParent() != null && getStyle().kern;
    }

    public final boolean needsSpaceBefore() {
        // Applies only to fixed, kerned layouts in documents set to justify. It compares this
        // run's last character with the previous node's first character. A class 2 character
        // against any nonzero class asks for the space, and so does class 1 or 3 against class 1;
        // forbidden-start characters, class 0, a no-wrap style or a missing break opportunity
        // answer false.
        if (layout.isFixed() && isKerned()
            && getParagraph().getDocument().getSettings().justify) {
            String text = getDisplayText();
            getDisplayText();
            char first = text.charAt(
                getDisplayText().length() - 1);
            if (CharProps.isForbiddenStart(first)) return false;
            int cls1 = CharProps.classOf(first, this.flags);
            if (cls1 == 0) return false;
            InlineBox prev = previousNode();
            if (prev == null) return false;
            if (Geometry.isNonBreaking(prev.flags) == false) {
                ComputedStyle cs = (ComputedStyle)
                    getStyleNode().style;
                if (cs.isNoWrap()) return false;
            }
            if (!hasBreakOpportunity()
                || !prev.hasBreakOpportunity()
                || layout.getComputed().style.noBreak
                || prev.layout.getComputed().style.noBreak)
                return false;
            char first2 = prev.getDisplayText().charAt(0);
            if (CharProps.isForbiddenStart(first2))
                return false;
            int cls2 = CharProps.classOf(first2,
                prev.flags);
            if (cls1 == 2 && cls2 != 0) return true;
            if ((cls1 == 1 || cls1 == 3)
                && cls2 == 1) return true;
        }
        return false;
    }

    public final void setSpacing(int spacing) {
        // Zero is recorded only as bit 1024. Integer.MIN_VALUE keeps the cache but stores the
        // marker that computeSpacing reads as not computed. Any other value clears the cache
        // first, and every value is stored only if hasCachedWidth then holds.
        if (spacing == 0) {
            setFlagBit((short) 1024, true);
            return;
        }
        setFlagBit((short) 1024, false);
        if (spacing != Integer.MIN_VALUE)
            clearCache();
        if (hasCachedWidth()) cache.cachedWidth = spacing;
    }

    public final int computeSpacing() {
        // A cached value other than Integer.MIN_VALUE is returned without recomputing.
        if (hasFlagBit((short) 1024)) return 0;
        if (hasCachedWidth()
            && cache.cachedWidth != Integer.MIN_VALUE)
            return cache.cachedWidth;
        boolean widthadjust = false;
        // The adjustment needs a non-Unicode kerned run with an owner and a previous node, and is
        // skipped when both runs are justified. It compares this run's last character with the
        // previous node's first character.
        if (!isUnicode() && isKerned()) {
            Object pg =
                getOwner();
            if (pg != null) {
                InlineBox prev = previousNode();
                if (prev != null
                    && (!isJustifiedRun()
                    || !prev.isJustifiedRun())) {
                    char last = getDisplayText().charAt(
                        getDisplayText().length() - 1);
                    char first = prev.getDisplayText().charAt(0);
                    boolean ja1
                        = (((ComputedStyle) getStyleNode().style).widthFlags
                        & 0x400) != 0;
                    boolean ja2
                        = (((ComputedStyle) getStyleNode().style).widthFlags
                        & 0x800) != 0;
                    // Width flag 0x400 allows spacing next to weak-bidi characters and 0x800 next
                    // to digits. Exactly one of the two characters must be full width. The
                    // half-width one must lie outside U+FF01 to U+FF60 and U+FFE0 to U+FFE6, and
                    // the full-width one must not be one of the four listed kana marks.
                    if (ja1 || ja2) {
                        boolean full1 = CharProps.isFullWidth(last);
                        boolean full2 = CharProps.isFullWidth(first);
                        if (full1 != full2) {
                            char full = full1 ? last : first;
                            char half = last == full ? first : last;
                            boolean halfIsAsian = (half >= '！' && half <= '｠')
                                || (half >= '￠' && half <= '￦');
                            if (!halfIsAsian) {
                                boolean isMiddleDot = false;
                                switch (full) {
                                case '・':
                                case 'ー':
                                case 'ヽ':
                                case 'ヾ':
                                    isMiddleDot = true;
                                    break;
                                }
                                widthadjust = !isMiddleDot && (
                                    (ja1
                                    && BidiChars.isWeakBidi(
                                        half))
                                    || (ja2 && Character.isDigit(half)));
                            }
                        }
                    }
                }
            }
        }
        int spacing = 0;
        if (widthadjust) {
            boolean wrappable = getParent() != null
                && getStyle().wrappable;
            // Spacing is the glyph index of the size times a factor, plus padding times 1 or 2,
            // divided by 4 and truncated. Index 40, scale 0.5, padding 4, neither justified nor
            // wrappable gives (40 * 0.5 + 4) / 4 = 6; when wrappable it is (40 + 2 * 4) / 4 = 12.
            spacing += (int) ((FontUtils.toGlyphIndex(layout.getComputed().size)
                * (isJustifiedRun()
                || wrappable
                ? 1.0f
                : layout.getComputed().scale)
                + (wrappable ? 2 : 1) * layout.padding)
                / 4f);
        }
        // A needed space before is taken back out, which can make the spacing negative.
        if (needsSpaceBefore())
            spacing -= layout.getComputed().spaceWidth();
        if (spacing == 0)
            setFlagBit((short) 1024, true);
        else {
            clearCache();
            cache.cachedWidth = spacing;
        }
        return spacing;
    }

    @Override
	public final int getScript() {
        // return first non-common character script
        String text = getDisplayText();
        // The first script that is not common wins; if all are common, the first character's
        // script is used, and empty text throws.
        for (int i = 0; i < text.length(); i++) {
            int sid = ScriptTable.scriptOf(text.charAt(i));
            if (!ScriptTable.isCommon(sid))
                return sid;
        }
        return ScriptTable.scriptOf(text.charAt(0));
    }

    public final void setScriptCode(int scriptId) {
        setAttr(6144, 11, scriptId);
    }

    @Override
	public final int getScriptId() {
        int s = getAttr(6144, 11);
        // Zero means not yet set, so the script comes from the first display character and is
        // stored for later calls.
        if (s == 0) {
            s = ScriptTable.scriptOf(getDisplayText()
                .charAt(0));
            setScriptCode(s);
        }
        return s;
    }

    @Override
	public final InlineBox copy() {
        InlineBox node = new TextRunNode2(getDisplayText(),
            getScriptId());
        node.flags = flags;
        copyShape(node);
        return node;
    }
}
