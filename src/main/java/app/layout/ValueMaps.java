package app.layout;

import app.text.TableTagSet;

/**
 * The VML names of a drawing shape's enumerated properties, each table at the codes the shape's
 * property of that id stores. The table names are the ones the shape writer reads them under.
 */
public final class ValueMaps {
    private ValueMaps() {
    }

    /** Shadow types (property 512). */
    public static final TableTagSet shapeAttrKinds = new TableTagSet("single", "double", "perspective", "shaperelative",
            "drawn", "emboss");

    /** The plane an extrusion runs from (property 646): 0 XY, 1 YZ, 2 ZX. */
    public static final TableTagSet renderModes = new TableTagSet("XY", "YZ", "ZX");

    /** How an extrusion is rendered (property 713): 0 solid, 1 wire frame, 2 bounding cube. */
    public static final TableTagSet axisKinds = new TableTagSet("solid", "wireFrame", "boundingCube");

    /** Callout line types (property 832); code 0 has no name. */
    public static final TableTagSet calloutTypes = new TableTagSet("", "rightAngle", "oneSegment", "twoSegment",
            "threeSegment");

    /** Callout line angles (property 834): any, the fixed angles, or automatic. */
    public static final TableTagSet calloutAngles = new TableTagSet("any", "30", "45", "60", "90", "auto");

    /**
     * Where a callout line drops from (property 835): the top, centre or bottom of the text box;
     * code 3, a drop at a given distance, has no name here.
     */
    public static final TableTagSet calloutDrops = new TableTagSet("top", "center", "bottom");

    /** The kind of diagram a drawing canvas edits as (property 1280). */
    public static final TableTagSet editAsValues = new TableTagSet("canvas", "orgchart", "radial", "cycle", "stacked",
            "venn", "bullseye");

    /** Connector styles (property 771). */
    public static final TableTagSet connectorTypes = new TableTagSet("straight", "elbow", "curved", "none");

    /** Black-and-white rendering modes (properties 772 to 774). */
    public static final TableTagSet blackWhiteModes = new TableTagSet("color", "auto", "grayScale", "lightGrayscale",
            "inverseGray", "grayOutline", "blackTextAndLines", "highContrast", "black", "white", "undrawn");

    /**
     * How text wraps in its box (property 133, the binary wrapText codes: 0 square, 1 by points,
     * 2 none), the mso-wrap-style names; the other codes have none.
     */
    public static final TableTagSet wrapStyles = new TableTagSet("square", "tight", "none");

    /** Where text sits in its box (property 135), the v-text-anchor names. */
    public static final TableTagSet textAnchors = new TableTagSet("top", "middle", "bottom", "top-center",
            "middle-center", "bottom-center", "top-baseline", "bottom-baseline", "top-center-baseline",
            "bottom-center-baseline");

    /** Text flow (property 136); code 2, bottom to top, is written apart by the shape writer. */
    private static final TableTagSet LAYOUT_FLOWS = new TableTagSet("horizontal", "vertical", "vertical",
            "vertical-ideographic", "horizontal-ideographic", "vertical");

    /** Horizontal rule alignments (property 916). */
    private static final TableTagSet HORIZONTAL_ALIGNMENTS = new TableTagSet("left", "center", "right");

    /** The layout-flow name of a text flow code, "" for an unknown code. */
    public static String layoutFlowText(int value) {
        return LAYOUT_FLOWS.getName(value, "");
    }

    /** The o:hralign name of a horizontal rule alignment, "" for an unknown code. */
    public static String horizontalAlignText(int value) {
        return HORIZONTAL_ALIGNMENTS.getName(value, "");
    }

    /**
     * The flip style of the flip flags (property 4096): bit 1 flips horizontally, bit 2 vertically;
     * "x", "y", "x y", or null when neither is set.
     */
    public static String flipText(int value) {
        boolean x = (value & 1) != 0;
        boolean y = (value & 2) != 0;
        if (x && y) {
            return "x y";
        }
        if (x) {
            return "x";
        }
        if (y) {
            return "y";
        }
        return null;
    }

    /** Script languages of a shape's script (property 920, MSOSCRIPTLANGUAGE): 1 Java, 2 VBScript, 3 ASP, 4 other. */
    public static final TableTagSet scriptLanguages = new TableTagSet("", "JavaScript", "VBScript", "ASP", "Other");

    /** The name of a script language (property 920); null when none is set. */
    public static String scriptLanguageText(Object value) {
        return value == null ? null : scriptLanguages.getName((Integer) value, "");
    }
}
