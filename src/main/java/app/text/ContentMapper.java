package app.text;

/**
 * Maps embedded content to the form it is written in. Resolvers keep the mapper they were made
 * for.
 */
public interface ContentMapper {
}
