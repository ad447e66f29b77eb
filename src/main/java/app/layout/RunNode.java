package app.layout;

/**
 * A run of a paragraph, as an element source hands it out: a node that carries its formatting.
 */
public abstract class RunNode extends Node2 {
    /** The formatting the run is emitted with (HyperlinkField copies it from run to run). */
    public Emitter emitter;
    /** The paragraph the run stands in, and its own formatting. */
    public ParagraphNode paragraph;
    public PropertyMap properties = new PropertyMap();

    public RunNode() {
    }

    public RunNode(ContextSettings settings) {
        super(settings);
    }

    @Override
    public Emitter getRunAttributes() {
        return emitter;
    }

    public PropertyMap getProperties() {
        return properties;
    }
}
