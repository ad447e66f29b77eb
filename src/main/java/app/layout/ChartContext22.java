package app.layout;

/**
 * The paragraph format that CSS is written into: spacing before and after (each of which may be
 * left to the reader, "auto"), left and right margins, the first-line indent and the name of the
 * paragraph style the format is based on.
 */
public class ChartContext22 {
    public double spaceBefore;
    public boolean spaceBeforeAuto;
    public double spaceAfter;
    public boolean spaceAfterAuto;
    public double leftMargin;
    public double rightMargin;
    /** 0 no indent, 1 the first line is moved in by indent, 2 the lines after it are (hanging). */
    public int indentKind;
    public double indent;
    public String styleInfo;

    public void setSpaceBefore(double value) {
        this.spaceBefore = value;
    }

    public void setSpaceBeforeAuto(boolean value) {
        this.spaceBeforeAuto = value;
    }

    public void setSpaceAfter(double value) {
        this.spaceAfter = value;
    }

    public void setSpaceAfterAuto(boolean value) {
        this.spaceAfterAuto = value;
    }

    public void setLeftMargin(double value) {
        this.leftMargin = value;
    }

    public void setRightMargin(double value) {
        this.rightMargin = value;
    }

    public void setIndentKind(int value) {
        this.indentKind = value;
    }

    public void setIndent(double value) {
        this.indent = value;
    }

    /** The name of the paragraph style; null for none. */
    public String getStyleInfo() {
        return this.styleInfo;
    }
}
