package app.layout;

import java.util.ArrayList;

/**
 * What RTF borders are written into: the buffer, and the colour table whose indexes the border
 * colours are written as.
 */
public class RtfBorderContext {
    public final RtfBuffer buffer;
    /** The colours of the colour table in order; entry 0 is the automatic colour. */
    public final ArrayList<Integer> colors = new ArrayList<>();

    public RtfBorderContext(RtfBuffer buffer) {
        this.buffer = buffer;
        this.colors.add(0);
    }

    /**
     * The index of the colour in the colour table, which it joins at the end when it is not in
     * it yet; the automatic colour (0) is index 0.
     */
    public int colorIndex(int color) {
        int index = this.colors.indexOf(color);
        if (index < 0) {
            index = this.colors.size();
            this.colors.add(color);
        }
        return index;
    }
}
