package app.layout;

/**
 * One side of a border or margin as a width and its width type (1 auto, 2 fiftieths of a percent,
 * 3 twips).
 */
public class BorderSpec {
    public int width;
    public int widthType;

    public int getWidth() {
        return this.width;
    }
}
