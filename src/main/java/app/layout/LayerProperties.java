package app.layout;

/**
 * The layer settings of a shape: the level it is drawn at among the layers of its frame.
 */
public class LayerProperties {
    public int layerLevel;

    public void setLayerLevel(int layerLevel) {
        this.layerLevel = layerLevel;
    }
}
