package app.layout;

import java.util.ArrayList;

/**
 * The rich-text body of a chart text: its body properties and its paragraphs in order.
 */
public final class SectorBlockLine implements Cloneable {
    public ArrayList<Layout2> lines = new ArrayList<>();
    public Settings2 bodyProperties;

    /** The body properties, created on first use. */
    public Settings2 getBodyProperties() {
        if (this.bodyProperties == null)
            this.bodyProperties = new Settings2();
        return this.bodyProperties;
    }

    public ArrayList<Layout2> getLines() {
        return this.lines;
    }

    /**
     * A copy with copies of the body properties and paragraphs, so the copy's formatting can change
     * apart.
     */
    public SectorBlockLine copy() {
        SectorBlockLine result;
        try {
            result = (SectorBlockLine) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        if (this.bodyProperties != null)
            result.bodyProperties = this.bodyProperties.copy();
        result.lines = new ArrayList<>(this.lines.size());
        for (Layout2 line : this.lines) {
            result.lines.add(line == null ? null : line.copy());
        }
        return result;
    }
}
