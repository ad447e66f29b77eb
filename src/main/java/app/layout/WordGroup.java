package app.layout;

/**
 * A group of items that form one word or field; its kind tells what it is (kind 7 is never
 * hyphenated).
 */
public class WordGroup {
    public int kind;

    public WordGroup(int kind) {
        this.kind = kind;
    }

    public int getKind() {
        return kind;
    }
}
