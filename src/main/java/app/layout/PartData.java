/*
 * Describes a part by kind, name, optional raw data, bytes fetched lazily by name and a list of
 * items. equals compares kind, name, unwrapped data and the items pairwise in order, and hashCode
 * XORs the same fields.
 */
package app.layout;

import app.font.PathUtils;
import app.core.ArrayUtil;
import app.text.ListUtil;
import app.text.NameFilter;
import app.text.ObjectUtils;

import java.util.ArrayList;

public final class PartData extends ExtensibleElement implements Cloneable {
	
	public int kind;
	public String name;
	public byte[] data;
	public byte[] cachedBytes;
	public CompositeNode encoding;
	
    public ArrayList<CopyableValue> items;

    /**
     * Creates the list on first call, so equals and hashCode leave an empty list behind on
     * instances that had none.
     */
    public final ArrayList<CopyableValue> getItems() {
		if (this.items == null) {
			this.items = new ArrayList<CopyableValue>();
		}
		return items;
	}
    
    @Override
    public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!ListUtil.sameClass(this, obj)) {
			return false;
		}
		PartData other = (PartData) obj;
		boolean equal;
		if ((other.kind == this.kind) && (ObjectUtils.safeEquals(other.name, this.name))) {

			equal = ObjectUtils.safeEquals(PathUtils.unwrapEncryptedData(other.data),
					PathUtils.unwrapEncryptedData(this.data));

			if (equal && (other.getItems().size() == getItems().size())) {

				for (int i = 0; i < getItems().size(); i++) {
					equal &= ObjectUtils.safeEquals(getItems().get(i), other.getItems().get(i));
					if (!equal) {
						break;
					}
				}

				if (equal) {
					return true;
				}
			}
		}
		return false;
	}
    
    public PartData()
    {
    	super();
    }
    
    public final byte[] getDataCopy() 
    {
    	return PathUtils.unwrapEncryptedData(data);
    }
    
    
    /**
     * Embedded data takes precedence; otherwise bytes are fetched once through DocUtils by name
     * and kept in cachedBytes, and without data or a usable name whatever cachedBytes holds,
     * possibly null, is returned.
     */
    public final byte[] getBytes() {
		if (this.data != null) {
			return PathUtils.unwrapEncryptedData(this.data);
		}
		if ((this.cachedBytes == null) && (NameFilter.hasText(this.name))) {
			this.cachedBytes = DocUtils.getImageData(this.name, this.encoding);
		}
		return this.cachedBytes;
	}
    
    @Override
    public final int hashCode() 
    {
		int hashCode = kind ^ 0;
		if(NameFilter.hasText(name))
		{
			hashCode ^= name.hashCode();
		}
		if(ArrayUtil.isNotEmpty(this.data))
		{
			hashCode ^= PathUtils.unwrapEncryptedData(this.data).hashCode();
		}
		
		// XOR ignores order, so lists holding the same items in another order hash alike.
		for(CopyableValue i: getItems())
		{
			hashCode ^= i.hashCode();
		}
		
		return hashCode;
	}
    
    public final PartData deepCopy()
    {
    	PartData pd;
    	try { 
    		pd = (PartData) super.clone(); 
    	} catch (CloneNotSupportedException e) 
    	{ 
    		throw new IllegalStateException(e); 
    	}
    	
		// A null list stays null in the copy; otherwise the copy gets a new list of item copies
		// instead of sharing this one.
		if(items != null)
		{
			pd.items = new ArrayList<CopyableValue>();
			for(CopyableValue i: items)
			{
				CopyableValue r = i.copy();
				pd.items.add(r);
			}
		}
		
		pd.state = copySelectionList();
		return pd;    	
    }
}
