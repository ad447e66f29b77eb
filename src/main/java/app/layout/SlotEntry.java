package app.layout;

/** An entry of a StyleList of slots, as StyleList.add takes it beside a KeyedSlot. */
public class SlotEntry {
}
