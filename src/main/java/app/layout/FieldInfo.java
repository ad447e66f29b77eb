package app.layout;

/**
 * What an entry field gives to an index: the entry text, its first argument.
 */
public class FieldInfo {
    public String text;

    public FieldInfo(FieldBase field) {
        this.text = field.getOrBuildFieldTree().getArgument(0);
    }
}
