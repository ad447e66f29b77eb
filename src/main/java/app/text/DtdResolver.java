package app.text;

/**
 * Gives the source of an external entity, such as a DTD, that a document names.
 */
public interface DtdResolver {
    /**
     * The source to read the entity of these identifiers from (baseUri is the location of the
     * document that names it), or null to leave the entity unresolved.
     */
    Object resolveEntity(String publicId, String systemId, String baseUri);
}
