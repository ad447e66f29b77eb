// Stand-in for the SVG import engine (parse, CSS cascade, layout and rendering of an SVG image), a
// subsystem none of its users shows: the state of one SVG import (its source, gathered defs,
// styles, layout and drawing). Styling passes do nothing and the drawing is empty.
package app.layout;

import app.core.UriKind;
import app.text.ShapeGroup;
import java.util.ArrayList;

public class SvgContext {
    public String uri;
    public UriKind uriType;
    public Owner owner;
    public SvgOptions options;
    public boolean hasDefaultSize;
    public ArrayList<SvgNode> defs = new ArrayList<>();
    public SvgNode root;
    public Object styles;
    public StyleLayout layoutOverride;
    public StyleLayout layoutRoot;
    public Object callback;
    public Object resources;
    private final ShapeGroup renderRoot = new ShapeGroup();

    public SvgContext(String uri, UriKind uriType, Owner owner, SvgOptions options, boolean hasDefaultSize, boolean flag) {
        this.uri = uri;
        this.uriType = uriType;
        this.owner = owner;
        this.options = options;
        this.hasDefaultSize = hasDefaultSize;
    }

    public void log(int code, String message) {
        if (owner != null)
            ScriptCodes.report(owner, code, 2, message);
    }

    public static void applyInheritance(StyleLayout layout, SvgNode root) {
    }

    public void applyStyles(StyleLayout layout, SvgNode root) {
    }

    public static void applyDefaults(StyleLayout layout, SvgNode root) {
    }

    public ShapeGroup getRenderRoot() {
        return renderRoot;
    }
}
