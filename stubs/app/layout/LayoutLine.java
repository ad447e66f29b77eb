// Stand-in for a laid-out line of the page layout engine (TextProps.fitsInCell): its width in twentieths, Integer.MIN_VALUE until measured.
package app.layout;

public abstract class LayoutLine extends FrameNode {
    public int width = Integer.MIN_VALUE;

    public void measure() {
    }
}
