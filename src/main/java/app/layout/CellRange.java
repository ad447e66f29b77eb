/*
 * A rectangular range of cells between a start and an end Point, made from two reference strings
 * by create. CellRangeIterator walks it row by row, starting from start.copy(). Several NodeRange2
 * queries answer with fixed values: the range is always reported empty and locked, and its bounds
 * are a zero number.
 */
package app.layout;

import app.text.Regex;
import java.util.Iterator;

public final class CellRange implements NodeRange2 {
    /**
     * Matches an optional leading word followed by whitespace, then one of two forms. The first is
     * a single reference of letters and digits, such as B7. The second is two parts joined by a
     * colon, each being letters, digits or both, such as A:C, 2:5 or A1:C3.
     */
    public static Regex cellRefPattern = new Regex("^((\\w+)\\s+)?(([A-Z]+\\d+)|(([A-Z]+|\\d+|[A-Z]+\\d+):([A-Z]+|\\d+|[A-Z]+\\d+)))$", 66);


    /**
     * Parses s1 with 0 and s2 with Integer.MAX_VALUE as Point.parse's third argument, and returns
     * null unless both strings parse to a point.
     */
    public static NodeRange2 create(ParagraphStyle instance, String s1, String s2) {
        Point p1 = Point.parse(instance, s1, 0);
        Point p2 = Point.parse(instance, s2, Integer.MAX_VALUE);
        return p1 != null && p2 != null ? new CellRange(p1, p2) : null;
    }
    public Point end;
    @Override
    public final boolean isClosed() {
        return this.start.x == this.end.x && this.start.y == this.end.y;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final FieldData getBounds() {
        return new NumberValue(0.0);
    }

    @Override
    public final boolean isLocked() {
        return true;
    }

    public Point start;

    public CellRange(Point start, Point end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final Iterator<Child> iterator() {
        return new CellRangeIterator(this);
    }

    @Override
    public final Point getStart() {
        return this.start;
    }

    @Override
    public final Point getEnd() {
        return this.end;
    }


    public static final class CellRangeIterator implements Iterator {
        @Override
        public final Object next() {
            // Only reads the position that hasNext left behind; before the first hasNext it
            // returns null.
            return this.started ? this.current.toCell() : null;
        }

        public CellRangeIterator(NodeRange2 range) {
            this.range = range;
        }

        @Override
        public final void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public final boolean hasNext() {
            // Each call moves the position, so exactly one hasNext must come before each next;
            // calling it twice skips a cell. The first call starts at a copy of the range start.
            // Later calls step one column and, past end.x, go on to the next row while that row is
            // within end.y. Exceptions from the Point calls are rethrown wrapped in
            // RuntimeException.
            try {
                boolean moved;
                if (this.started) {
                    moved = this.current.stepX(1);
                } else {
                    this.started = true;
                    this.current = range.getStart().copy();
                    moved = this.current.resetTo(this.current.y, this.current.x);
                }

                // A step that fails or passes end.x ends the row. For example, with end.x at 2,
                // landing on x 3 drops to the row wrap below.
                if (moved && this.current.x <= this.range.getEnd().x) {
                    return true;
                }
                // wrap to the next row and move to the range's first column
                this.current.x = 0;
                while (this.current.stepY(1) && this.current.y <= this.range.getEnd().y) {
                    if (this.current.stepX(this.range.getStart().x)) {
                        return true;
                    }
                }
                return false;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        public boolean started;
        public Point current;
        public NodeRange2 range;
    }
}
