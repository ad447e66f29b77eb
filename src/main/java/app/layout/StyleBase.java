package app.layout;

import app.text.BaseDocumentWriter;

/**
 * The base of an HTML import's style mapper (StyleResolver): the document whose styles it fills,
 * the context of the element being read, and what applies paragraph and run declarations.
 */
public abstract class StyleBase {
    public StyleContext aContext;
    public ElementContext aHandler;
    public BaseDocumentWriter aWriter;
    public StyleSink aProvider;

    public StyleBase(StyleContext context, ElementContext handler, BaseDocumentWriter writer, StyleSink provider) {
        this.aContext = context;
        this.aHandler = handler;
        this.aWriter = writer;
        this.aProvider = provider;
    }

    /** Gives the built-in styles (headings and the like) the declarations of the document's style sheet. */
    public abstract void applyHeadingStyles();

    /** The style of kind styleKind (1 paragraph, 2 character) for the element being read. */
    public abstract TokenInfo resolveStyle(int styleKind);

    public abstract TokenInfo getStyle();

    /** The character style an element takes before its own; none (worked out from StyleResolver, which then goes on to the built-in ids). */
    public TokenInfo defaultCharacterStyle() {
        return null;
    }
}
