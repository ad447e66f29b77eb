package app.layout;

import app.text.FormatOptions;
import app.text.KeyedList;

/** The merge options kept for each document a field includes, by its path (ContentLoader), so that its includes share them. */
public class NamedTable {
    public final KeyedList<FormatOptions> map = new KeyedList<>(0);
}
