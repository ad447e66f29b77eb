package app.layout;

import app.text.TableTagSet;

/**
 * The names of a form field's data (w:ffData, ECMA-376 part 1, 17.16.17) in the positions
 * FormFieldHandler switches on: its children, then the help text's attributes (type, val) and
 * the children of textInput, checkBox and ddList.
 */
public final class FieldDataTags {
    private FieldDataTags() {
    }

    public static final TableTagSet tags = new TableTagSet("name", "enabled", "calcOnExit", "entryMacro", "exitMacro",
            "helpText", "statusText", "textInput", "checkBox", "ddList", "type", "val", "maxLength", "default", "format",
            "size", "checked", "sizeAuto", "result", "listEntry");
}
