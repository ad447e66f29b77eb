package app.layout;

/**
 * The parameters a layout runs with (RenderOptions.createParameters, getParameters).
 */
public class LayoutParameters {
}
