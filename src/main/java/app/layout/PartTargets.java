package app.layout;

import java.util.HashMap;

/**
 * The parts a package links to, by the code of the relationship kind that links them, as the
 * package's own relationships name them.
 */
public class PartTargets {
    public final HashMap<Integer, String> targets = new HashMap<>();

    /** The name of the part linked by relationships of that kind, or null when there is none. */
    public String getTarget(int kind) {
        return this.targets.get(kind);
    }
}
