package app.layout;

import app.text.ExtensionList;

/**
 * The 3D properties of a shape: its place on the z axis, extrusion and contour (size and
 * colour), the top and bottom bevels, the preset material and the extensions stored with them.
 * Lengths are in EMUs.
 */
public final class Shape3D {
    public final boolean flagged;
    public double z;
    public double extrusionH;
    public double contourW;
    /** A code of Units.materialTypes. */
    public int prstMaterial = 7;
    public Coordinate bevelT;
    public Coordinate bevelB;
    public Properties extrusionClr;
    public Properties contourClr;
    public ExtensionList<Extension> lightRig;

    public Shape3D(boolean flagged) {
        this.flagged = flagged;
    }
}
