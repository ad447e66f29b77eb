// Stand-in for the text layout engine's drawing surface of a box (an engine none of its users shows): the font metrics it measures with.
package app.layout;

public class TextGraphics {
    public final Metrics metrics = new Metrics();

    public Metrics getFontMetrics() {
        return this.metrics;
    }

    public static class Metrics {
        public float ascent;
        public float lineHeight;

        public float getLineHeight() {
            return this.lineHeight;
        }
    }
}
