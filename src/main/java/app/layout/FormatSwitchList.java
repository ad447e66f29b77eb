package app.layout;

import java.util.ArrayList;
import java.util.Iterator;

/** The codes (FormatCodes) of a field's general formatting switches (\* name), in the order they are written. */
public final class FormatSwitchList implements Iterable<Integer> {
    public final ArrayList<Integer> codes = new ArrayList<>();

    public FormatSwitchList(FieldState code) {
        for (FieldEntry entry : code.switches) {
            int c;
            if (entry.name.equals("\\*") && entry.hasArgument() && (c = FormatCodes.codeOf(entry.argument.getText(true).trim())) != 0) {
                this.codes.add(c);
            }
        }
    }

    /** The last number format switch's code (1 to 48); 0 for none. */
    public int getNumberFormat() {
        for (int k = this.codes.size() - 1; k >= 0; k--) {
            if (this.codes.get(k) < 49) {
                return this.codes.get(k);
            }
        }
        return 0;
    }

    public boolean hasOption(int code) {
        return this.codes.contains(code);
    }

    public int getCount() {
        return this.codes.size();
    }

    public int get(int index) {
        return this.codes.get(index);
    }

    @Override
    public Iterator<Integer> iterator() {
        return this.codes.iterator();
    }
}
