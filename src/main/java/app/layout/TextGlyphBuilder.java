/*
 * Lays out a string as positioned glyph outlines for drawing. The text is split into runs, and a
 * run may switch to a fallback face from the font resolver. Its outlines are built once, then
 * copied for each character. Each visible character that has an outline gets a transform for
 * position, optional vertical rotation and synthetic italic skew, plus the builder's stroke and
 * brush. The x position advances per character, with extra spacing from widthScale and
 * justification gaps for alignments 4 and 5.
 */
package app.layout;

import app.text.Bounds;
import app.text.BoundsCalculator;
import app.text.Brush;
import app.text.DrawItem;
import app.text.ErrorHandler;
import app.text.FontContext;
import app.text.FontFamilies;
import app.text.FontSpec;
import app.text.GlyphOutlines;
import app.text.GlyphRecord;
import app.text.GlyphTable;
import app.text.IndexedMap;
import app.text.LineStyle;
import app.text.ListUtil;
import app.text.PathRecord;
import app.text.TextRunIterator;
import app.text.TextShaper;
import common.FontResolver;
import common.TextRunCursor;
import java.util.ArrayList;

public final class TextGlyphBuilder {
    public static BoundsCalculator defaultOptions = new BoundsCalculator(false, false);
    public FontResolver background;
    public Brush effects;
    public ErrorHandler gradient;
    public FontSpec font;
    public LineStyle stroke;

    public TextGlyphBuilder(FontSpec font, LineStyle stroke, Brush effects, FontResolver textWarpContext, ErrorHandler paintContext) {
        this.font = font;
        this.background = textWarpContext;
        this.gradient = paintContext;
        this.stroke = stroke;
        this.effects = effects;
    }

