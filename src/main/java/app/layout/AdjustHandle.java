package app.layout;

/**
 * A handle of a preset geometry (a:ahXY, a:ahPolar): the adjust values it moves, by name. The
 * angle of a polar handle is of kind 1, a position or radius of kind 2, any other name 0.
 */
public class AdjustHandle {
    public String angleRef;
    public String[] positionRefs = new String[0];

    public int kindOf(String id) {
        if (id.equals(this.angleRef)) {
            return 1;
        }
        for (String ref : this.positionRefs) {
            if (id.equals(ref)) {
                return 2;
            }
        }
        return 0;
    }
}
