/*
 * Records a layer-level change in two steps. The constructor appends mark 2 and a MarkEntry for
 * layerType to the current block. write later sets the stored level on the shape of the frame
 * layer at the document's current index.
 */
package app.layout;

import app.core.DocumentState;
import app.text.ListUtil;

public final class LayerOrderOp extends ContentBuilder {
    public int layerLevel;

    @Override
    public final void write(ContentWriter frame) {
        int index = this.document.currentIndex;
        frame.layers[index].shape.getProperties().setLayerLevel(layerLevel);
    }

    @Override
    public final boolean isComplete() {
        return false;
    }

    public LayerOrderOp(DocumentState doc, int layerType, int layerLevel) {
        super(doc, "");
        appendMark(2);

        ContentBlock block = getBlock(document.currentIndex);
        ListUtil.addAndGetIndex(block.entries, new MarkEntry(layerType, 0));
        this.layerLevel = layerLevel;
    }
}
