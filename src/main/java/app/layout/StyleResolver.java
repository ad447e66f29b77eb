/*
 * Finds or makes the document style (TokenInfo) for the current HTML element, for requests of kind
 * 1 (paragraph), 2 (character) or 3 (table), using aHandler's rules and the style collection in
 * aContext. resolveStyle tries an -aw-style-name first, then the highest-ordered direct rule, then
 * the class attribute or the tag. resolveStyleFor turns a rule into a style and caches both hits
 * and misses per rule and kind. createStyle registers new styles until ids run out. Throughout,
 * the id 12287 marks no style.
 */
package app.layout;

import app.font.FontUtils;
import app.font.PathUtils;
import app.text.BaseDocumentWriter;
import app.text.ObjectSet;
import app.text.ObjectUtils;
import app.text.SimilarityMatcher;
import app.text.TableTagSet;

public final class StyleResolver extends StyleBase {
    /**
     * Positions 0 to 5 map to style ids 1 to 6 wherever a heading tag is looked up, so h4 at index
     * 3 gives id 4.
     */
    public static final TableTagSet HEADING_NAMES = new TableTagSet("h1", "h2", "h3", "h4", "h5", "h6");

    public StyleCache styleCache = new StyleCache();
    public int paragraphStyleId;
    public int characterStyleId;
    /**
     * Set once nextId throws; after that, createStyle returns null without asking for an id.
     */
    public boolean styleUnavailable;
    /**
     * Reset to null by each resolveStyle call and set only when the class attribute chose the
     * style; getStyle and getStyleName read it.
     */
    public TokenInfo lastStyle;

    @Override
    public final void applyHeadingStyles() {
        // Levels 1 to 9 are visited, and only those with a rule handler are formatted, with the
        // style created if it is missing.
        for (int headingLevel = 1; headingLevel <= 9; ++headingLevel) {
            ElementHandler headingHandler = aHandler.styleHandlers.get(headingLevel);
            if (headingHandler != null) {
                TokenInfo headingStyle = aContext.styles.getOrCreate(headingLevel, true);
                applyFormatting(headingStyle, headingHandler);

                // When the rule has no font-family, the font name comes from the culture's font
                // substitutor, which is read under its own lock.
                if (headingHandler.find("font-family") == null) {
                    StyleProperties fonts = headingStyle.getFonts();
                    LockedValue defaultFont = (LockedValue) aContext.getCulture().data.fontSubstitutor;
                    String fontName;
                    synchronized (defaultFont.lock) {
                        fontName = (String) defaultFont.value;
                    }
                    fonts.setFontName(fontName);
                }

                // When the rule has no font-style, font flag 0x46 is cleared.
                if (headingHandler.find("font-style") == null)
                    headingStyle.getFonts().setFlag(0x46, false);
            }
        }


        // This runs after the loop, so property 220 of style 1 is set to 18 through toHalfUnits
        // whatever the loop left there.
        aContext.styles.getOrCreate(1, true).getFonts().container.set(220, app.font.DataLabel.toHalfUnits(18.0));
        // Styles 0, 85, 87 and 88 also take the formatting of their rule handlers when those are
        // present; resolveStyle treats 85, 87 and 88 as character styles.
        styleById(0);
        styleById(85);
        styleById(87);
        styleById(88);
    }

