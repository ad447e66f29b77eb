package app.text;

/**
 * What drawing one page's markup is given: the renderer that draws it.
 */
public class PageRenderArgs {
    public Object renderer;

    public PageRenderArgs(Object renderer) {
        this.renderer = renderer;
    }
}
