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

    /** Vertical anchoring of text in its box; 0, t, is the default. */
    public static final TableTagSet ANCHOR = new TableTagSet("t", "ctr", "b", "just", "dist");

    /** Vertical text types of a text body. */
    public static final TableTagSet VERT = new TableTagSet("horz", "vert", "vert270", "wordArtVert", "eaVert",
            "mongolianVert", "wordArtVertRtl");

    /** Text wrapping of a text body: 0 none, 1 square. */
    public static final TableTagSet WRAP = new TableTagSet("none", "square");

    /** Vertical overflow of a text body: 0 overflow, 1 ellipsis, 2 clip. */
    public static final TableTagSet VERT_OVERFLOW = new TableTagSet("overflow", "ellipsis", "clip");

    /** Horizontal overflow of a text body: 0 overflow, 1 clip. */
    public static final TableTagSet HORZ_OVERFLOW = new TableTagSet("overflow", "clip");

    /** Paragraph alignments. */
    public static final TableTagSet ALIGN = new TableTagSet("l", "ctr", "r", "just", "justLow", "dist", "thaiDist");

    /** A paragraph alignment as a drawing paragraph can take it: the codes ALIGN names stay, any other is left (0). */
    public static int clampAlign(int alignment) {
        return alignment >= 0 && alignment < 7 ? alignment : 0;
    }

    /** Font alignments of a paragraph. */
    public static final TableTagSet FONT_ALIGN = new TableTagSet("auto", "t", "ctr", "base", "b");

    /** Tab stop alignments. */
    public static final TableTagSet TAB_ALIGN = new TableTagSet("l", "ctr", "r", "dec");

    /**
     * Bullet kinds: 0 none, 1 picture and 2 character have no scheme name; the automatic numbering
     * schemes follow from 3, so 11 is arabicPeriod.
     */
    public static final TableTagSet AUTO_NUM = new TableTagSet(null, null, null, "alphaLcParenBoth", "alphaUcParenBoth", "alphaLcParenR",
            "alphaUcParenR", "alphaLcPeriod", "alphaUcPeriod", "arabicParenBoth", "arabicParenR", "arabicPeriod",
            "arabicPlain", "romanLcParenBoth", "romanUcParenBoth", "romanLcParenR", "romanUcParenR", "romanLcPeriod",
            "romanUcPeriod", "circleNumDbPlain", "circleNumWdBlackPlain", "circleNumWdWhitePlain", "arabicDbPeriod",
            "arabicDbPlain", "ea1ChsPeriod", "ea1ChsPlain", "ea1ChtPeriod", "ea1ChtPlain", "ea1JpnChsDbPeriod",
            "ea1JpnKorPlain", "ea1JpnKorPeriod", "arabic1Minus", "arabic2Minus", "hebrew2Minus", "thaiAlphaPeriod",
            "thaiAlphaParenR", "thaiAlphaParenBoth", "thaiNumPeriod", "thaiNumParenR", "thaiNumParenBoth",
            "hindiAlphaPeriod", "hindiNumPeriod", "hindiNumParenR", "hindiAlpha1Period");

    /** Capitalization of text: 0 none, 1 small, 2 all. */
    public static final TableTagSet TEXT_CAPS = new TableTagSet("none", "small", "all");

    /** Strikethrough of text: 0 noStrike, 1 sngStrike, 2 dblStrike. */
    public static final TableTagSet STRIKE = new TableTagSet("noStrike", "sngStrike", "dblStrike");

    /** Underline styles of text. */
    public static final TableTagSet UNDERLINE = new TableTagSet("none", "words", "sng", "dbl", "heavy", "dotted",
            "dottedHeavy", "dash", "dashHeavy", "dashLong", "dashLongHeavy", "dotDash", "dotDashHeavy", "dotDotDash",
            "dotDotDashHeavy", "wavy", "wavyHeavy", "wavyDbl");

    /** Theme font collections: 0 major, 1 minor, 2 none. */
    public static final TableTagSet FONT_COLLECTION = new TableTagSet("major", "minor", "none");

    /** Preset text warps of a text body. */
    public static final TableTagSet TEXT_WARP = new TableTagSet("textNoShape", "textPlain", "textStop", "textTriangle",
            "textTriangleInverted", "textChevron", "textChevronInverted", "textRingInside", "textRingOutside",
            "textArchUp", "textArchDown", "textCircle", "textButton", "textArchUpPour", "textArchDownPour",
            "textCirclePour", "textButtonPour", "textCurveUp", "textCurveDown", "textCanUp", "textCanDown", "textWave1",
            "textWave2", "textDoubleWave1", "textWave4", "textInflate", "textDeflate", "textInflateBottom",
            "textDeflateBottom", "textInflateTop", "textDeflateTop", "textDeflateInflate", "textDeflateInflateDeflate",
            "textFadeRight", "textFadeLeft", "textFadeUp", "textFadeDown", "textSlantUp", "textSlantDown",
            "textCascadeUp", "textCascadeDown");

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

    /**
     * Black-and-white modes of DrawingML (bwMode), by the same codes as the VML modes of
     * ValueMaps.blackWhiteModes: 0 clr, 1 auto, 2 gray ... 10 hidden.
     */
    public static final TableTagSet BW_MODES = new TableTagSet("clr", "auto", "gray", "ltGray", "invGray",
            "grayWhite", "blackGray", "blackWhite", "black", "white", "hidden");

    /** The bwMode name of a black-and-white mode code; "" for an unknown code. */
    public static String toBw(int mode) {
        return BW_MODES.getName(mode, "");
    }

    /** Whether a column count can be used: one or more (PageRegionRule keeps one column otherwise). */
    public static boolean isValid(int columns) {
        return columns >= 1;
    }

    /** Compound line kinds (ECMA-376 ST_CompoundLine): 0 sng, 1 dbl, 2 thickThin, 3 thinThick, 4 tri. */
    public static final TableTagSet COMPOUND = new TableTagSet("sng", "dbl", "thickThin", "thinThick", "tri");

    /** Line caps (ECMA-376 ST_LineCap): 0 rnd, 1 sq, 2 flat. */
    public static final TableTagSet CAP = new TableTagSet("rnd", "sq", "flat");

    /** Preset dashes (ECMA-376 ST_PresetLineDashVal); 0 solid. */
    public static final TableTagSet PRESET_DASH = new TableTagSet("solid", "dot", "dash", "lgDash", "dashDot",
            "lgDashDot", "lgDashDotDot", "sysDash", "sysDot", "sysDashDot", "sysDashDotDot");

    /** Line end lengths (ECMA-376 ST_LineEndLength): 0 sm, 1 med, 2 lg. */
    public static final TableTagSet ARROW_LENGTH = new TableTagSet("sm", "med", "lg");

    /** Line end kinds (ECMA-376 ST_LineEndType): 0 none, 1 triangle, 2 stealth, 3 diamond, 4 oval, 5 arrow. */
    public static final TableTagSet ARROW_TYPE = new TableTagSet("none", "triangle", "stealth", "diamond", "oval", "arrow");

    /** Line end widths (ECMA-376 ST_LineEndWidth): 0 sm, 1 med, 2 lg. */
    public static final TableTagSet ARROW_WIDTH = new TableTagSet("sm", "med", "lg");
}
