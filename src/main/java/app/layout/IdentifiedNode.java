package app.layout;

/**
 * A node with an id of its own and the id of the node it refers to (RefIdResolver gives copied
 * nodes of types 19, 33 and 34 fresh ids and re-points their references); null for none.
 */
public interface IdentifiedNode {
    Integer getId();

    void setId(int id);

    Integer getRefId();

    void setRefId(Integer id);
}
