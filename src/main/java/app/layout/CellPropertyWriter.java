package app.layout;

import app.text.ColorValue;
import app.text.TableStream;

/**
 * Writes a border (a CellPropertyBag as border model) as the binary document format's Brc: the
 * colour as a COLORREF (red, green, blue, then 0xFF for an automatic colour), the width in eighths
 * of a point, the line style, then a word holding the distance from the content in points (5
 * bits) and the shadow and frame flags (the bag's two drawing flags).
 */
public final class CellPropertyWriter {
    private CellPropertyWriter() {
    }

    /** full writes the Brc above; without it the older Brc80, which has a palette index (left automatic, 0) in place of the COLORREF. */
    public static void write(CellPropertyBag border, TableStream out, boolean full) {
        ColorValue color = border.color;
        boolean auto = color == null || color.isEmpty();
        if (full) {
            out.writeByte(auto ? 0 : color.getRed());
            out.writeByte(auto ? 0 : color.getGreen());
            out.writeByte(auto ? 0 : color.getBlue());
            out.writeByte(auto ? 0xFF : 0);
        }
        out.writeByte((int) Math.round(border.format * 8));
        out.writeByte(border.position);
        if (!full) {
            out.writeByte(0);
        }
        int word = ((int) Math.round(border.offset) & 0x1F) | (border.showSeries ? 0x20 : 0) | (border.showValue ? 0x40 : 0);
        if (full) {
            out.writeShort(word);
        } else {
            out.writeByte(word);
        }
    }
}
