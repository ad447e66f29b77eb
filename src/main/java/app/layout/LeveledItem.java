package app.layout;

/**
 * An item that stands at a level of an outline. onChange is called when the level is changed;
 * getStart gives the item's start position, or -1 when it keeps none.
 */
public interface LeveledItem {
    int getLevel();

    void setLevel(int level);

    void onChange(int value);

    int getStart();
}
