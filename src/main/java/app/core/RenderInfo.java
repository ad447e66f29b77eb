package app.core;

/**
 * What a drawing step needs to know besides the surface and the bounds: scale, colours in force
 * and the like.
 */
public class RenderInfo {
}
