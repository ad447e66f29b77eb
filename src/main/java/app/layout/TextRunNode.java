package app.layout;

import app.text.SurfaceSplitter;

public final class TextRunNode extends TextRunBase {
    public final int kind;

    public TextRunNode(LayoutNode field, String str) {
        super(field, str);
        this.kind = 0;
    }

    public TextRunNode(LayoutNode hashKey, int kind) {
        super(hashKey, null);
        this.kind = kind;
    }

    @Override
    public boolean isValid() {
        switch (this.kind) {
            case 0:
                if (text.length() <= 1 || !getRunProperties().isActive()) {
                    return false;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void accept(SurfaceSplitter variant) {
        switch (this.kind) {
            case 0:
                variant.enterTextRun(this);
                return;
            default:
                variant.exitTextRun(this);
                return;
        }
    }

    @Override
    public boolean isNonEmpty() {
        switch (this.kind) {
            case 0:
                if (getRunProperties().isSpecial()) {
                    return false;
                }
                if (!(getRunProperties().getName().length() == 0 || getRunProperties().getName().charAt(0) == '\u0000') || getRunProperties().getCharCode() != 0) {
                    return true;
                }
                return false;
            default:
                return true;
        }
    }
}
