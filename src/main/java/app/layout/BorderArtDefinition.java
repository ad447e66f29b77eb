package app.layout;

/**
 * One page border artwork: its id, how far its pieces are drawn closer together (contraction) or
 * spread apart across and down the page (hexpansion, vexpansion), and the images of its pieces.
 */
public final class BorderArtDefinition {
    public final int id;
    public final int contraction;
    public final int hexpansion;
    public final int vexpansion;
    /**
     * The image bytes by side (0 bottom, 1 left, 2 right, 3 top) and by place on the side (0 the
     * start corner, 1 the middle, 2 the end corner).
     */
    public final byte[][][] images = new byte[4][3][];

    public BorderArtDefinition(int id, int contraction, int hexpansion, int vexpansion) {
        this.id = id;
        this.contraction = contraction;
        this.hexpansion = hexpansion;
        this.vexpansion = vexpansion;
    }

    public void setImage(int side, int place, byte[] image) {
        this.images[side][place] = image;
    }
}
