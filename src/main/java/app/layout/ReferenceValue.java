package app.layout;

/**
 * A formula value that refers to a place: an offset and the nesting level it was found at.
 */
public class ReferenceValue extends FieldData {
    public int offset;
    public int level;

    public ReferenceValue(int offset, int level) {
        this.offset = offset;
        this.level = level;
    }

    /**
     * The result of combining first and second: a new reference with the given offset and level.
     * The operands are left as they are.
     */
    public static ReferenceValue of(ReferenceValue first, ReferenceValue second, int offset, int level) {
        return new ReferenceValue(offset, level);
    }
}
