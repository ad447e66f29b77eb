package app.layout;

import java.util.Map;

/** Old ids to the new ids given in their place (RefIdResolver); map is made on first use. */
public class IdMapping {
    public final int kind;
    public Map<Integer, Integer> map;

    public IdMapping(int kind) {
        this.kind = kind;
    }
}
