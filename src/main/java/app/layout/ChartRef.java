/*
 * Pairs an owner node with a hidden flag. The constructor rejects a null owner and prepares it. It
 * validates next only when next is given, and links prev to next whenever prev is set, even if
 * next is null.
 */
package app.layout;

import java.util.Objects;

public final class ChartRef {
    public Node2 owner;
    public boolean hidden;

    public ChartRef(Node2 actual, boolean hidden, Node2 next, Node2 prev) {
        this.owner = actual;
        Objects.requireNonNull(this.owner);
        this.owner.prepare();
        this.hidden = hidden;

        if (next != null) {
            NodeUtils.validate(next);
        }

        if (prev != null) {
            prev.linkTo(next);
        }
    }
}