    @Override
    public final TokenInfo resolveStyle(int styleKind) {
        lastStyle = null;

        Renderer styleName = aHandler.getStyleHandler().find("-aw-style-name");
        if (styleName != null) {
            int styleId = StyleIdParser.parseId(styleName.spec);
            // Ids 85, 87 and 88 are accepted only for a character request and every other id only
            // for a paragraph request, so a table request never returns here; for example, id 87
            // asked for as kind 1 falls through.
            boolean intoStyle = styleId == 85 || styleId == 87 || styleId == 88 ? styleKind == 2 : styleKind == 1;
            TokenInfo style = intoStyle ? aContext.styles.getOrCreate(styleId, true) : null;
            if (style != null)
                return style;
        }

        ResultNode elementItem = null;

        // Keeps the direct rule whose order compares greater than every rule before it; only a
        // compareTo result of exactly 1 replaces the current pick, so among equal orders the first
        // rule wins.
        for (ResultNode direct : aHandler.matchedRules.direct(1).items) {
            if (elementItem == null || direct.getOrder().compareTo(elementItem.getOrder()) == 1)
                elementItem = direct;
        }


        if (elementItem != null)
            return resolveStyleFor(elementItem, styleKind);


        String tagName = aHandler.getNode().name();
        String styleNameAttr = aHandler.getNode().getAttribute("class", "");
        // p, span and table elements use their class attribute when it is non-empty; elements
        // without a class, and all other tags, take defaults chosen by tag and kind.
        if ("p".equals(tagName) || "span".equals(tagName) || "table".equals(tagName)) {
            if (SimilarityMatcher.areEqual(styleNameAttr, "")) {
                if (styleKind == 2) {
                    TokenInfo result = defaultCharacterStyle();
                    if (result != null)
                        return result;
                }

                ElementNode currentNode = aHandler.getNode();
                int styleId = 12287;

                if (styleKind == 1) {
                    int tagIndex = HEADING_NAMES.indexOf(SimilarityMatcher.normalize(currentNode.name()));
                    switch (tagIndex) {
                        case 0:
                            styleId = 1;
                            break;
                        case 1:
                            styleId = 2;
                            break;
                        case 2:
                            styleId = 3;
                            break;
                        case 3:
                            styleId = 4;
                            break;
                        case 4:
                            styleId = 5;
                            break;
                        case 5:
                            styleId = 6;
                            break;
                    }
                }

                // With no heading id, kinds 1 and 2 take the ids given to the constructor, while
                // kind 3 stays at 12287, so null is returned.
                if (styleId == 12287)
                    styleId = defaultStyleIdFor(styleKind);

                return styleId != 12287 ? aContext.styles.getById(styleId, true) : null;
            } else {
                TokenInfo style = aContext.styles.find(styleNameAttr, true);
                // A same-named style of another kind leads to a second lookup under the name plus
                // the word for the kind; for example, class Quote asked for as kind 2 looks for
                // "Quote Character".
                if (style != null && style.kind != styleKind) {
                    styleNameAttr = SimilarityMatcher.format("{0} {1}", styleNameAttr, styleTypeName(styleKind));
                    style = aContext.styles.findByName(styleNameAttr);
                }

                // a style of another kind is not reused
                TokenInfo matched = null;
                if (style == null || style.kind == styleKind)
                    matched = style;

                // When no style fits, a new one is made under the name, which may carry the
                // suffix; it is null once styles can no longer be created.
                if (matched == null)
                    matched = createStyle(styleNameAttr, styleKind);

                this.lastStyle = matched;
                return matched;
            }
        } else {
            if (styleKind == 2) {
                TokenInfo result = defaultCharacterStyle();
                if (result != null)
                    return result;
            }

            ElementNode currentNode = aHandler.getNode();
            int styleId = 12287;

            if (styleKind == 1) {
                int tagIndex = HEADING_NAMES.indexOf(SimilarityMatcher.normalize(currentNode.name()));
                // h1 to h6 give paragraph ids 1 to 6, so h3 at index 2 gives id 3; any other tag
                // keeps 12287.
                switch (tagIndex) {
                    case 0:
                        styleId = 1;
                        break;
                    case 1:
                        styleId = 2;
                        break;
                    case 2:
                        styleId = 3;
                        break;
                    case 3:
                        styleId = 4;
                        break;
                    case 4:
                        styleId = 5;
                        break;
                    case 5:
                        styleId = 6;
                        break;
                }
            }

            if (styleId == 12287)
                styleId = defaultStyleIdFor(styleKind);

            return styleId != 12287 ? aContext.styles.getById(styleId, true) : null;
        }
    }

