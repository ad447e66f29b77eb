package app.layout;

/** A hyperlink carried by a run (attribute 830): its target, display text and tooltip. */
public class LinkNode {
    public String target;
    public String displayText;
    public String toolTip;

    public String getTarget() {
        return this.target;
    }

    public String getDisplayText() {
        return this.displayText;
    }

    public String getToolTip() {
        return this.toolTip;
    }
}
