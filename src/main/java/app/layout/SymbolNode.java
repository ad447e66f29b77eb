/*
 * A document field whose deprecated lookupIndex gives 2 for any of the switches \l, \f and \m, and
 * 0 for any other input.
 */
package app.layout;

import app.text.TableTagSet;

public class SymbolNode extends DocumentField implements NameIndexLookup {

    public static final TableTagSet FIELD_TOKENS = new TableTagSet("\\l", "\\f", "\\m");

    @Override
    @Deprecated
    public int lookupIndex(String input) {
        int idx = FIELD_TOKENS.indexOf(input);
        switch (idx) {
            case 0:
            case 1:
            case 2:
                return 2;
            default:
                return 0;
        }
    }

}
