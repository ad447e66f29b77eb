/*
 * Lays out a box centred on a stored offset. Offset and size each pack two floats into one long.
 * The low 32 bits hold the horizontal value and ListUtil.highFloat reads the vertical one. Every
 * coordinate goes through DataLabel.toAngle36000.
 */
package app.layout;

import app.font.DataLabel;
import app.text.ListUtil;
import app.text.PackedSize;

public final class ShapeLayoutPolicy extends LayoutPolicy {
    public long offset = 0L;
    public ArcAngle owner;

    @Override
    public final PlacedBox measure(long pixelSize) {
        PlacedBox box = new PlacedBox();

        box.arc = owner;
        box.width = DataLabel.toAngle36000(Float.intBitsToFloat((int) pixelSize));
        box.height = DataLabel.toAngle36000(ListUtil.highFloat(pixelSize));
        // The corner is the offset minus half the size: offset (10,20) with size (4,6) gives
        // (8,17) before conversion.
        box.x = DataLabel.toAngle36000(Float.intBitsToFloat((int) offset) - Float.intBitsToFloat((int) pixelSize) / 2.0F);
        box.y = DataLabel.toAngle36000(ListUtil.highFloat(offset) - ListUtil.highFloat(pixelSize) / 2.0F);

        return LayoutUtils.wrap(new BoxWrapper(), box, 2);
    }

    @Override
    public final Placeable createPlaceable(long pixelSize) {
        return Placeable.create(pixelSize, owner);
    }

    public ShapeLayoutPolicy(long offset, ArcAngle owner) {
        super((byte) 1);
        this.offset = offset;
        this.owner = owner;
    }
}
