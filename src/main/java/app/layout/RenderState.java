package app.layout;

/**
 * The state of a rendering pass that a measure is taken in (RenderOptions.measure).
 */
public class RenderState {
}
