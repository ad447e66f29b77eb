package app.layout;

import java.util.ArrayList;

/**
 * A field's code read into its parts: the field type's name, the arguments and the switches with
 * their arguments, in the order they are written.
 */
public class FieldState {
    public FieldBase field;
    /** The whole code text. */
    public String text;
    public String typeName;
    public final ArrayList<TextCell> cells = new ArrayList<>();
    public final ArrayList<FieldEntry> switches = new ArrayList<>();
    /** The field's separator when it was read; null for a field without one. */
    public FieldStart separator;
    /** The language the field's result is written in (FieldBase.getWidthSetting): widthValue when hasWidth is set, else defaultWidth; 0 when the code names none. */
    public boolean hasWidth;
    public int widthValue;
    public int defaultWidth;

    /**
     * Splits the code at white space, a quoted part ("..." with \" and \\ inside) being one word;
     * the first word names the type, a word starting with a backslash is a switch and takes the
     * next word as its argument unless that is a switch too (field instruction syntax of ECMA-376
     * part 1, 17.16.1).
     */
    public FieldState(FieldBase field) {
        this.field = field;
        this.separator = field.getSeparatorRange();
        this.text = field.getCodeText();
        String code = this.text == null ? "" : this.text;
        FieldEntry last = null;
        int i = 0;
        int n = code.length();
        while (i < n) {
            char ch = code.charAt(i);
            if (Character.isWhitespace(ch)) {
                i++;
                continue;
            }
            StringBuilder word = new StringBuilder();
            boolean quoted = ch == '"';
            if (quoted) {
                for (i++; i < n && code.charAt(i) != '"'; i++) {
                    if (code.charAt(i) == '\\' && i + 1 < n && (code.charAt(i + 1) == '"' || code.charAt(i + 1) == '\\')) {
                        i++;
                    }
                    word.append(code.charAt(i));
                }
                i++;
            } else {
                // A quote ends a switch's name, as in \o"1-3".
                for (; i < n && !Character.isWhitespace(code.charAt(i)) && !(ch == '\\' && code.charAt(i) == '"'); i++) {
                    word.append(code.charAt(i));
                }
            }
            String value = word.toString();
            if (this.typeName == null && !quoted) {
                this.typeName = value;
            } else if (!quoted && value.length() > 1 && value.charAt(0) == '\\') {
                last = new FieldEntry(value);
                this.switches.add(last);
            } else if (last != null && last.argument == null) {
                last.argument = new TextCell(field, value, null, ElementScope.EMPTY, null);
            } else {
                this.cells.add(new TextCell(field, value, null, ElementScope.EMPTY, null));
            }
        }
    }

    public boolean hasArgument(int index) {
        return index < this.cells.size();
    }

    /** The argument at index; null when the code has no such argument. */
    public TextCell getCell(int index) {
        return hasArgument(index) ? this.cells.get(index) : null;
    }

    /** The nodes the argument stands over; the empty scope for no argument. */
    public ElementScope resolveScope(TextCell cell) {
        return cell == null ? ElementScope.EMPTY : cell.getScope();
    }

    /** The text of the argument at index; null when the code has no such argument. */
    public String getArgument(int index) {
        return hasArgument(index) ? this.cells.get(index).getText(true) : null;
    }

    /** The first switch of the name, compared without case; null when the code has none. */
    public FieldEntry getSwitch(String name) {
        for (FieldEntry entry : this.switches) {
            if (entry.name.equalsIgnoreCase(name)) {
                return entry;
            }
        }
        return null;
    }

    /** The text of the named switch's argument; null when the switch or its argument is missing. */
    public String getSwitchValue(String name, boolean strict) {
        FieldEntry entry = getSwitch(name);
        return entry != null && entry.hasArgument() ? entry.argument.getText(strict) : null;
    }

    /** Reads the text of every argument again, as the field's code may have changed (SymbolFieldEvaluator). */
    public void update() {
        for (TextCell cell : this.cells) {
            cell.reset();
        }
        for (FieldEntry entry : this.switches) {
            if (entry.hasArgument()) {
                entry.argument.reset();
            }
        }
    }
}
