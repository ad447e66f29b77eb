/*
 * Reads two integer settings from fixed keys of the inherited format defaults and reports field
 * code 15.
 */
package app.layout;

public final class CodedValue extends FormatDefaults
{
    public final int getPrimaryValue()
    {
        return (Integer)this.getOwnValue(15290);
    }

    public final int getSecondaryValue()
    {
        return (Integer)this.getOwnValue(15300);
    }


    @Override
    public final int getFieldCode()
    {
        return 15;
    }
}
