/*
 * Builds document styles from HTML tags and CSS rule groups. applyHeadingStyles makes two passes
 * over the DocumentTree groups: the first folds p and span rules into builder-wide paragraph and
 * run defaults, and the second creates or updates heading and class-named styles. resolveStyle
 * picks a style for the current element by heading level, by inline tag or by first class name.
 * obtainNode and obtainNamedNode look up or create a style and call initStyle only on creation;
 * applyStyle then merges the group's declarations into it. initStyle attaches the defaults, so the
 * first pass fills them before the second pass creates any style.
 */
package app.layout;

import app.text.AliasMap;
import app.text.ColorValue;
import app.text.BaseDocumentWriter;
import app.text.NumberFormatter;
import app.text.Numbers;
import app.text.SimilarityMatcher;
import app.text.TableTagSet;
import java.util.Iterator;

public final class HtmlNodeBuilder extends StyleBase {
    /**
     * Index order matters: 0 is p, 1 is span, 2 to 7 are h1 to h6, and 8 to 10 are a, em and
     * strong; headingStyleId, applyHeadingStyles and resolveStyle switch on these positions.
     */
    public static final TableTagSet HTML_TAGS = new TableTagSet("p", "span", "h1", "h2", "h3", "h4", "h5", "h6", "a", "em", "strong");
    /**
     * Builder-wide defaults, filled from p and span rules in applyHeadingStyles and attached by
     * initStyle to each new non-heading paragraph or character style.
     */
    public CountedSource paragraphDefaults;
    public ElementRun paragraphRunDefaults;
    public ElementRun spanRunDefaults;
    /**
     * Map from a normalized class name to the style name actually created for it, one map per
     * style kind, so a renamed style is found again.
     */
    public AliasMap paragraphAliases;
    public AliasMap characterAliases;

    public HtmlNodeBuilder(StyleContext document2, DocumentTree documentTree, BaseDocumentWriter baseDocumentWriter, StyleSink styleSink) {
        super(document2, documentTree, baseDocumentWriter, styleSink);
        this.paragraphDefaults = new CountedSource();
        this.paragraphRunDefaults = new ElementRun();
        this.spanRunDefaults = new ElementRun();
        this.paragraphAliases = new AliasMap();
        this.characterAliases = new AliasMap();
    }

    // Maps h1..h6 to 1..6; 12287 means no match.
    public static int headingStyleId(String str) {
        int tagIndex = HTML_TAGS.indexOf(str);
        switch (tagIndex) {
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 4;
            case 6:
                return 5;
            case 7:
                return 6;
            default:
                return 12287;
        }
    }

