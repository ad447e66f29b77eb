package app.layout;

/**
 * Applies the CSS position an element's rules declare to a page label (MarginWriter).
 */
public final class StyleApplier {
    private StyleApplier() {
    }

    /** A declared left fixes the label's left, which MarginWriter then leaves out of its margins. */
    public static void applyPosition(PositionKind element, Label label) {
        if (MarginWriter.getDeclaredValue(element, "left") != null) {
            label.fixedLeft = true;
            label.left = MarginWriter.lengthProperty(element, "left");
        }
    }
}
