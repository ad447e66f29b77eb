// Stand-in for the body reader of an OpenDocument text import (a document loader none of its users shows): it reads no content, and content goes into the container given.
package app.layout;

public final class OdfTextReader {
    /** Reads the children of the element named tag into target. */
    public static void readBody(RenderContext ctx, String tag, CompositeNode target) {
        ctx.reader.skip();
    }

    /** The node new content goes after; none here. */
    public static Node2 getInsertionPoint(RenderContext ctx) {
        return null;
    }

    /** The container content goes into: target, else the body of the last section (as IndexFieldParser falls back). */
    public static CompositeNode resolveContainer(RenderContext ctx, Node2 point, CompositeNode target) {
        return target != null ? target : ctx.document.getLastSection().getBody();
    }
}
