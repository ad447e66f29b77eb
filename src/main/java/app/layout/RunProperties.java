package app.layout;

/**
 * The properties of a run of text a TextRunNode reads: whether it is active or special, and the
 * symbol it shows (its font name and character code; an empty name and code 0 show none).
 */
public class RunProperties {
    public boolean active;
    public boolean special;
    public String name = "";
    public int charCode;

    public boolean isActive() {
        return active;
    }

    public boolean isSpecial() {
        return special;
    }

    public String getName() {
        return name;
    }

    public int getCharCode() {
        return charCode;
    }
}