    /**
     * Returns one DrawItem for each visible character that has an outline. The x coordinate comes
     * from packedOrigin's low bits, and y from ListUtil.highFloat(packedOrigin).
     */
    public final DrawItem[] layoutGlyphs(String text, long packedOrigin, float widthScale, int alignment, float naturalWidth, float targetWidth, boolean glyphOption, boolean glyphVariant, boolean vertical) {
        // The low 32 bits of the packed origin hold the x coordinate as float bits.
        float x = Float.intBitsToFloat((int) packedOrigin);
        int spaceCount = text.length() - text.replace(" ", "").length();
        int length = text.length();
        int gapCount;
        // Alignment 5 spreads the extra width over the spaces. Alignment 4, and alignment 5 text
        // with no spaces, spreads it over the gaps between all characters. For example, "ab c" at
        // alignment 5 has one gap, so targetWidth 100 and naturalWidth 80 give a gapWidth of 20.
        if (alignment == 5) {
            gapCount = spaceCount;
        } else {
            gapCount = 0;
        }
        if (alignment == 4 || (alignment == 5 && gapCount == 0)) {
            gapCount = length - 1;
        }
        // A gap count of zero or less means no extra width, which also covers one-character and
        // empty text.
        float gapWidth = gapCount > 0 ? (targetWidth - naturalWidth) / gapCount : 0.0f;
        ArrayList<DrawItem> items = new ArrayList<>();
        TextRunIterator runIterator = new TextRunCursor(text, this.font);
        int charNumber = 1;
        while (runIterator.advance()) {
            FontSpec runFont = this.font;
            // When a run starts with a match, the resolver is asked for a fallback face for the
            // run's first character. The size and style are kept; if no fallback is found, the
            // base font is used.
            if (runIterator.startsWithMatch) {
                FontContext fallback = this.background.resolveFallback(runFont.face, runIterator.currentText().charAt(0), true);
                if (fallback != null) {
                    FontSpec baseFont = this.font;
                    runFont = new FontSpec(baseFont.size, baseFont.style, fallback);
                } else {
                    runFont = this.font;
                }
            }
            String runText = runIterator.currentText();
            ErrorHandler paintContext = this.gradient;
            FontContext fontFace = runFont.face;
            if (fontFace.symbolFont || "DFKai-SB".equals(fontFace.familyName)) {
                int weight = FontFamilies.defaultWeight;
            }
            TextShaper request = runFont.face.createShaper(false, false, false);
            request.setText(runText);
            IndexedMap<DrawItem> glyphs = GlyphOutlines.build(runFont, request, glyphVariant, glyphOption, paintContext);
            // A widthScale above 1 adds 15 units of spacing per preceding character; for example,
            // 1.2 gives 3 units per character.
            float spacing = (widthScale - 1.0f) * 15.0f;
            for (int index = 0; index < runIterator.currentText().length(); index++) {
                char ch = runIterator.currentText().charAt(index);
                float charWidth = runFont.getCharWidth(ch);
                // Pilcrows, bullet operators, separators, control, format, private-use,
                // surrogate, unassigned and modifier-symbol characters are not drawn.
                boolean visible;
                // Only visible characters get a drawn item, but every character, visible or not,
                // still advances x.
                if (ch != '\u00b6' && ch != '\u2219') {
                    int type = Character.getType(ch);
                    if (type != 0 && type != 27 && type != 18 && type != 19) {
                        switch (type) {
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                            case 16:
                                visible = false;
                                break;
                            default:
                                visible = true;
                                break;
                        }
                    } else {
                        visible = false;
                    }
                } else {
                    visible = false;
                }
                if (visible) {
                    GlyphTable charMap = runFont.face.glyphTable;
                    // A character that the cmap does not resolve to a glyph uses the table's
                    // default glyph. A glyph with no built outline produces no item.
                    GlyphRecord glyphInfo = charMap.find(runFont.face.cmap.lookup(ch));
                    if (glyphInfo == null) {
                        glyphInfo = (GlyphRecord) charMap.defaultGlyph;
                    }
                    DrawItem cached = glyphs.get(glyphInfo.index);
                    DrawItem item;
                    if (cached == null) {
                        item = null;
                    } else {
                        item = cached.copy();
                    }
                    if (item != null) {
                    PathRecord matrix = new PathRecord();
                    // Vertical text rotates each glyph by -90 degrees about the centre of its
                    // charWidth by size box, and offsetX then centres it within a column as wide
                    // as the font size.
                    if (vertical) {
                        matrix.translateWithOrder(-charWidth * 0.5f, -runFont.size * 0.5f, 1);
                        matrix.rotateWithOrder(-90.0f, 1);
                        matrix.translateWithOrder(charWidth * 0.5f, runFont.size * 0.5f, 1);
                    }
                    float offsetX = (charNumber - 1) * spacing + x
                            + (vertical ? (runFont.size - charWidth) * 0.5f : 0.0f);
                    float baselineOffset = runFont.size - runFont.getAscent();
                    matrix.translateWithOrder(offsetX, ListUtil.highFloat(packedOrigin) + baselineOffset, 1);
                    if (runFont.isItalic()) {
                        // Synthetic italic: skew the glyph around its center.
                        Bounds bounds = defaultOptions.measure(item);
                        PathRecord skew = new PathRecord();
                        skew.translateWithOrder(-bounds.width / 2.0f, -bounds.height / 2.0f, 1);
                        skew.multiply(new PathRecord(1.0f, 0.0f, -0.34906584f, 1.0f, 0.0f, 0.0f), 1);
                        skew.translateWithOrder(bounds.width / 2.0f, bounds.height / 2.0f, 1);
                        matrix.multiply(skew, 1);
                    }
                    item.geometry.transform(matrix);
                    item.lineStyle = this.stroke;
                    item.brush = this.effects;
                    items.add(item);
                    items.size();
                    }
                }
                charNumber++;
                // Vertical text advances by the font size and horizontal text by the character
                // width. The gap is added after every character for alignment 4, and for alignment
                // 5 after spaces, or after every character when the text has no spaces.
                x += vertical ? runFont.size : charWidth;
                if (alignment == 5 && (spaceCount == 0 || ch == ' ') || alignment == 4) {
                    x += gapWidth;
                }
            }
        }
        return (DrawItem[]) items.toArray(new DrawItem[0]);
    }
}
