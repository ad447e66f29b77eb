package app.layout;

import app.text.Document;
import app.text.ListUtil;

public final class LayerOrderOp extends ContentBuilder {
    public int layerLevel;

    @Override
    public final void write(GraphicFrame frame) {
        int index = this.slot.index;
        frame.layers[index].shape.getProperties().setLayerLevel(layerLevel);
    }

    @Override
    public final boolean isUndoable() {
        return false;
    }

    public LayerOrderOp(Document doc, int layerType, int layerLevel) {
        super(doc, "");
        appendMark(2);

        // Records the layer type on the slot's block; write later applies layerLevel to the layer
        // at that slot.
        Block block = getBlock(slot.index);
        ListUtil.add(block.items, new LayerOrderValue(layerType, 0));
        this.layerLevel = layerLevel;
    }
}
