package app.layout;

import java.util.ArrayList;

/** The table of slots a dataset holds (SlotWriter writes one by its index): a plain list, filled by whoever adds to it. */
public class SlotList extends ArrayList<Object> {
    public Object getSlot(int index) {
        return get(index);
    }
}
