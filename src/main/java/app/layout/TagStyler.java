package app.layout;

import app.text.SimilarityMatcher;

/**
 * Gives an HTML element the styles its tag implies, in two steps: the font styles and the other
 * styles of the tag. The helpers turn presentational attributes into CSS declarations.
 */
public abstract class TagStyler extends TagHandler {
    public TagStyler() {
    }

    /** Adds the font styles the tag implies. */
    public abstract void addFontStyles(RunContext element, StyleBuilder styles);

    /** Adds the other styles the tag implies. */
    public abstract void addTagStyles(RunContext element, StyleBuilder styles);

    // A tag styler is the tag handler of its tag in HtmlTreeBuilder's table; its steps are the
    // handler's.
    @Override
    public boolean isApplicable() {
        return true;
    }

    @Override
    public void applyFontDefaults(RunContext element, StyleBuilder hints) {
        addFontStyles(element, hints);
    }

    @Override
    public void applyDefaults(RunContext element, StyleBuilder hints) {
        addTagStyles(element, hints);
    }

    /**
     * The border attribute: a length gives every side a solid border of that width. An attribute
     * that is absent or does not parse adds nothing.
     */
    public static void addSpacingStyles(RunContext element, StyleBuilder styles) {
        CssValue width = CssValue.parseLength(element.getAttribute("border"));
        if (width == null) {
            return;
        }
        TextValue solid = CssValue.fifthKeyword;
        String[] sides = {"top", "right", "bottom", "left"};
        for (String side : sides) {
            styles.add(new NamedStyle("border-" + side + "-width", width, (byte) 0));
            styles.add(new NamedStyle("border-" + side + "-style", solid, (byte) 0));
        }
    }

    /**
     * The width and height attributes, each a length or a percentage. One that is absent or does
     * not parse adds nothing.
     */
    public static void addBoxStyles(RunContext element, StyleBuilder styles) {
        CssValue width = CssValue.parseDimension(element.getAttribute("width"));
        if (width != null) {
            styles.add(new NamedStyle("width", width, (byte) 0));
        }
        CssValue height = CssValue.parseDimension(element.getAttribute("height"));
        if (height != null) {
            styles.add(new NamedStyle("height", height, (byte) 0));
        }
    }

    /**
     * The align attribute as text-align: left, right, center and justify, read without regard to
     * case. In the table form, used for rows and cells, middle centres too. Other values add
     * nothing.
     */
    public static void addDisplayStyles(RunContext element, StyleBuilder styles, boolean tableForm) {
        String align = element.getAttribute("align");
        if (align == null) {
            return;
        }
        CssValue textAlign;
        switch (SimilarityMatcher.normalize(SimilarityMatcher.trim(align))) {
            case "left":
                textAlign = CssValue.LEFT;
                break;
            case "right":
                textAlign = CssValue.RIGHT;
                break;
            case "center":
                textAlign = CssValue.CENTER;
                break;
            case "justify":
                textAlign = new TextValue("justify");
                break;
            case "middle":
                textAlign = tableForm ? CssValue.CENTER : null;
                break;
            default:
                textAlign = null;
        }
        if (textAlign != null) {
            styles.add(new NamedStyle("text-align", textAlign, (byte) 0));
        }
    }
}
