/*
 * Maps a ShapeSource to the ResolvedShape it resolves to.
 */
package app.text;

public interface ShapeResolver {
	ResolvedShape resolve(ShapeSource shape);
}
