/*
 * Walks the page indexes of several inclusive page ranges in order, optionally keeping only odd or
 * only even ones. The constructor clamps each range to the document's page count and checks it.
 * hasNext then moves the cursor (rangeIndex, pageOffset) and skips pages of the wrong parity. next
 * returns the current page without moving, so hasNext must be called before each next.
 */
package app.layout;

import java.util.Objects;

public final class PageRangeIterator extends BaseIterator {

    /**
     * A value of -1 here and in pageOffset means iteration has not begun; the first moveNext sets
     * both to 0.
     */
    public int rangeIndex;
    public int pageOffset;
    public int parity;
    public ConnectionRef[] ranges;

    /**
     * A start of Integer.MAX_VALUE means the last page, and ends beyond the last page are cut back
     * to it. With pageCount 10, a range (MAX_VALUE, 20) becomes (9, 9). pageCount must be positive
     * and not MAX_VALUE, but this is checked only inside the loop, so an empty sourceRanges array
     * is accepted.
     */
    public PageRangeIterator(int parity, ConnectionRef[] sourceRanges, int pageCount) {
        super();
        this.rangeIndex = -1;
        this.pageOffset = -1;
        this.parity = parity;

        this.ranges = new ConnectionRef[sourceRanges.length];

        for (int index = 0; index < sourceRanges.length; ++index) {
            ConnectionRef range = sourceRanges[index];
            Objects.requireNonNull(range);
            if (pageCount > 0 && pageCount != Integer.MAX_VALUE) {
                int lastPage = pageCount - 1;
                int first = range.start;
                int last = range.end;
                if (first == Integer.MAX_VALUE) {
                    first = lastPage;
                }

                if (last > lastPage) {
                    last = lastPage;
                }

                if (first > lastPage) {
                    throw new IllegalStateException("Index of the first page in range must be less than document page count.");
                }

                if (last < first) {
                    throw new IllegalStateException("Index of the last page in range must not be less than the index of the first page.");
                }

                this.ranges[index] = new ConnectionRef(first, last, 0);
            } else {
                throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: documentPageCount");
            }
        }

    }

    public final boolean moveNext() {
        boolean moved = true;
        if (this.rangeIndex < 0) {
            if (this.ranges.length == 0) {
                moved = false;
            } else {
                this.rangeIndex = 0;
                this.pageOffset = 0;
            }
        } else if (this.ranges[this.rangeIndex].start + this.pageOffset < this.ranges[this.rangeIndex].end) {
            ++this.pageOffset;
        } else if (this.rangeIndex < this.ranges.length - 1) {
            ++this.rangeIndex;
            this.pageOffset = 0;
        } else {
            moved = false;
        }

        return moved;
    }

    /**
     * Tests the parity of the zero-based page index, so page index 0 counts as even.
     */
    public final boolean isOdd() {
        return Integer.valueOf(this.ranges[this.rangeIndex].start + this.pageOffset) % 2 != 0;
    }

    @Override
    public final Object next() {
        return this.ranges[this.rangeIndex].start + this.pageOffset;
    }

    @Override
    public final boolean hasNext() {
        boolean moved = this.moveNext();
        // Parity 0 keeps every page, 1 keeps only odd indexes and 2 keeps only even ones; any
        // other value throws. Ranges (0, 4) with parity 1 yield 1 and then 3.
        switch (this.parity) {
            case 0:
                return moved;
            case 1:
                while (moved && !this.isOdd()) {
                    moved = this.moveNext();
                }
                break;
            case 2:
                while (moved && this.isOdd()) {
                    moved = this.moveNext();
                }
                break;
            default:
                throw new IllegalStateException("Unknown parity type encountered.");
        }

        return moved;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
