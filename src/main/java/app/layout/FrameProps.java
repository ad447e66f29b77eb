package app.layout;

import app.text.LineStyle;

/** The dash of a line (Geometry's dash slot): a preset dash (kind 1) or another kind. */
public abstract class FrameProps {
    public abstract int getKind();

    public abstract FrameProps deepClone();

    /** Sets the dash of the stroke being built. */
    public abstract void applyTo(LineStyle style);
}
