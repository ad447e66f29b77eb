package app.layout;

import app.text.TextEditorBase;

public final class CopyableBlock extends TextEditorBase implements Cloneable {
    public LeaderLineList styles = new LeaderLineList();

    public CopyableBlock() {
        super(6);
    }

    /**
     * clone() is shallow. styles is deep-copied and state is rebuilt so the copy shares neither
     * with this block.
     */
    public final CopyableBlock copy() {
        CopyableBlock block;
        try {
            block = (CopyableBlock) this.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this branch only converts the checked exception.
            throw new IllegalStateException(e);
        }

        if (this.styles != null) {
            block.styles = this.styles.copy();
        }

        block.state = copySelectionList();
        return block;
    }

}
