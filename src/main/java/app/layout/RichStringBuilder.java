package app.layout;

import app.text.DocumentNode;
import java.util.ArrayList;

/**
 * Builds a RichString character by character; each character keeps the style it was added with.
 */
public final class RichStringBuilder {
    public ArrayList<CasedChar> points;

    public RichStringBuilder(int capacity) {
        this(capacity, null);
    }

    /**
     * Room for capacity characters, starting with the characters of start when it is given.
     */
    public RichStringBuilder(int capacity, RichString start) {
        this.points = new ArrayList<>(capacity);
        if (start != null) {
            for (int i = 0; i < start.getLength(); i++) {
                this.points.add(start.pointAt(i));
            }
        }
    }

    public RichStringBuilder(RichString source) {
        this(source.getLength(), source);
    }

    /**
     * Adds every character of text with the given style.
     */
    public final void appendText(String text, Emitter style) {
        for (int i = 0; i < text.length(); i++) {
            this.points.add(new CasedChar(text.charAt(i), style));
        }
    }

    /** Adds the characters of text, each with its own style. */
    public final void append(RichString text) {
        for (int i = 0; i < text.getLength(); i++) {
            this.points.add(text.pointAt(i));
        }
    }

    /**
     * Replaces each occurrence of pattern, from left to right and without overlaps, by
     * replacement; the new characters take the style of the first character they replace. An
     * empty pattern changes nothing.
     */
    public final void replace(String pattern, String replacement) {
        if (pattern.isEmpty()) {
            return;
        }
        int start = textOf(0).indexOf(pattern);
        while (start >= 0) {
            Emitter style = this.points.get(start).style;
            for (int i = 0; i < pattern.length(); i++) {
                this.points.remove(start);
            }
            for (int i = 0; i < replacement.length(); i++) {
                this.points.add(start + i, new CasedChar(replacement.charAt(i), style));
            }
            int next = textOf(start + replacement.length()).indexOf(pattern);
            start = next < 0 ? -1 : start + replacement.length() + next;
        }
    }

    private String textOf(int from) {
        StringBuilder sb = new StringBuilder(this.points.size() - from);
        for (int i = from; i < this.points.size(); i++) {
            sb.append(this.points.get(i).value);
        }
        return sb.toString();
    }

    public final int getLength() {
        return this.points.size();
    }

    public final CasedChar get(int index) {
        return this.points.get(index);
    }

    public final void appendChar(char c, Emitter style) {
        this.points.add(new CasedChar(c, style));
    }

    /** Adds c with the style of like. */
    public final void appendWithStyle(char c, CasedChar like) {
        this.points.add(new CasedChar(c, like.style));
    }

    public final RichString build() {
        return new RichString(new ArrayList<DocumentNode>(this.points));
    }
}
