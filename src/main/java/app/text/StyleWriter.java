package app.text;

/**
 * Builds CSS text rule by rule. Pretty printed, each rule and property goes on a line of its own,
 * indented by indentSize tabs a level; otherwise they are separated by single spaces.
 */
public final class StyleWriter {
    public final StringBuilder builder = new StringBuilder();
    private final boolean prettyPrint;
    private final int indentSize;
    private int level;

    public StyleWriter(boolean prettyPrint, int indentSize) {
        this.prettyPrint = prettyPrint;
        this.indentSize = indentSize;
    }

    /** Starts a line at the current level; nothing is written before the first line. */
    public void writeIndent() {
        if (this.builder.length() == 0) {
            return;
        }
        if (this.prettyPrint) {
            this.builder.append("\r\n");
            for (int i = 0; i < this.level * this.indentSize; i++) {
                this.builder.append('\t');
            }
        } else {
            this.builder.append(' ');
        }
    }

    public void increaseIndent() {
        this.level++;
    }

    public void decreaseIndent() {
        this.level--;
    }

    public void beginRule(String selector) {
        writeIndent();
        this.builder.append(selector).append(" {");
        increaseIndent();
    }

    public void property(String name, String value) {
        writeIndent();
        this.builder.append(name).append(": ").append(value).append(';');
    }

    public void numberProperty(String name, int value, String unit) {
        property(name, value + unit);
    }

    public void endRule() {
        decreaseIndent();
        writeIndent();
        this.builder.append('}');
    }

    @Override
    public String toString() {
        return this.builder.toString();
    }
}
