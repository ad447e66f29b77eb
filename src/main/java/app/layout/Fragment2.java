package app.layout;

import app.text.Bounds;
import java.util.ArrayList;

/** The region a search pattern was found in, as the rectangles left of it once what covers it is cut out (RegionScanner). */
public class Fragment2 {
    public final String pattern;
    public final ArrayList<Bounds> rectangles = new ArrayList<>();

    public Fragment2(String pattern, Bounds rectangle) {
        this.pattern = pattern;
        this.rectangles.add(rectangle);
    }
}
