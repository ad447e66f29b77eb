/*
 * Holds lists of paragraphs and fields for a block, created unless mode is 1, and tests a
 * paragraph for either of two child kinds.
 */
package app.layout;

import java.util.ArrayList;

public class BlockNodeState {
    public ArrayList<Paragraph> drawings;
    public ArrayList<DocumentField> pictures;

    /**
     * With mode 1 both lists stay null, so callers must not touch them in that mode.
     */
    public BlockNodeState(int mode) {
        if (mode != 1) {
            this.drawings = new ArrayList<>();
            this.pictures = new ArrayList<>();
        }
    }

    public boolean hasDrawingChild(Paragraph session) {
        return session.getChild(9, 0, true) != null || session.getChild(10, 0, true) != null;
    }

    public boolean isIgnored(LayoutRun run) {
        return false;
    }
}
