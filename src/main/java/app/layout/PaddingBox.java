package app.layout;

import app.text.HashUtil;
import app.text.NumberUtil;
import app.text.ObjectUtils;

public final class PaddingBox extends CopyableValue implements Padding
{
    /** Item 6: as a frame's padding (ChartXmlWriter.getVerticalPadding), its top and bottom. */
    public int top;
    public int bottom;

    public double leftSpace;
    public double rightSpace;

    public ArcAngle borderStyle = new ArcAngle();

    @Override
    public final int getCode()
    {
        return 0xe;
    }

    @Override
    public final boolean equals(Object obj)
    {
        // super.equals is relied on to reject other types before the cast.
        if (!super.equals(obj))
        {
            return false;
        }

        PaddingBox ph = (PaddingBox) obj;
        return ph.top == this.top && ph.bottom == this.bottom
                && ObjectUtils.safeEquals(ph.borderStyle, this.borderStyle)
                && NumberUtil.isEqual(ph.leftSpace,
                        this.leftSpace)
                && NumberUtil.isEqual(ph.rightSpace, this.rightSpace);
    }

    @Override
    public final int hashCode()
    {
        // Mixes a subset of the fields that equals compares, plus the type code.
        return 0xe ^ this.borderStyle.hashCode() ^ HashUtil.hash(this.leftSpace)
                ^ HashUtil.hash(this.rightSpace);
    }
}
