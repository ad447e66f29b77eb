package app.layout;

import java.util.ArrayList;

/**
 * Base of the parser state classes (item 6: ParserState2's base too, a node of a tree of markup
 * tokens that stacks the texts it accepts).
 */
public class ParserBase extends ParseNode {
    public ArrayList<String> stack = new ArrayList<>();
    /** The text accept took last. */
    public String current;
    public Object context;
    public boolean suspended;

    /** Takes tok as the current text; true when it is taken. */
    public boolean accept(String tok, int type) {
        this.current = tok;
        return true;
    }

    public boolean handleToken(String tok, int type) {
        return accept(tok, type);
    }

    /** false: the tag is not taken here. */
    public boolean handleTag(ParseNode tag) {
        return false;
    }

    /** Nothing more is done here when the node is done (ParserState2 sets its state first). */
    public void complete() {
    }

    /** The texts are written as they are; ParserState2 writes none. */
    public String formatSingle(String ch, int type) {
        return ch;
    }

    public String formatPair(String ch, int type1, int type2) {
        return ch;
    }

    public String formatTriple(String str, int type) {
        return str;
    }

    public String formatQuad(String str, int type) {
        return str;
    }

    /** The number of nodes above this one. */
    public int currentDepth() {
        int n = 0;
        for (ParseNode node = parent; node != null; node = node.parent)
            n++;
        return n;
    }

    public int depth() {
        return currentDepth();
    }

    public int level() {
        return 0;
    }

    /** The length of text the node takes; 0 here. */
    public int getLength() {
        return 0;
    }

    /** No char is taken here. */
    public boolean acceptsChar(char ch) {
        return false;
    }

    /** Complete at the end of the text. */
    public boolean isComplete(String text, int index) {
        return index == text.length();
    }

    /** A state opens where it is complete, and starts with the chars it takes (EmptyMatcher's names for matchesAt and isStartChar). */
    @Override
    public boolean matchesAt(String text, int start) {
        return isComplete(text, start);
    }

    @Override
    public boolean isStartChar(char c) {
        return acceptsChar(c);
    }

    /** No state here may stay empty (worked out from the name alone). */
    public boolean canBeEmpty() {
        return false;
    }
}
