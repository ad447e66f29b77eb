/*
 * A field node whose settings are read from its parsed field tree. Argument 0 is the instruction
 * and argument 1 is the argument. Switch \c supplies the separator, and the mere presence of
 * switch \! means the field has hidden text. The deprecated legacy getters return null or 0, and
 * createIterator hands the node to ContentLoader.
 */
package app.layout;

import app.text.TableTagSet;

public class CommentNode extends FieldBase implements FieldSwitchSource, NameIndexLookup {

    public static final TableTagSet FIELD_CODES = new TableTagSet("\\!", "\\c");

    @Override
    public boolean hasHiddenText() {
        return getOrBuildFieldTree().getSwitch("\\!") != null;
    }

    @Override
    @Deprecated
    public String getLegacyName() {
        return null;
    }

    @Override
    @Deprecated
    public int getLegacyIndex() {
        return 0;
    }

    @Override
    @Deprecated
    public int lookupIndex(String input) {
        // Maps the switch's position in FIELD_CODES to a kind: "\!" (index 0) gives 1, "\c" (index
        // 1) gives 2, and any other input gives 0.
        int idx = FIELD_CODES.indexOf(input);
        switch (idx) {
            case 0:
                return 1;
            case 1:
                return 2;
            default:
                return 0;
        }
    }

    @Override
    @Deprecated
    public String getLegacyValue() {
        return null;
    }

    @Override
    public String getInstruction() {
        return getOrBuildFieldTree().getArgument(0);
    }

    @Override
    public String getSeparator() {
        return getOrBuildFieldTree().getSwitchValue("\\c", false);
    }

    @Override
    @Deprecated
    public String getLegacyText() {
        return null;
    }

    @Override
    public String getArgument() {
        return getOrBuildFieldTree().getArgument(1);
    }

    @Override
    public final FieldEditor createIterator() {
        return ContentLoader.load(this);
    }
}
