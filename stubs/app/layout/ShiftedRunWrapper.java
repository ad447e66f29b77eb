// Stand-in for the text layout engine's wrapper of a raised or lowered inline element (an engine none of its users shows).
package app.layout;

public class ShiftedRunWrapper extends RunWrapper {
    public final Font font = new Font();

    public ShiftedRunWrapper(Node2 element) {
        super(element);
    }

    public Font getFont() {
        return this.font;
    }

    public static class Font {
        public float superscriptOffset;

        public float getSuperscriptOffset() {
            return this.superscriptOffset;
        }
    }
}
