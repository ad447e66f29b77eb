/*
 * Gives a CellIterator a step direction from the spec's code: 2 means -1, 3 means 1, and any other
 * code calls invalidDirection. advance then reports Defaults.check of that direction.
 */
package app.layout;

public final class AxisDirection extends CellIterator {
    public AxisDirection(AxisSpec spec) {
        super(spec);
        switch (spec.code) {
            case 2:
                this.direction = -1;
                break;
            case 3:
                this.direction = 1;
                break;
            default:
                invalidDirection();
        }
    }

    @Override
    public final boolean advance() {
        return Defaults.check(direction);
    }


    public int direction;
}
