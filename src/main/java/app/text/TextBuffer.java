/*
 * Wraps a string as a NodeList of CharNode items built lazily, one per character, and cached in
 * chars so an index returns the same node once created. of returns the shared EMPTY instance for
 * an empty string.
 */
package app.text;

import java.util.Iterator;

public final class TextBuffer implements NodeList {
    /**
     * Has one slot per character of text; a slot stays null until getChar fills it.
     */
    public CharNode[] chars;
    public String text;

    public TextBuffer(String text) {
        super();
        this.text = text;
        this.chars = new CharNode[text.length()];
    }

    public static TextBuffer EMPTY = new TextBuffer("");

    /**
     * Returns a new NodeList as wrapper of given String.
     * @param content the text to wrap
     * @return the new object
     */
    public static TextBuffer of(String content) {
        if (SimilarityMatcher.areEqual(content, "")) {
            return EMPTY;
        }
        return new TextBuffer(content);
    }

    @Override
    public DocumentNode item(int index) {
        return getChar(index);
    }

    @Override
    public int getLength() {
        return this.text.length();
    }

    @Override
    public NodeList select(String pattern, String replace) {
        // String.replace replaces literal text, not a pattern, and the result is a new wrapper.
        return of(text.replace(pattern, replace));
    }

    @Override
    public NodeList normalized() {
        return of(SimilarityMatcher.substring(text, 0, 1));
    }

    @Override
    public int indexOf(String value) {
        return SimilarityMatcher.indexOf(text, value, 5);
    }

    @Override
    public String textContent() {
        return text;
    }

    @Override
    public Iterator<DocumentNode> iterator() {
        // Every slot is filled first so the array iterator never yields a null entry.
        for (int i = 0; i < chars.length; i++) {
            getChar(i);
        }
        return (Iterator<DocumentNode>) (Iterator) new ArrayIterator(chars);
    }

    public CharNode getChar(int index) {
        if (chars[index] != null) {
            return chars[index];
        }

        return chars[index] = CharNode.of(text.charAt(index));
    }

}
