package app.layout;

/**
 * A box a StyleList of boxes keeps for its owner, as StyleList.detachFrom, findByOwner and
 * removeStale read it: open until released, stale once invalidated, and the target it lays out into.
 */
public class Box {
    public Object owner;
    public boolean released;
    public boolean open = true;
    public boolean closing;
    public boolean stale;
    public Target target = new Target();

    public boolean isOpen() {
        return open;
    }

    public boolean isClosing() {
        return closing;
    }

    public boolean isStale() {
        return stale;
    }

    public void invalidate() {
        stale = true;
    }

    /** What a box lays out into; state 3, which detachFrom gives the targets it drops, is the end of its life. */
    public static class Target {
        public int state;

        public void setState(int state) {
            this.state = state;
        }

        public boolean isAlive() {
            return state != 3;
        }
    }
}
