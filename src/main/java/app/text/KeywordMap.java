package app.text;

import java.util.HashMap;

/** Keyword codes by keyword; -1 for a keyword the map does not hold. */
public class KeywordMap {
    public final HashMap<String, Integer> codes = new HashMap<>();

    public int get(String keyword) {
        Integer code = this.codes.get(keyword);
        return code == null ? -1 : code;
    }
}
