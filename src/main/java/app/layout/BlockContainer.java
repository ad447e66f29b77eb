package app.layout;

/**
 * An inline node of a paragraph that carries the properties of its run, as DocumentBuilder copies
 * them from the nearest one into the text it writes next.
 */
public abstract class BlockContainer extends Node2 {
    public Emitter runProperties = new Emitter();

    public BlockContainer() {
    }

    public BlockContainer(ContextSettings settings) {
        super(settings);
    }
}
