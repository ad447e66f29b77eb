/*
 * Base for values whose identity is one integer code: two instances are equal when they are of the
 * same class and return the same getCode(), and that code is also the hash. copy() goes through
 * Object.clone, which makes a shallow field-by-field copy.
 */
package app.layout;

import app.text.ListUtil;

public abstract class CopyableValue implements Cloneable
{
    public abstract int getCode();
    
    public Object cloneRaw() {
        try {
            return this.clone();
        }
        catch (CloneNotSupportedException ex) {
            throw new IllegalStateException((Throwable)ex);
        }
    }
    
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!ListUtil.sameClass((Object)this, o)) {
            return false;
        }
        final CopyableValue copyableValue = (CopyableValue)o;
        return copyableValue.getCode() == this.getCode();
    }
    
    @Override
    public int hashCode() {
        return this.getCode();
    }
    
    public CopyableValue copy() {
        return (CopyableValue)this.cloneRaw();
    }
}
