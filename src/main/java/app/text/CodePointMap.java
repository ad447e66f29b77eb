/*
 * Integer-to-integer map whose constructor ignores the given table and adds one fixed entry.
 */
package app.text;

import java.util.HashMap;

public final class CodePointMap extends HashMap<Integer, Integer> {

    public CodePointMap(CodePageTable codePageData)
    {
        this.put((int) 0xf8f9, (int) 170);
    }

}
