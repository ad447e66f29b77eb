package app.layout;

/**
 * A field of one of the types DocUtils.createElement makes it for (6, 35, 44, 58, 62, 71, 81,
 * 87, 91, 92), told apart by kind (0 to 9).
 */
public class FieldSimple extends FieldBase {
    public final int kind;

    public FieldSimple(int kind) {
        this.kind = kind;
    }
}
