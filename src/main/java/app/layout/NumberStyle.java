package app.layout;

import java.util.ArrayList;

/**
 * A number style of an OpenDocument part.
 */
public class NumberStyle {
    /** The conditions under which another style applies; null until the first is read. */
    public ArrayList<StyleMap> maps;
}
