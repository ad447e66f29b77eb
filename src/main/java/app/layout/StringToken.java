/*
 * Token of item type 3 that carries a string, two flags and a decimal separator setting, all
 * stored as given.
 */
package app.layout;

public class StringToken extends TypedItem
{
    public StringToken(String stringValue,boolean val,boolean quoted,DecimalSeparator decimalSeparatorType)
    {
        super(3);
        text=stringValue;
        flagA=val;
        flagB=quoted;
        extra=decimalSeparatorType;
    }

    public String text;
    public boolean flagA;
    public boolean flagB;
    public DecimalSeparator extra;
}
