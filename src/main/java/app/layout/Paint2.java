package app.layout;

/**
 * The key of a layout rule or a shape outline: the target it applies to, its kind, an optional
 * name and flags. Written as target-kind-name-flags.
 */
public class Paint2 {
    public final int target;
    public final int kind;
    public final String name;
    public final int flags;

    public Paint2(int target, int kind, String name, int flags) {
        this.target = target;
        this.kind = kind;
        this.name = name;
        this.flags = flags;
    }
}