    public final TokenInfo resolveStyleFor(ResultNode elementItem, int styleKind) {
        TokenInfo style = PathUtils.getIfKeyExists(styleCache.map, new CacheKey(elementItem, styleKind));
        boolean noStyle = true;
        if (style == null) {
            // A paragraph rule for h1 to h6 maps to heading style 1 to 6, which is created if it
            // is missing.
            if (styleKind == 1) {
                int headingIndex = HEADING_NAMES.indexOf(elementItem.getTag());
                int updatedStyleId = 12287;
                switch (headingIndex) {
                    case 0:
                        updatedStyleId = 1;
                        break;
                    case 1:
                        updatedStyleId = 2;
                        break;
                    case 2:
                        updatedStyleId = 3;
                        break;
                    case 3:
                        updatedStyleId = 4;
                        break;
                    case 4:
                        updatedStyleId = 5;
                        break;
                    case 5:
                        updatedStyleId = 6;
                        break;
                }

                style = updatedStyleId != 12287 ? aContext.styles.getOrCreate(updatedStyleId, true) : null;
            } else
                style = null;

            if (style == null) {
                String styleName = elementItem.getStyleName();
                style = aContext.styles.findByName(styleName);
                // A style of the wrong kind is dropped and the name gains the word for the kind,
                // so a new style is created under that name.
                if (style != null && style.kind != styleKind) {
                    styleName = SimilarityMatcher.format("{0} {1}", styleName, styleTypeName(styleKind));
                    style = null;
                }

                ElementHandler templateItem = aHandler.getHandler(elementItem);
                if (templateItem != null) {
                    // A handler whose getCount is 0 keeps a found style of the right kind; in
                    // every other case a new style is built from the rule.
                    if (templateItem.getCount() == 0 && style != null)
                        noStyle = false;

                    if (noStyle) {
                        style = createStyle(styleName, styleKind);
                        if (style != null) {
                            int baseStyleId;

                            // Table styles are based on id 11. Other styles are based on the style
                            // of the rule's class selector when the rule pairs a ClassSelector
                            // with an ExtensionFilter, resolved recursively and cached; otherwise
                            // they use the default id for the kind.
                            if (style.kind == 3)
                                baseStyleId = 11;
                            else {
                                TokenInfo parentStyle = null;
                                if (elementItem instanceof TaggedResultNode) {
                                    Selector selector = ((TaggedResultNode) elementItem).selector;
                                    Selector filter = ((TaggedResultNode) elementItem).filter;
                                    if (selector instanceof ClassSelector && filter instanceof ExtensionFilter)
                                        parentStyle = resolveStyleFor(selector, style.kind);
                                }

                                baseStyleId = parentStyle != null
                                                ? parentStyle.styleId
                                                : 12287;
                                if (baseStyleId == 12287)
                                    baseStyleId = defaultStyleIdFor(style.kind);
                            }

                            // This overwrites the base id that createStyle set, then applies the
                            // rule's declarations to the new style.
                            style.styleId = baseStyleId;
                            style.finish();
                            applyFormatting(style, templateItem);

                            // The loop checks the plain name, then name_0, name_1 and so on. It
                            // stops at the first name with no style, keeping the new style, or at
                            // a style that is not the new one, not built in and equivalent; that
                            // style then replaces the new one, which is removed.
                            String uniqueStyleName = styleName;
                            int counter = 0;
                            TokenInfo existingStyle;

                            // reuse an equivalent existing style instead of the new one
                            do {
                                existingStyle = aContext.styles.find(uniqueStyleName, false);
                                uniqueStyleName = SimilarityMatcher.format("{0}_{1}", styleName, counter);
                                ++counter;
                            } while (existingStyle != null && (ObjectUtils.isSame(existingStyle, style) || existingStyle.isBuiltIn() || !existingStyle.isEquivalentTo(style, new ObjectSet<>())));

                            if (existingStyle != null) {
                                aContext.styles.remove(style);
                                style = existingStyle;
                            }
                        }
                    }
                } else {
                    // With no handler for the rule, the default style for the kind is used, or
                    // null for kind 3.
                    int styleIdx = defaultStyleIdFor(styleKind);
                    if (styleIdx != 12287) {
                        style = aContext.styles.getById(styleIdx, true);
                    } else {
                        style = null;
                    }
                }
            }

            // a miss is cached as the EMPTY sentinel
            ObjectUtils.put(styleCache.map, new CacheKey(elementItem, styleKind), style != null ? style : StyleCache.EMPTY);
        }

        // The EMPTY sentinel turns back into null, and release is called on every style returned,
        // whether cached or new.
        TokenInfo finalStyle = style == StyleCache.EMPTY ? null : style;
        if (finalStyle != null) {
            finalStyle.release();
        }
        return finalStyle;
    }

