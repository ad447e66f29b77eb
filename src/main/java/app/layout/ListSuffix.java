package app.layout;

/**
 * What follows a list level's number (w:suff, ECMA-376 part 1, 17.9.28): 0 a tab, 1 a space,
 * 2 nothing.
 */
public class ListSuffix {
    public int type;

    public int getType() {
        return type;
    }
}
