package app.text;

import java.util.ArrayList;

/**
 * The state of an SVG or HTML export as its pages are drawn: the size in pixels reached so far,
 * the page being drawn and the pages drawn, which are written when the document ends.
 */
public class SvgState {
    public PageVisitor current;
    public int width;
    public int height;
    public final ArrayList<PageVisitor> pages = new ArrayList<>();
}
