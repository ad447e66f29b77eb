package app.layout;

import app.text.LookupTable;
import java.util.ArrayList;

public final class SlotTable {
    public Object[] firstSlots;
    public Object[] secondSlots;
    public ItemSequence first;
    public ItemSequence second;
    public long lowMask = 0L;
    public long highMask = 0L;
    public long mask = 0L;
    public LookupTable[] firstTables;
    public LookupTable[] secondTables;
    public boolean dirty;
    public int startIndex;
    public int endIndex;
    public int depth;
    public int level;

    // Stores both sequences and allocates one slot per item of each.
    public SlotTable(ItemSequence x, ItemSequence y) {
        first = x;
        second = y;
        firstSlots = new Object[x.count()];
        secondSlots = new Object[y.count()];
        firstTables = new LookupTable[x.count()];
        secondTables = new LookupTable[y.count()];
    }

    // Lazily allocates the Vertex list of the second sequence's slot and returns it.
    public final ArrayList<Vertex> getSecondList(int i) {
        // A slot stays null until first asked for. After that the same list is returned, so
        // callers add to it in place.
        if (secondSlots[i] == null) {
            secondSlots[i] = new ArrayList<Vertex>();
        }
        return (ArrayList<Vertex>) secondSlots[i];
    }

    // Lazily allocates the Vertex list of the first sequence's slot and returns it.
    public final ArrayList<Vertex> getFirstList(int i) {
        if (firstSlots[i] == null) {
            firstSlots[i] = new ArrayList<Vertex>();
        }
        return (ArrayList<Vertex>) firstSlots[i];
    }
}
