package app.layout;

/**
 * The relationships a part being written collects.
 */
public class Relations {
    public final RelationshipStore store = new RelationshipStore();
}
