package app.layout;

import java.util.ArrayList;

/** The items of a comboBox or dropDownList SDT (w:listItem), the lastValue read and the item selected. */
public final class ListItems {
    public final ArrayList<ListEntry> entries = new ArrayList<>();
    public String lastValue = "";
    public ListEntry selected;

    /** The position of the first item of that value; -1 when none has it. */
    public int indexOf(String value) {
        for (int i = 0; i < entries.size(); i++) {
            if (value.equals(entries.get(i).value))
                return i;
        }
        return -1;
    }

    public ListEntry get(int index) {
        return entries.get(index);
    }

    public void select(ListEntry entry) {
        selected = entry;
    }
}
