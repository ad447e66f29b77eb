/*
 * Holds a form field's settings as plain public fields, each with a setter that overwrites its
 * value without checks. The two lists only grow, through addItem and addItemCaption, and nothing
 * clears them. Nothing ties an item to a caption, so their match rests only on the order of the
 * calls.
 */
package app.layout;

import java.util.ArrayList;

/**
 * A form field's data as FormFieldHandler reads it from w:ffData: type 0 regular text, 1 number,
 * 2 date, 3 current date, 4 current time, 5 calculated.
 */
public class FormFieldInfo {
    public String value;
    public boolean enabled;
    public boolean locked;
    public String label;
    public String helpText;
    public boolean listEnabled;
    public boolean comboEnabled;
    /**
     * Both lists are final, so neither is ever null; a new FormFieldInfo starts with both empty.
     */
    public final ArrayList<String> items = new ArrayList<>();
    public final ArrayList<String> itemCaptions = new ArrayList<>();
    public int type;
    public int maxLength;
    public String format;
    public String hint;
    public boolean autoSize;
    public boolean required;
    public boolean checked;
    public int defaultColor;
    public int maxChars;
    /**
     * Starts at 0 and is not checked against items, so it can point past the list, even when items
     * is empty.
     */
    public int selectedIndex;

    public void setValue(String value) {
        this.value = value;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setHelpText(String helpText) {
        this.helpText = helpText;
    }

    public void setListEnabled(boolean listEnabled) {
        this.listEnabled = listEnabled;
    }

    /**
     * Duplicates and null are kept as given, since ArrayList accepts both.
     */
    public void addItem(String item) {
        this.items.add(item);
    }

    /**
     * Returns the list itself, so a caller that adds or removes entries changes this object's
     * items.
     */
    public ArrayList<String> items() {
        return this.items;
    }

    public void setComboEnabled(boolean comboEnabled) {
        this.comboEnabled = comboEnabled;
    }

    public void addItemCaption(String caption) {
        this.itemCaptions.add(caption);
    }

    /**
     * Any int is stored; codes outside 0 to 5 are not rejected here.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setAutoSize(boolean autoSize) {
        this.autoSize = autoSize;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
    }

    public void setMaxChars(int maxChars) {
        this.maxChars = maxChars;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
