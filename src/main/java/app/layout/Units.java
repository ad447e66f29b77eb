package app.layout;

import app.text.TableTagSet;

/**
 * Names of DrawingML enumerations, each at the position of its code.
 */
public final class Units {
    private Units() {
    }

    /**
     * Tile flip modes: 0 none, 1 x, 2 y, 3 both.
     */
    public static final TableTagSet flipValues = new TableTagSet("none", "x", "y", "xy");

    /**
     * Rectangle alignments row by row from the top left: 0 tl, 1 t, 2 tr, 3 l, 4 ctr, 5 r, 6 bl,
     * 7 b, 8 br.
     */
    public static final TableTagSet alignments = new TableTagSet("tl", "t", "tr", "l", "ctr", "r", "bl", "b", "br");

    /**
     * Preset materials of a 3D shape; 7 is warmMatte.
     */
    public static final TableTagSet materialTypes = new TableTagSet("legacyMatte", "legacyPlastic", "legacyMetal",
            "legacyWireframe", "matte", "plastic", "metal", "warmMatte", "translucentPowder", "powder", "dkEdge",
            "softEdge", "clear", "flat", "softmetal");

    /**
     * Preset cameras of a 3D scene; 18 is orthographicFront.
     */
    public static final TableTagSet cameraTypes = new TableTagSet("legacyObliqueTopLeft", "legacyObliqueTop",
            "legacyObliqueTopRight", "legacyObliqueLeft", "legacyObliqueFront", "legacyObliqueRight",
            "legacyObliqueBottomLeft", "legacyObliqueBottom", "legacyObliqueBottomRight", "legacyPerspectiveTopLeft",
            "legacyPerspectiveTop", "legacyPerspectiveTopRight", "legacyPerspectiveLeft", "legacyPerspectiveFront",
            "legacyPerspectiveRight", "legacyPerspectiveBottomLeft", "legacyPerspectiveBottom",
            "legacyPerspectiveBottomRight", "orthographicFront", "isometricTopUp", "isometricTopDown",
            "isometricBottomUp", "isometricBottomDown", "isometricLeftUp", "isometricLeftDown", "isometricRightUp",
            "isometricRightDown", "isometricOffAxis1Left", "isometricOffAxis1Right", "isometricOffAxis1Top",
            "isometricOffAxis2Left", "isometricOffAxis2Right", "isometricOffAxis2Top", "isometricOffAxis3Left",
            "isometricOffAxis3Right", "isometricOffAxis3Bottom", "isometricOffAxis4Left", "isometricOffAxis4Right",
            "isometricOffAxis4Bottom", "obliqueTopLeft", "obliqueTop", "obliqueTopRight", "obliqueLeft",
            "obliqueRight", "obliqueBottomLeft", "obliqueBottom", "obliqueBottomRight", "perspectiveFront",
            "perspectiveLeft", "perspectiveRight", "perspectiveAbove", "perspectiveBelow", "perspectiveAboveLeftFacing",
            "perspectiveAboveRightFacing", "perspectiveContrastingLeftFacing", "perspectiveContrastingRightFacing",
            "perspectiveHeroicLeftFacing", "perspectiveHeroicRightFacing", "perspectiveHeroicExtremeLeftFacing",
            "perspectiveHeroicExtremeRightFacing", "perspectiveRelaxed", "perspectiveRelaxedModerately");

    /**
     * Directions a light rig shines from: 0 tl, 1 t, 2 tr, 3 l, 4 r, 5 bl, 6 b, 7 br. The scene
     * reader parses a light rig's dir attribute with this table.
     */
    public static final TableTagSet lightRigTypes = new TableTagSet("tl", "t", "tr", "l", "r", "bl", "b", "br");

    /**
     * Preset light rigs of a 3D scene. The scene reader parses a light rig's rig attribute with
     * this table.
     */
    public static final TableTagSet lightDirections = new TableTagSet("legacyFlat1", "legacyFlat2", "legacyFlat3",
            "legacyFlat4", "legacyNormal1", "legacyNormal2", "legacyNormal3", "legacyNormal4", "legacyHarsh1",
            "legacyHarsh2", "legacyHarsh3", "legacyHarsh4", "threePt", "balanced", "soft", "harsh", "flood",
            "contrasting", "morning", "sunrise", "sunset", "chilly", "freezing", "flat", "twoPt", "glow",
            "brightRoom");

    /**
     * Preset bevels of a 3D shape.
     */
    public static final TableTagSet bevelTypes = new TableTagSet("relaxedInset", "circle", "slope", "cross", "angle",
            "softRound", "convex", "coolSlant", "divot", "riblet", "hardEdge", "artDeco");

    /**
     * The name of the alignment code; an unknown code throws.
     */
    public static String alignmentName(int alignment) {
        String name = alignments.getName(alignment, null);
        if (name == null) {
            throw new IllegalArgumentException("Unknown alignment: " + alignment);
        }
        return name;
    }
}
