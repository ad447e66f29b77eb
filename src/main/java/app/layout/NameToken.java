package app.layout;

/**
 * A token of a name format: the name of the record field it stands for (such as TITLE0 or
 * BEFORE) and the text written with it.
 */
public class NameToken {
    public String name;
    public String value;

    public NameToken(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
