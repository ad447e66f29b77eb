// Stand-in for the reader of a span's glyphs, rule segments and cell borders (ChartXmlWriter's table-border renderer, a renderer none of its users shows): it reads none.
package app.layout;

import app.text.Bounds;
import app.text.GlyphEntry;
import java.util.ArrayList;
import java.util.List;

public class RunReader {
    public RunReader(LayoutNode span) {
    }

    public Props getProps() {
        return new Props();
    }

    public Glyphs getGlyphs() {
        return new Glyphs();
    }

    public List<Segment> getSegments() {
        return new ArrayList<>();
    }

    public boolean hasBorder() {
        return false;
    }

    public Bounds getBounds() {
        return null;
    }

    public CellPropertyBag getTopBorder() {
        return null;
    }

    public CellPropertyBag getRightBorder() {
        return null;
    }

    public CellPropertyBag getBottomBorder() {
        return null;
    }

    public CellPropertyBag getLeftBorder() {
        return null;
    }

    public Cell getCell() {
        return null;
    }

    public static class Props {
        public boolean isEnabled() {
            return false;
        }
    }

    public static class Glyphs {
        public int count;

        public GlyphEntry getGlyph(int index) {
            return null;
        }
    }

    public static class Cell {
        public RowProps getRowProps() {
            return new RowProps();
        }
    }

    public static class RowProps {
        public boolean isSplit(boolean inherited) {
            return false;
        }
    }
}