    public final void applyFormatting(TokenInfo style, ElementHandler handler) {
        // Only paragraph and character styles are formatted: paragraph properties go through the
        // writer for kind 1, then font properties go through the provider for both kinds.
        if (style.kind != 1 && style.kind != 2)
            return;

        ElementHandler elementHandler = ElementHandler.EMPTY;

        if (style.kind == 1) {
            BaseDocumentWriter stylePainter = aWriter;
            CountedSource fontProps = style.getProps();
            stylePainter.applyStyles(fontProps, new StyleSet(handler));
        }

        StyleSink styleProvider = aProvider;
        StyleProperties styleProps = style.getFonts();
        int styleKind = style.kind;
        styleProvider.apply(styleProps, styleKind, handler);
    }

    public final TokenInfo createStyle(String styleName, int styleKind) {
        if (styleUnavailable)
            return null;

        int styleId;

        try {
            styleId = aContext.styles.nextId();
        } catch (IllegalStateException e) {
            styleUnavailable = true;
            return null;
        }

        // The name passes through uniqueName before registration, so the registered name can
        // differ from styleName.
        TokenInfo style = TokenInfo.create(styleKind, styleId, 0xFFE, aContext.styles.uniqueName(styleName));

        aContext.styles.register(style);
        // Paragraph and character styles are based on the constructor's default ids and table
        // styles on 11, which matches resolveStyleFor.
        if (styleKind != 3) {
            style.styleId = defaultStyleIdFor(styleKind);
        } else {
            style.styleId = 11;
        }
        style.finish();
        return style;
    }

    public static String styleTypeName(int styleKind) {
        // Supplies the word appended to clashing names, as in "Quote Paragraph"; any other kind
        // gives an empty string.
        switch (styleKind) {
            case 1:
                return "Paragraph";

            case 2:
                return "Character";

            case 3:
                return "Table";
        }
        return "";
    }

    public final void styleById(int styleId) {
        ElementHandler styleHandler = aHandler.styleHandlers.get(styleId);
        if (styleHandler != null) {
            TokenInfo style = aContext.styles.getOrCreate(styleId, true);
            applyFormatting(style, styleHandler);
        }
    }

    public StyleResolver(ElementContext elementContext, StyleContext styleContext, int paragraphStyleId, int characterStyleId, StyleSink styleProvider, BaseDocumentWriter stylePainter) {
        super(styleContext, elementContext, stylePainter, styleProvider);
        this.paragraphStyleId = paragraphStyleId;
        this.characterStyleId = characterStyleId;
    }

    public final int defaultStyleIdFor(int styleKind) {
        return styleKind != 1
                ? styleKind != 2
                    ? 12287
                    : characterStyleId
                : paragraphStyleId;
    }

    @Override
    public final TokenInfo getStyle() {
        return this.lastStyle;
    }

    /** The name of the style resolved last (TextRunWriter names a span's style by it). */
    public final String getStyleName() {
        // lastStyle must have been set by a resolveStyle call that took the class branch, since
        // its name is read directly.
        return this.lastStyle.name;
    }

    /** The styles an SVG tree's cascade gathered (SvgDocument); null when none were. */
    public Object result;

    /** A resolver of an SVG document's style sheets (SvgDocument.resolveDimensions). */
    public StyleResolver(String uri, app.core.UriKind uriType, Object cache) {
        this(null, null, 0, 0, null, null);
    }

    /** Runs an SVG tree's cascade; the SVG import engine stands in stubs (SvgContext), so nothing is gathered. */
    public final void resolve(SvgNode root) {
    }
}
