package app.layout;

/**
 * Walks the items of a line from first to last, character by character (advance) or item by item
 * (step). Past the last item the cursor is at its end, and current stays on the last item it read.
 */
public class ItemCursor {
    public final Base first;
    public final Base last;
    public Base item;
    /** The character of the current item's symbol the cursor is at. */
    public int offset;
    public boolean ended;

    public ItemCursor(Base first, Base last) {
        this.first = first;
        this.last = last;
        seek(first);
    }

    public ItemCursor(ItemCursor other) {
        this.first = other.first;
        this.last = other.last;
        this.item = other.item;
        this.offset = other.offset;
        this.ended = other.ended;
    }

    public void seek(Base item) {
        this.item = item;
        this.offset = 0;
        this.ended = item == null;
    }

    public boolean isAtEnd() {
        return ended;
    }

    /** True when the cursor has no item left to read. */
    public boolean isAtStart() {
        return ended || item == null;
    }

    public Base current() {
        return item;
    }

    /** The character of the current item's symbol at the cursor; 0 when it has none. */
    public char charAt() {
        String symbol = item == null ? null : item.getSymbol();
        return symbol == null || offset >= symbol.length() ? 0 : symbol.charAt(offset);
    }

    /** Moves to the last character of the item (LineBreaker.measureRange measures a text item up to it). */
    public void moveTo(Base item) {
        seek(item);
        String symbol = item == null ? null : item.getSymbol();
        offset = symbol == null ? 0 : Math.max(0, symbol.length() - 1);
    }

    /** The width of the current item. */
    public int measure() {
        return item == null ? 0 : item.getWidth();
    }

    public int index() {
        return offset;
    }

    /** Moves to the next item; false when there is none, and the cursor is then at its end. */
    public boolean step() {
        offset = 0;
        if (item == null || item == last || item.next == null) {
            ended = true;
            return false;
        }
        item = item.next;
        return true;
    }

    /** Moves to the next character, or to the next item after the last character of this one. */
    public void advance() {
        String symbol = item == null ? null : item.getSymbol();
        if (symbol != null && offset + 1 < symbol.length())
            offset++;
        else
            step();
    }
}
