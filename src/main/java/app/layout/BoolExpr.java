/*
 * Models a boolean formula token whose kind is a plain false (0) or true (1), a forward reference
 * (128), or a negated forward reference (129) to another BoolExpr held in an AttributeStore under
 * an id. resolve turns the forward kinds into the referenced value, while isTrue and negate accept
 * only the plain kinds and throw for the others. Shared constants hold one instance per kind, and
 * of maps a Java boolean onto TRUE or FALSE.
 */
package app.layout;

public final class BoolExpr extends FormulaToken {

    public int kind; // 0, 1, 128 or 129

    public BoolExpr(int kind) {
        super(8);
        this.kind = kind;
    }

    public final boolean isTrue() {
        switch (this.kind) {
        case 0:
            return false;
        case 1:
            return true;
        default:
            throw new IllegalStateException("Not expected other boolex values here.");
        }
    }

    public static BoolExpr of(boolean val) {
        return val ? TRUE : FALSE;
    }

    public final BoolExpr resolve(AttributeStore parent, int id) {
        switch (kind) {
        case 128: /* forward bool expr */
            return (BoolExpr) parent.fetch(id);
        case 129: /* forward negate the bool expr */
            // negate throws when the fetched token is itself a forward kind, so the referenced
            // value must already be plain.
            return ((BoolExpr) parent.fetch(id)).negate();
        case 0:
        case 1:
            return this; // simple state
        default:
            throw new IllegalStateException("Unknown BoolEx value.");
        }
    }

    public final Object getObject(AttributeStore parent, int id) {
        switch (kind) {
        case 128: /* forward bool expr */
            // A plain forward reference yields null without touching the store; the negated form
            // fetches and flips it, e.g. a stored TRUE gives Boolean false, and with no store it
            // also gives null.
            return null;
        case 129: /* forward negate the bool expr */
            return parent != null ? ((BoolExpr) parent.fetch(id)).negate().isTrue() : null;
        case 0: return Boolean.FALSE;
        case 1:
            return Boolean.TRUE;
        default:
            throw new IllegalStateException("Unknown BoolEx value.");
        }
    }

    public final BoolExpr negate() {
        switch (this.kind) {
        case 0:
            return TRUE;
        case 1:
            return FALSE;
        default:
            throw new IllegalStateException("Not expected other boolex values here.");
        }
    }

    @Override
    public final int hashCode() {
        // The hash is just the kind, so every token of one kind shares a hash; equals is not
        // overridden here.
        return this.kind;
    }

    public static BoolExpr TRUE        = new BoolExpr(1);
    public static BoolExpr FALSE       = new BoolExpr(0);
    public static BoolExpr FORWARD     = new BoolExpr(128);
    public static BoolExpr FORWARD_NOT = new BoolExpr(129);

    /** isTrue, under the name PropertyAccessor calls. */
    public final boolean getValue() {
        return isTrue();
    }
}
