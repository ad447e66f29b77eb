package app.layout;

/** A maker of the layout parts of the nodes laid out in its owner (PartContentCreator). */
public abstract class PartCreatorBase {
    public Object owner;

    public abstract LayoutResult createPart(LayoutNode node);
}
