package app.layout;

/**
 * What a field's code asks to be put in as a node (DocUtils.insertFieldBegin and
 * insertFieldWithFormat): the field type, its option, the text it starts with, where it ends and
 * the levels it runs from and to. Its callers show no form of the code it is read from, so a spec reads
 * nothing from its source and stays invalid (type -1): nothing is put in.
 */
public class FieldSpec {
    public final FieldSource source;
    public int fieldType = -1;
    public int option;
    public String start;
    public int end;
    public int fromLevel = -1;
    public int toLevel = -1;

    public FieldSpec(FieldSource source) {
        this.source = source;
    }

    public boolean isValid() {
        return this.fieldType >= 0;
    }
}
