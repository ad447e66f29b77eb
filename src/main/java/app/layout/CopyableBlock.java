/*
 * Block element whose copy clones the object, then gives the copy its own style list and selection
 * state instead of the shared references left by the shallow clone.
 */
package app.layout;

public final class CopyableBlock extends ExtensibleElement implements Cloneable {
    public LeaderLineList styles = new LeaderLineList();

    public CopyableBlock() {
        super();
    }

    public final CopyableBlock copy() {
        CopyableBlock block;
        try {
            block = (CopyableBlock) this.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }

        if (this.styles != null) {
            block.styles = this.styles.copy();
        }

        // Replaces the cloned state with the result of copySelectionList, so the two blocks do not
        // share it.
        block.state = copySelectionList();
        return block;
    }

}
