package app.layout;

import app.text.TableTagSet;

/**
 * Names of the diagram organization chart enumerations, each at the position of its code, in the
 * order the schema lists them.
 */
public final class OrgEnums {
    private OrgEnums() {
    }

    /** Direction of the children: 0 norm, 1 rev. */
    public static final TableTagSet DIRECTION = new TableTagSet("norm", "rev");

    /** Hierarchy branch styles. */
    public static final TableTagSet HIER_BRANCH = new TableTagSet("l", "r", "hang", "std", "init");

    /** One-by-one animation: 0 none, 1 one, 2 branch. */
    public static final TableTagSet ANIM_ONE = new TableTagSet("none", "one", "branch");

    /** Level animation: 0 none, 1 lvl, 2 ctr. */
    public static final TableTagSet ANIM_LVL = new TableTagSet("none", "lvl", "ctr");

    /** Resize handles: 0 exact, 1 rel. */
    public static final TableTagSet RESIZE_HANDLES = new TableTagSet("exact", "rel");
}
