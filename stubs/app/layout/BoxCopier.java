// Stand-in for the text layout engine's copier of child box lists (an engine none of its users shows).
package app.layout;

public final class BoxCopier {
    private BoxCopier() {
    }

    public static void copyInto(BoxList source, BoxList target) {
        target.boxes.addAll(source.boxes);
    }
}
