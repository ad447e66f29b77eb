// Stand-in for the packer of a block's boxes into border shapes (ChartXmlWriter's table-border renderer, a renderer none of its users shows): it adds nothing.
package app.layout;

public final class BoxPacker {
    private BoxPacker() {
    }

    public static void addBox(SpanBuilder builder, BoxLayoutNode box, boolean last) {
    }
}
