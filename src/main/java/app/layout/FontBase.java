package app.layout;

/**
 * The font a layout renders with (RenderOptions.getFont); a bookmark in LayoutUtils.
 */
public class FontBase {
}
