package app.layout;

import java.util.HashMap;

/**
 * How a shape's frame is placed: its distance from the text, alignment and wrap mode, and the
 * parts it holds by key (7 the header part, 8 the footer part).
 */
public class FrameStyle {
    public double distance;
    public int alignment;
    public int wrapMode;
    public final HashMap<Integer, SizeSpec> parts = new HashMap<>();

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setWrapMode(int wrapMode) {
        this.wrapMode = wrapMode;
    }

    /** Puts part under key, replacing the part held there before. */
    public void putPart(int key, SizeSpec part) {
        this.parts.put(key, part);
    }

    /** The part under key 7, or null when there is none. */
    public SizeSpec getHeaderPart() {
        return this.parts.get(7);
    }

    /** The part under key 8, or null when there is none. */
    public SizeSpec getFooterPart() {
        return this.parts.get(8);
    }
}
