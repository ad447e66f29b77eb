/*
 * Turns a numeric tag kind, fixed at construction, into CSS declarations added to a StyleBuilder,
 * through two entry points. addFontStyles covers the kinds that set font size and weight, one of
 * them sizing a heading by how many sectioning ancestors enclose the element. addTagStyles covers
 * the remaining per-kind presentation, including parsing HTML-style attributes such as color,
 * face, size, hspace, vspace, background and the margin attributes into values.
 * findMarginAttribute is the shared helper that picks the first present attribute from a pair of
 * names.
 */
package app.layout;

import app.text.ListUtil;
import app.text.NameFilter;
import app.text.SimilarityMatcher;

public final class FontTagStyler extends TagStyler {
    /**
     * Selects the switch branch in both addFontStyles and addTagStyles, and being final it is
     * fixed for the life of the instance. A kind that neither switch lists gets nothing from
     * addFontStyles and the default display-block plus italic pair from addTagStyles.
     */
    public final int kind;

    public FontTagStyler(int styleIngredients) {
        super();
        kind = styleIngredients;
    }

    /**
     * Only kinds 2, 10 and 11 contribute here; every other kind falls to the empty default and
     * adds nothing.
     */
    @Override
    public void addFontStyles(RunContext stylingInfo, StyleBuilder tagStyle) {
        switch (kind) {
            case 2:
                tagStyle.add(new NamedStyle("font-size", CssValue.FONT_SIZE_SMALLER, (byte)0));
                break;
            case 10:
                tagStyle.add(new NamedStyle("font-size", new LengthValue(1.0, 7), (byte)0));
                tagStyle.add(new NamedStyle("font-weight", CssValue.BOLD, (byte)0));
                break;
            case 11:
                // The walk starts from the RunContext returned by getElement and climbs through
                // getParent until it runs out of ancestors or has found five matches. Stopping at
                // five loses nothing, since every count of five or more selects the same size
                // below.
                RunContext parent = stylingInfo.getElement();
                int levelsFound = 0;
                // count enclosing sectioning elements, up to five
                for (; parent != null && (levelsFound < 5); parent = parent.getParent()) {
                    // Only article, aside, nav and section tags raise the count; any other
                    // ancestor is passed over without ending the walk.
                    if ("article".equals(parent.getTagName())
                        || "aside".equals(parent.getTagName())
                        || "nav".equals(parent.getTagName())
                        || "section".equals(parent.getTagName())) {
                        ++levelsFound;
                    }
                }
                LengthValue nestedheaderFontSize;
                // More enclosing sections give a smaller size. An element inside a section that is
                // itself inside an article finds 2 levels and gets 1.17; one with no such
                // ancestors gets 2.0; one nested five or more deep gets 0.67.
                switch (levelsFound) {
                    case 0:
                        nestedheaderFontSize = new LengthValue(2.0, 7);
                        break;
                    case 1:
                        nestedheaderFontSize = new LengthValue(1.5, 7);
                        break;
                    case 2:
                        nestedheaderFontSize = new LengthValue(1.17, 7);
                        break;
                    case 3:
                        nestedheaderFontSize = new LengthValue(1.0, 7);
                        break;
                    case 4:
                        nestedheaderFontSize = new LengthValue(0.83, 7);
                        break;
                    default:
                        nestedheaderFontSize = new LengthValue(0.67, 7);
                        break;
                }
                tagStyle.add(new NamedStyle("font-size", nestedheaderFontSize, (byte)0));
                tagStyle.add(new NamedStyle("font-weight", CssValue.BOLD, (byte)0));
                break;
            default:
                break;
        }
    }

