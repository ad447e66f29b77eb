/*
 * An abstract token that carries type, size and weight codes (defaulting to 0, 1 and 1) plus a
 * mode. toSpec checks the three codes and copies them into a new EntrySettings. equals and
 * hashCode look only at type, size and weight.
 */
package app.layout;

import app.text.ListUtil;
import app.text.EntrySettings;

public abstract class SizeSpec extends Token
{
    public int weight = 1;

    public int size = 1;

    public int type = 0;

    /** The mode the part is shown in; 0 until set. */
    public int mode;

    public final EntrySettings toSpec()
    {
        // Each switch passes its code through unchanged and throws IllegalArgumentException for
        // anything outside its range (type 0 to 5, size and weight 0 to 2), so toSpec also
        // validates. With the defaults it yields kind 0, sizeMode 1 and weightMode 1.
        int unitType = 5;
        EntrySettings spec = new EntrySettings(5);
        switch (type)
        {
            case 0:
                unitType = 0;
                break;

            case 1:
                unitType = 1;
                break;

            case 2:
                unitType = 2;
                break;

            case 3:
                unitType = 3;
                break;

            case 4:
                unitType = 4;
                break;

            case 5:
                unitType = 5;
                break;

            default:
                throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: type");
        }

        spec.kind = unitType;

        int sizeDirection;
        switch (size)
        {
            case 0:
                sizeDirection = 0;
                break;
            case 1:
                sizeDirection = 1;
                break;
            case 2:
                sizeDirection = 2;
                break;
            default:
                throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: size");
        }

        spec.sizeMode = sizeDirection;
        int varyingDimension;
        switch (weight)
        {
            case 0:
                varyingDimension = 0;
                break;
            case 1:
                varyingDimension = 1;
                break;
            case 2:
                varyingDimension = 2;
                break;
            default:
                throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: size");
        }

        spec.weightMode = varyingDimension;
        return spec;
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }

        if (!ListUtil.sameClass(this, other))
        {
            return false;
        }

        // mode takes no part here, so two specs that differ only in mode are equal; the sameClass
        // check keeps specs of different subclasses apart.
        SizeSpec srec = (SizeSpec) other;
        return srec.type == type && srec.size == size && srec.weight == weight;
    }

    @Override
    public int hashCode()
    {
        // XOR of three small codes. Type 1, size 1, weight 1 gives 1, and so does type 1, size 0,
        // weight 0, so collisions are common, but equal specs always hash alike.
        return (type ^ size ^ weight);
    }
}
