/*
 * Wraps one int as a layout element with value semantics: the string form, the hash and equality
 * all come from the value. Equality requires obj to be exactly IntWrapper, not a subclass.
 */
package app.layout;

import app.text.ObjectUtils;

public class IntWrapper extends LayoutElement {

    public int value;


    @Override
    public String toString()
    {
        return Integer.toString(value);
    }

    @Override
    public int hashCode()
    {
        return value;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (ObjectUtils.isSame(null,obj))
            return false;

        if (ObjectUtils.isSame(this,obj))
            return true;

        if (obj.getClass()!=IntWrapper.class)
            return false;

        IntWrapper other=(IntWrapper)obj;

        return value==other.value;
    }

    public IntWrapper(int value) {
        this.value=value;
    }

}
