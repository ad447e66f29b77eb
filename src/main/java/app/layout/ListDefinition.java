package app.layout;

import java.util.ArrayList;

/**
 * A list or list definition, which builds the numbering that follows it.
 */
public class ListDefinition {
    /** The list's id, which the paragraphs of the list name. */
    public int listId;
    /** The list's nine levels, from level 0. */
    public final ArrayList<ListLevel> levels = new ArrayList<>();

    public ListDefinition() {
        for (int i = 0; i < 9; i++) {
            levels.add(new ListLevel());
        }
    }

    public ArrayList<ListLevel> getLevels() {
        return levels;
    }

    public Numbering build() {
        return new Numbering(this);
    }
}
