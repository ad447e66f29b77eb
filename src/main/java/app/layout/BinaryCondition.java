/*
 * Joins two child conditions. Mode 0 means AND ("&") and any other mode means OR ("|"), and both
 * toString and isSupported choose by that mode.
 */
package app.layout;

public final class BinaryCondition extends Condition {

    public Condition       left;
    public Condition       right;
    public final int      mode;

    public BinaryCondition(Condition left, Condition right, int mode) {
        super(13);
        this.mode  = mode;
        switch (mode) {
            case 0:
                this.left  = left;
                this.right = right;
                break;
            default:
                this.left  = left;
                this.right = right;
        }
    }

    @Override
    public final String toString() {
        switch (mode) {
            case 0:  return left.describe() + " & " + right.describe();
            default: return left.describe() + " | " + right.describe();
        }
    }

    @Override
    public final boolean isSupported(ConditionContext requirement) {
        switch (mode) {
            // The && and || short-circuit, so the right condition is never asked when the left one
            // already settles the answer.
            case 0:  return left.isSupported(requirement) && right.isSupported(requirement);
            default: return left.isSupported(requirement) || right.isSupported(requirement);
        }
    }
}
