package app.layout;

import java.util.ArrayList;

/**
 * The levels of a list style, one formatting per level.
 */
public class StyleLevels {
    public final ArrayList<Formatting> items = new ArrayList<>();
}
