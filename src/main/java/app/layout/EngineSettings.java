package app.layout;

/**
 * The rendering engine settings of the text defaults. Worked out from TextDefaults: reset() runs
 * before each change and commit() once after the last, and isDefault() tells the committed
 * defaults from settings changed since.
 */
public final class EngineSettings {
    public LayoutHost owner;
    public boolean committed;
    public boolean antialias;
    public int scaleX;
    public int scaleY;
    public int spacing;
    public int offset;
    public int gridSize;
    public int gridStep;
    public int marginTop;
    public int marginBottom;
    public int marginLeft;
    public int marginRight;

    public EngineSettings(LayoutHost owner, boolean committed) {
        this.owner = owner;
        this.committed = committed;
    }

    public void reset() {
        this.committed = false;
    }

    public void commit() {
        this.committed = true;
    }

    public boolean isDefault() {
        return this.committed;
    }
}
