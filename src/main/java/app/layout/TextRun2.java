/*
 * A one-character inline box whose placement is its index field. copy carries the index over along
 * with the shape, and the symbol is one of two fixed strings chosen by isSymbolFont.
 */
package app.layout;

public class TextRun2 extends InlineBox {
    public int index = 0;

    @Override
    public final boolean isByteType() {
        return getDataType() == 0x1401;
    }

    @Override
    public final int getWidth() {
        // The width is the character width, doubled when wide, plus offset.x; for example, width
        // 5, wide, with offset 2 gives 12.
        return getCharWidth() * (isWide() ? 2 : 1) + offset.x;
    }

    @Override
    public final boolean isWide() {
        return getFont() != null && !getStyle().bold;
    }

    @Override
    public InlineBox copy() {
        TextRun2 scanPoint = new TextRun2();
        scanPoint.index = this.index;
        copyShape(scanPoint);
        return scanPoint;
    }

    @Override
    public final int getCharCount() {
        return 1;
    }

    @Override
    public final String getSymbol() {
        if (isSymbolFont()) {
            return "\uf021";
        }
        return "\uf022";
    }

    @Override
    public final int getPlacement() {
        return this.index;
    }

    @Override
    public final int getFontType() {
        return 0x3203;
    }

    @Override
    public final int getFontIndex() {
        return 1;
    }
}