    @Override
    public final void applyHeadingStyles() {
        // First pass: only items that are a ClassSelector matter. p rules feed both the paragraph
        // defaults and the paragraph run defaults; span rules feed only the span run defaults.
        Iterator<ParagraphGroup> it = ((DocumentTree) this.aHandler).groups.iterator();
        while (it.hasNext()) {
            ParagraphGroup group = it.next();
            ResultNode[] elementItemArr = group.items;
            for (ResultNode elementItem : elementItemArr) {
                ClassSelector classSelector = (ClassSelector) (ClassSelector.class.isInstance(elementItem) ? elementItem : null);
                if (classSelector != null) {
                    if ("p".equals(classSelector.className)) {
                        ((BaseDocumentWriter) this.aWriter).applyFromElement(new Label(this.paragraphDefaults, ((Document2) this.aContext).styles), group.declarations);
                    }
                    int tagIndex = HTML_TAGS.indexOf(classSelector.className);
                    ElementRun runDefaults;
                    int type;
                    if (tagIndex != 0) {
                        if (tagIndex != 1) {
                            // Other tags are skipped; continue moves on to the next item of the
                            // same group.
                            continue;
                        }
                        runDefaults = this.spanRunDefaults;
                        type = 2;
                    } else {
                        runDefaults = this.paragraphRunDefaults;
                        type = 1;
                    }
                    ((StyleSink) this.aProvider).applyRunProperties(new StyleProperties(runDefaults, (Document2) this.aContext), type, group.declarations);
                }
            }
        }
        // Second pass: heading selectors update styles by identifier, and ExtensionFilter items
        // make paragraph styles named after the extension. A tagged node that pairs a selector
        // with a filter makes a character style for span and a paragraph style otherwise.
        Iterator<ParagraphGroup> it2 = ((DocumentTree) this.aHandler).groups.iterator();
        while (it2.hasNext()) {
            ParagraphGroup group = it2.next();
            for (ResultNode elementItem2 : group.items) {
                ClassSelector classSelector = (ClassSelector) (ClassSelector.class.isInstance(elementItem2) ? elementItem2 : null);
                if (classSelector != null) {
                    int identifier = headingStyleId(classSelector.className);
                    if (identifier != 12287) {
                        obtainNode(identifier, group.declarations);
                    }
                } else {
                    ExtensionFilter extensionFilter = (ExtensionFilter) (ExtensionFilter.class.isInstance(elementItem2) ? elementItem2 : null);
                    if (extensionFilter != null) {
                        obtainNamedNode(extensionFilter.extension, 1, group.declarations);
                    } else {
                        TaggedResultNode taggedNode = (TaggedResultNode) (TaggedResultNode.class.isInstance(elementItem2) ? elementItem2 : null);
                        if (taggedNode != null) {
                            ClassSelector classSelector2 = (ClassSelector) (ClassSelector.class.isInstance(taggedNode.selector) ? taggedNode.selector : null);
                            ExtensionFilter extensionFilter2 = (ExtensionFilter) (ExtensionFilter.class.isInstance(taggedNode.filter) ? taggedNode.filter : null);
                            if (classSelector2 != null && extensionFilter2 != null) {
                                int type = "span".equals(classSelector2.className) ? 2 : 1;
                                obtainNamedNode(extensionFilter2.extension, type, group.declarations);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final TokenInfo resolveStyle(int i) {
        // Kind 1 resolves a paragraph style and kind 2 a character style; any other kind has no
        // style.
        if (i != 1) {
            if (i != 2) {
                return null;
            }
            String tagName = ((DocumentTree) this.aHandler).currentElement().name();
            int identifier;
            // a, em and strong map to fixed built-in identifiers; other tags fall through to class
            // names.
            switch (HTML_TAGS.indexOf(tagName)) {
                case 8:
                    identifier = 85;
                    break;
                case 9:
                    identifier = 88;
                    break;
                case 10:
                    identifier = 87;
                    break;
                default:
                    identifier = 12287;
                    break;
            }
            TokenInfo tokenInfo;
            if (identifier == 12287) {
                String[] classNames = ((DocumentTree) this.aHandler).currentElement().getClassNames();
                if (classNames.length > 0) {
                    // The first class name becomes a character style. Every rule group whose
                    // ExtensionFilter matches that name by SimilarityMatcher is merged into it
                    // again, so a class defined in several groups gets all of them.
                    tokenInfo = obtainNamedNode(classNames[0], 2, PositionKind.EMPTY);
                    Iterator<ParagraphGroup> it = ((DocumentTree) this.aHandler).groups.iterator();
                    while (it.hasNext()) {
                        ParagraphGroup group = it.next();
                        for (ResultNode elementItem : group.items) {
                            ExtensionFilter extensionFilter = (ExtensionFilter) (ExtensionFilter.class.isInstance(elementItem) ? elementItem : null);
                            if (extensionFilter != null && SimilarityMatcher.matches(extensionFilter.extension, classNames[0])) {
                                applyStyle(tokenInfo, group.declarations);
                            }
                        }
                    }
                    return tokenInfo;
                }
                // With no class names, the inherited default character style is used; the fixed
                // identifier 65 applies only when that style is null.
                tokenInfo = defaultCharacterStyle();
                if (tokenInfo != null) {
                    return tokenInfo;
                }
                identifier = 65;
            }
            tokenInfo = obtainNode(identifier, PositionKind.EMPTY);
            return tokenInfo;
        }
        ElementNode element = ((DocumentTree) this.aHandler).currentElement();
        int identifier = headingStyleId(element.name());
        TokenInfo tokenInfo;
        if (identifier != 12287) {
            tokenInfo = obtainNode(identifier, PositionKind.EMPTY);
        } else {
            // A non-empty p, when frameAt(0) is active, gets a class-named paragraph style, or
            // identifier 94 when it has no class. The normalized msonormal class falls through to
            // identifier 0, like any other element.
            if ("p".equals(element.name()) && !element.isEmpty() && ((DocumentTree) this.aHandler).frameAt(0).active) {
                String[] classNames = element.getClassNames();
                if (classNames.length <= 0) {
                    return obtainNode(94, PositionKind.EMPTY);
                }
                String normalize = SimilarityMatcher.normalize(classNames[0]);
                if (!"msonormal".equals(normalize)) {
                    return obtainNamedNode(normalize, 1, PositionKind.EMPTY);
                }
            }
            tokenInfo = obtainNode(0, PositionKind.EMPTY);
        }
        return tokenInfo;
    }

    /**
     * Looks the style up by identifier without creating it, so initStyle runs only for a newly
     * created style; existing styles keep their state and just receive the declarations.
     */
    public final TokenInfo obtainNode(int identifier, PositionKind declarations) {
        TokenInfo tokenInfo = ((Document2) this.aContext).styles.getStyleByIdentifier(identifier, false);
        if (tokenInfo == null) {
            tokenInfo = ((Document2) this.aContext).styles.getStyleByIdentifier(identifier, true);
            initStyle(tokenInfo);
        }
        applyStyle(tokenInfo, declarations);
        return tokenInfo;
    }

    public final TokenInfo obtainNamedNode(String str, int i, PositionKind declarations) {
        AliasMap map;
        // Kind 1 uses the paragraph aliases and kind 2 the character aliases; other kinds return
        // null.
        if (i != 1) {
            if (i != 2) {
                return null;
            }
            map = this.characterAliases;
        } else {
            map = this.paragraphAliases;
        }
        String normalize = SimilarityMatcher.normalize(str);
        String str2 = map.get(normalize);
        // With no alias yet, the normalized name is used unless a style of another kind already
        // holds it.
        if (str2 == null) {
            TokenInfo existing = ((Document2) this.aContext).styles.getStyleByName(normalize, false);
            str2 = normalize;
            int i2 = 1;
            // A same-named style of another type exists: try numbered names.
            for (; existing != null && existing.kind != i; existing = ((Document2) this.aContext).styles.getStyleByName(str2, false)) {
                // Each candidate is the normalized name plus the counter, not an accumulation. For
                // note held by a character style, a paragraph request tries note1, then note2, and
                // stops at the first free name or at one of the same kind.
                StringBuilder sb = new StringBuilder(normalize);
                ThreadLocal<NumberFormatter> threadLocal = Numbers.formatCache;
                str2 = sb.append(Integer.toString(i2)).toString();
                i2++;
            }
        }
        TokenInfo tokenInfo = ((Document2) this.aContext).styles.getStyleByName(str2, false);
        if (tokenInfo == null) {
            // A new style gets the next id and priority 10 as a character style or 0 as a
            // paragraph style; it is then registered, initialised and recorded in the alias map.
            // The alias is written only here, so a name that resolves to an existing style is
            // searched again on the next call.
            tokenInfo = TokenInfo.create(i, ((Document2) this.aContext).styles.nextId(), 4094, str2);
            tokenInfo.priority = i == 2 ? 10 : 0;
            tokenInfo.finish();
            ((Document2) this.aContext).styles.addStyle(tokenInfo);
            initStyle(tokenInfo);
            map.put(normalize, str2, true);
        }
        applyStyle(tokenInfo, declarations);
        return tokenInfo;
    }

    /**
     * Merges declarations into a paragraph or character style; other kinds and an empty
     * declaration list leave it untouched.
     */
    public final void applyStyle(TokenInfo tokenInfo, PositionKind declarations) {
        int type = tokenInfo.kind;
        if (type != 1 && type != 2 || declarations.getCount() == 0) {
            return;
        }
        if (tokenInfo.kind == 1) {
            // Paragraph styles first get paragraph properties from the declarations; both kinds
            // then get run properties.
            CountedSource paragraph = new CountedSource();
            ((BaseDocumentWriter) this.aWriter).applyFromElement(new Label(paragraph, ((Document2) this.aContext).styles), declarations);
            tokenInfo.setProperties(paragraph, null);
        }
        ElementRun elementRun = new ElementRun();
        ((StyleSink) this.aProvider).applyRunProperties(new StyleProperties(elementRun, (Document2) this.aContext), tokenInfo.kind, declarations);
        if (tokenInfo.kind == 2) {
            // Character styles copy the run into their existing runProperties; paragraph styles
            // receive it through setProperties with no paragraph part.
            elementRun.copyTo(tokenInfo.runProperties);
            return;
        }
        tokenInfo.setProperties(null, elementRun);
    }

    public final void initStyle(TokenInfo tokenInfo) {
        // Paragraph styles start from a fixed set of paragraph settings and a Times New Roman run.
        // Its size follows the identifier: 48, 36, 27, 20 and 15 for 1, 2, 3, 5 and 6, and 24 for
        // 4 or any other identifier.
        if (tokenInfo.kind == 1) {
            CountedSource paragraph = new CountedSource();
            paragraph.setAlignment(0);
            paragraph.setProperty(1200, 100);
            paragraph.setProperty(1210, Boolean.TRUE);
            paragraph.setSpaceAfter(100);
            paragraph.setProperty(1230, Boolean.TRUE);
            paragraph.setLineSpacing(240);
            paragraph.setLineSpacingRule(2);
            paragraph.setProperty(1050, Boolean.FALSE);
            paragraph.setProperty(1040, Boolean.FALSE);
            int size = 24;
            switch (tokenInfo.identifier) {
                case 1:
                    size = 48;
                    break;
                case 2:
                    size = 36;
                    break;
                case 3:
                    size = 27;
                    break;
                case 4:
                default:
                    break;
                case 5:
                    size = 20;
                    break;
                case 6:
                    size = 15;
                    break;
            }
            ElementRun elementRun = new ElementRun();
            elementRun.setAsciiFont("Times New Roman");
            elementRun.setHighAnsiFont("Times New Roman");
            elementRun.setComplexScriptFont("Times New Roman");
            elementRun.setProperty(235, new IntValue(131075));
            elementRun.setFontSize(size);
            elementRun.setComplexScriptFontSize(size);
            elementRun.setProperty(160, ColorValue.AUTO);
            if (tokenInfo.identifier == 1) {
                elementRun.setProperty(220, 36);
            }
            // Headings get fixed on and off flags for four run properties on top of the base set.
            if (tokenInfo.isHeading()) {
                BoolExpr on = BoolExpr.TRUE;
                elementRun.setProperty(60, on);
                elementRun.setProperty(250, on);
                BoolExpr off = BoolExpr.FALSE;
                elementRun.setProperty(70, off);
                elementRun.setProperty(260, off);
            }
            tokenInfo.setProperties(paragraph, elementRun);
        }
        // Non-heading styles then receive the builder-wide defaults: paragraph styles get both
        // paragraph and run defaults, and character styles get only the span run defaults with no
        // paragraph part. Other kinds stop here.
        if (!tokenInfo.isHeading()) {
            CountedSource paragraph2 = null;
            ElementRun elementRun2 = null;
            if (tokenInfo.kind == 1) {
                elementRun2 = this.paragraphRunDefaults;
                paragraph2 = this.paragraphDefaults;
            } else if (tokenInfo.kind != 2) {
                return;
            } else {
                elementRun2 = this.spanRunDefaults;
            }
            tokenInfo.setProperties(paragraph2, elementRun2);
        }
    }

    @Override
    public final TokenInfo getStyle() {
        return null;
    }
}
