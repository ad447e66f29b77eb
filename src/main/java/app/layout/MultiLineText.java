package app.layout;

import app.text.ObjectSet;

public abstract class MultiLineText extends TextNode {

    @Override
    public final int getLineMode() {
        return 2;
    }

    @Override
    public String getText() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < this.lines.size(); i++) {
            String val = this.lines.get(i);
            if (val != null) {
                stringBuilder.append(val);
            }
            if (i < this.lines.size() - 1) {
                stringBuilder.append('\u000B');
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public final void collapse(ObjectSet<NodeReference> references) {
        setText(getText(), false);
        this.lines.clear();
        this.pageRegion = null;
        this.layoutCache = null;
        this.wrapCache = null;
        this.glyphCache = null;
        this.tabStops = null;
    }
}
