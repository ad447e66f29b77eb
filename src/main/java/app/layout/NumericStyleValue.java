/*
 * A style value that holds one double. copy asks the subclass for a fresh instance through
 * newInstance and carries over only value. equals defers to the superclass first and then compares
 * value with NumberUtil.isEqual, and hashCode mixes the property id with the value's hash.
 * writeDeclaration writes a prefixed element whose val attribute holds the formatted number.
 */
package app.layout;

import app.text.HashUtil;
import app.text.NumberUtil;
import app.text.SimilarityMatcher;

public abstract class NumericStyleValue extends PropertyValue
{
    public double value;

    @Override
    public final PropertyValue copy()
    {
        NumericStyleValue clone = newInstance();
        clone.value = value;
        return clone;
    }

    public abstract NumericStyleValue newInstance();

    @Override
    public boolean equals(Object obj)
    {
        if (!super.equals(obj))
        {
            return false;
        }

        NumericStyleValue other = (NumericStyleValue) obj;

        return NumberUtil.isEqual(other.value, value);
    }

    @Override
    public int hashCode()
    {
        return getPropertyId() ^ HashUtil.hash(value);
    }

    public static void writeDeclaration(String name, String prefix, double val, XmlWriter2 writer)
    {
        // Writer mode 2 makes ScaleFormat format the number strictly.
        boolean isStrict = writer.mode == 2;
        writer.startElement(SimilarityMatcher.format("{0}:{1}", prefix, name));
        writer.writeAttr(XmlNames.qualify(prefix, "val"), ScaleFormat.format(val, isStrict));
        writer.endElement(false);
    }


}
