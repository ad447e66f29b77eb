package app.layout;

import java.util.ArrayList;

public class BlockNodeState {
    public ArrayList<Session> drawings;
    public ArrayList<DocumentField> pictures;

    /**
     * In mode 1 both lists stay null, so callers must check before use.
     */
    public BlockNodeState(int mode) {
        if (mode != 1) {
            this.drawings = new ArrayList<>();
            this.pictures = new ArrayList<>();
        }
    }

    public boolean hasDrawingChild(Session session) {
        return session.findChild(9, (byte) 0, true) != null || session.findChild(10, (byte) 0, true) != null;
    }

    /**
     * No run is ever ignored at this level.
     */
    public boolean isIgnored(LayoutRun run) {
        return false;
    }
}