    /**
     * Adds the per-kind display, font, spacing and attribute-driven declarations. Several kinds
     * share an identical body, for example 0, 8 and 13 all add italic. For kind 2, this method
     * adds subscript alignment and normal line height, while addFontStyles adds the smaller font
     * size.
     */
    @Override
    public final void addTagStyles(RunContext stylingInfo, StyleBuilder tagStyle) {
        switch (kind) {
            case 0:
                tagStyle.add(new NamedStyle("font-style", CssValue.ITALIC, (byte)0));
                break;
            case 1:
                tagStyle.add(new NamedStyle("font-family", new FontFamilyValue(CssValue.FONT_FAMILY_MONOSPACE)));
                // The nowrap declaration is added only when the wrap attribute passes the
                // matchesPrefix test against off. When wrap is absent the empty default is tested,
                // and otherwise the element keeps just the monospace family.
                if (SimilarityMatcher.matchesPrefix(stylingInfo.getAttribute("wrap", ""),
                    "off", 6)) {
                    tagStyle.add(new NamedStyle("white-space", CssValue.NOWRAP, (byte)0));
                }
                break;
            case 2:
                tagStyle.add(new NamedStyle("vertical-align", CssValue.VERTICAL_ALIGN_SUB, (byte)0));
                tagStyle.add(new NamedStyle("line-height", CssValue.LINE_HEIGHT_NORMAL, (byte)0));
                break;
            case 3:
                tagStyle.add(new NamedStyle("font-weight", CssValue.BOLD, (byte)0));
                break;
            case 4:
                tagStyle.add(new NamedStyle("font-size", CssValue.FONT_SIZE_SMALLER, (byte)0));
                break;
            case 5:
                tagStyle.add(new NamedStyle("font-family", new FontFamilyValue(CssValue.FONT_FAMILY_MONOSPACE)));
                break;
            case 6:
                // The shared, spacing and box helpers run before the hspace and vspace margins, so
                // the attribute-derived margins come later in the builder than anything those
                // helpers add.
                SharedStyles.addCommonStyles(stylingInfo, tagStyle);
                addSpacingStyles(stylingInfo, tagStyle);
                addBoxStyles(stylingInfo, tagStyle);
                // One hspace value feeds both horizontal margins and one vspace value feeds both
                // vertical ones. When parseLength returns null for the attribute, those margins
                // are not set here.
                CssValue hspace = CssValue.parseLength(stylingInfo.getAttribute("hspace"));
                if (hspace != null) {
                    tagStyle.add(new NamedStyle("margin-left", hspace, (byte)0));
                    tagStyle.add(new NamedStyle("margin-right", hspace, (byte)0));
                }
                CssValue vspace = CssValue.parseLength(stylingInfo.getAttribute("vspace"));
                if (vspace != null) {
                    tagStyle.add(new NamedStyle("margin-top", vspace, (byte)0));
                    tagStyle.add(new NamedStyle("margin-bottom", vspace, (byte)0));
                }
                break;
            case 7:
                tagStyle.add(new NamedStyle("font-family", new FontFamilyValue(CssValue.FONT_FAMILY_MONOSPACE)));
                break;
            case 8:
                tagStyle.add(new NamedStyle("font-style", CssValue.ITALIC, (byte)0));
                break;
            case 9:
                tagStyle.add(new NamedStyle("display", CssValue.BLOCK, (byte)0));
                break;
            case 10:
                tagStyle.add(new NamedStyle("display", CssValue.BLOCK, (byte)0));
                addDisplayStyles(stylingInfo, tagStyle, false);
                break;
            case 11:
                tagStyle.add(new NamedStyle("display", CssValue.BLOCK, (byte)0));
                addDisplayStyles(stylingInfo, tagStyle, false);
                break;
            case 12:
                // Color, face and size are each handled independently, so an element may get any
                // combination of the three declarations or none of them.
                CssValue color = CssValue.parseColor(stylingInfo.getAttribute("color"));
                if (color != null) {
                    tagStyle.add(new NamedStyle("color", color, (byte)0));
                }

                String fontFamily = stylingInfo.getAttribute("face");
                // A missing face, or one made only of whitespace, adds no font-family declaration
                // at all rather than an empty family list.
                if ((fontFamily != null) && !SimilarityMatcher.areEqual(SimilarityMatcher.stripChars(
                    fontFamily, SimilarityMatcher.WHITESPACE), "")) {
                    // Each comma-separated entry is trimmed and parsed in turn. Empty entries,
                    // such as the middle one in a,,b, are dropped, so the list keeps the order the
                    // names had in the attribute.
                    String[] fontFamilies = SimilarityMatcher.split(fontFamily, ',');
                    ValueList fontFamilyList = new ValueList();
                    for (String identifier : fontFamilies) {
                        CssValue fontFamilyName;
                        identifier = SimilarityMatcher.trim(identifier);
                        if (SimilarityMatcher.isEmpty(identifier)) {
                            continue;
                        }
                        fontFamilyName = CssValue.parseFontFamilyName(identifier);
                        ListUtil.addAndGetIndex(fontFamilyList.items, fontFamilyName);
                        fontFamilyList.items.size();
                    }
                    tagStyle.add(new NamedStyle("font-family", new FontFamilyValue(fontFamilyList)));
                }

                // The size attribute is parsed by hand: leading whitespace, an optional sign, then
                // decimal digits, with anything after the digits ignored.
                String fontSize = stylingInfo.getAttribute("size");
                CssValue newfontsize = null;
                if (fontSize != null) {
                    int found;
                    for (found = 0;; ++found) {
                        if (found >= fontSize.length()) {
                            break;
                        }
                        if (!ListUtil.isWhitespace(fontSize.charAt(found))) {
                            break;
                        }
                    }
                    if (found < fontSize.length()) {
                        int increase;
                        // A sign marks the number as relative and is consumed before the digits
                        // are read; without a sign the number is taken as an absolute size.
                        switch(fontSize.charAt(found)) {
                            case '+':
                                increase = 1;
                                ++found;
                                break;
                            case '-':
                                increase = -1;
                                ++found;
                                break;
                            default:
                                increase = 0;
                        }
                        int end = found;
                        int value = 0;
                        // Digits accumulate until a non-digit appears or the value passes 10. This
                        // keeps the int from overflowing on long digit runs, and every value above
                        // 10 is clamped to 7 later anyway. For 12 the loop reads 1, then 12, and
                        // stops.
                        for ( ; end < fontSize.length(); end++){
                            if (!NameFilter.isDigit(fontSize.charAt(end))) {
                                break;
                            }
                            value = value * 10 + (fontSize.charAt(end) - '0');
                            if (value > 10) {
                                break;
                            }
                        }
                        // If no digit followed the optional sign, as in +, - or x, no font-size is
                        // added at all.
                        if (end != found) {
                            // relative sizes are based on the default size 3
                            if (increase > 0) {
                                // For +2 the value becomes 5. For -5 it becomes 3 - 5 = -2, which
                                // the step below raises to 1.
                                value += 3;
                            } else if (increase < 0) {
                                value = 3 - value;
                            }
                            // Sizes above 7 are capped, so 12 and +12 (which becomes 15) both end
                            // at 7 and map to the largest constant.
                            if (value > 7) {
                                value = 7;
                            }
                            // Zero and negative results are treated as 1. After the cap every
                            // value therefore lies between 1 and 7 and picks one of the seven size
                            // constants, from XX_SMALL at 1 up to XX_LARGE at 7.
                            switch (value > 0 ? value : 1) {
                                case 1:
                                    newfontsize = CssValue.FONT_SIZE_XX_SMALL;
                                    break;
                                case 2:
                                    newfontsize = CssValue.FONT_SIZE_X_SMALL;
                                    break;
                                case 3:
                                    newfontsize = CssValue.FONT_SIZE_SMALL;
                                    break;
                                case 4:
                                    newfontsize = CssValue.FONT_SIZE_MEDIUM;
                                    break;
                                case 5:
                                    newfontsize = CssValue.FONT_SIZE_LARGE;
                                    break;
                                case 6:
                                    newfontsize = CssValue.FONT_SIZE_X_LARGE;
                                    break;
                                case 7:
                                    newfontsize = CssValue.FONT_SIZE_XX_LARGE;
                                    break;
                                default:
                                    newfontsize = null;
                            }
                        }
                    }
                }
                if (newfontsize != null) {
                    tagStyle.add(new NamedStyle("font-size", newfontsize, (byte)0));
                }
                break;
            case 13:
                tagStyle.add(new NamedStyle("font-style", CssValue.ITALIC, (byte)0));
                break;
            case 14:
                tagStyle.add(new NamedStyle("display", CssValue.BLOCK, (byte)0));
                addDisplayStyles(stylingInfo, tagStyle, false);
                break;
            case 15:
                // Kind 15 adds no declarations here, and addFontStyles has no branch for it
                // either, so such an element gets no styles from this class.
                break;
            case 16:
                tagStyle.add(new NamedStyle("font-family", new FontFamilyValue(CssValue.FONT_FAMILY_MONOSPACE)));
                break;
            // Although this label is written before case 17, Java picks switch labels by value,
            // not by position. Default is therefore taken only for kinds that match no case label,
            // and 17 and 18 still reach their own branches.
            default:
                tagStyle.add(new NamedStyle("display", CssValue.BLOCK, (byte)0));
                tagStyle.add(new NamedStyle("font-style", CssValue.ITALIC, (byte)0));
                break;
            case 17:
                tagStyle.add(new NamedStyle("display", CssValue.BLOCK, (byte)0));
                UrlValue bgimage = null;
                // The background attribute is wrapped as a URL exactly as written, without
                // trimming or parsing, and only when it is present.
                String bgUri = stylingInfo.getAttribute("background");
                if (bgUri != null) {
                    bgimage = new UrlValue(bgUri);
                    tagStyle.add(new NamedStyle("background-image", bgimage, (byte)0));
                }
                // marginheight is tried first for both top and bottom, and marginwidth first for
                // both right and left. A single marginheight therefore sets both vertical margins
                // and takes precedence over topmargin and bottommargin.
                CssValue topmargin = findMarginAttribute(stylingInfo, new String[] { "marginheight", "topmargin" });
                if (topmargin != null) {
                    tagStyle.add(new NamedStyle("margin-top", topmargin, (byte)0));
                }
                CssValue rightmargin = findMarginAttribute(stylingInfo, new String[] { "marginwidth", "rightmargin" });
                if (rightmargin != null) {
                    tagStyle.add(new NamedStyle("margin-right", rightmargin, (byte)0));
                }
                CssValue bottommargin = findMarginAttribute(stylingInfo, new String[] { "marginheight", "bottommargin" });
                if (bottommargin != null) {
                    tagStyle.add(new NamedStyle("margin-bottom", bottommargin, (byte)0));
                }
                CssValue leftmargin = findMarginAttribute(stylingInfo, new String[] { "marginwidth", "leftmargin" });
                if (leftmargin != null) {
                    tagStyle.add(new NamedStyle("margin-left", leftmargin, (byte)0));
                }
                SharedStyles.addCommonStyles(stylingInfo, tagStyle);
                // The text attribute sets the foreground color. It is added after the common
                // styles, so in the builder it follows whatever those add.
                CssValue textcolor = CssValue.parseColor(stylingInfo.getAttribute("text"));
                if (textcolor != null) {
                    tagStyle.add(new NamedStyle("color", textcolor, (byte)0));
                }
                break;
            case 18:
                tagStyle.add(new NamedStyle("font-weight", CssValue.BOLD, (byte)0));
                break;
        }
    }


    /**
     * Returns the parsed dimension of whichever of attrNames[0] and attrNames[1] is present first,
     * or null when neither is. The array must hold at least two names, and entries past the second
     * are never read.
     */
    public static CssValue findMarginAttribute(RunContext stylingInfo, String[] attrNames) {
        for (int index = 0; index < 2; index++) {
            String attrValue = stylingInfo.getAttribute(attrNames[index]);
            // Presence, not validity, decides the result. If the first attribute exists but
            // parseDimension returns null for it, the method returns null without consulting the
            // second name.
            if (attrValue != null) {
                return CssValue.parseDimension(attrValue);
            }
        }
        return null;
    }
}
