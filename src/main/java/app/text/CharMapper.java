/*
 * Builds lookup registries from a CharTable by resolving each code to an index with mapIndex,
 * which reads the table's mapping. The two getters pair code and index in opposite directions.
 */
package app.text;

public final class CharMapper extends CodeMapper {

    public CharMapper(CharTable charTable) {
        super(charTable);
    }

    @Override
    public final Registry<Integer> getSeparatorStack() {
        // Keys are mapped indices and values are the original codes, the reverse of the pairing in
        // getNumberingTable.
        Registry<Integer> pairs = new Registry<Integer>(((CharTable) source).codes.count);
        for (int i = 0; i < ((CharTable) source).codes.count; i++) {
            int c = ((CharTable) source).codes.keyAt(i);
            int hi = mapIndex(c);
            pairs.put(hi, c);
        }
        return pairs;
    }

    @Override
    public final Registry<Integer> getNumberingTable() {
        Registry<Integer> pairs = new Registry<Integer>(((CharTable) source).pairs.count);
        for (int i = 0; i < ((CharTable) source).pairs.count; i++) {
            int c = ((CharTable) source).pairs.keyAt(i);
            // The key stays the pair's own key, and the pair's value is resolved through mapIndex
            // before it is stored.
            int hi = mapIndex(((CharTable) source).pairs.valueAt(i));
            pairs.put(c, hi);
        }
        return pairs;
    }

    @Override
    public final int mapIndex(int i) {
        // Codes missing from the mapping resolve to 0 instead of failing, so a result of 0 cannot
        // tell a missing code from one mapped to 0.
        if (!(((CharTable) source).mapping.index.indexOfKey(i) >= 0)) return 0;
        return ((CharTable) source).mapping.index.get(i).intValue();
    }
}
