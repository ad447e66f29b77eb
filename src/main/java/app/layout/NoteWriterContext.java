/*
 * Stores attribute values by integer id on top of AttrStore, adding defaults, inherit markers and
 * links between instances. When this instance's parent link belongs to another owner, the read
 * methods follow parent.owner to the root store, while writes act on the instance called. Changes
 * call notifyChanged first, which reports to the link's listener. applyAttr, mergeFrom and
 * copyAttrs resolve inherited, shared and mergeable values when moving them between instances.
 */
package app.layout;

import app.core.ArrayUtil;
import app.core.AttrStore;
import app.text.ObjectUtils;

public abstract class NoteWriterContext extends AttrStore 
{
	public AttrLink parent;
	
	/**
	 * Walks this context's items, read through the link, in index order and hands each to
	 * applyAttr; a null dstAttrs throws before any write.
	 */
	public final void applyAllTo(NoteWriterContext dstAttrs, SelectionListener mirror)
	{
		if(dstAttrs == null)
			throw new NullPointerException("dstAttrs");
		
		for(int i=0;i<getCount();i++)
		{
			final int attrId = getAttrId(i);			
			final Object value = getValue(i);
			
			applyAttr(dstAttrs, attrId, value, mirror);
		}
	}
	
	/**
	 * Resolves value against dstAttrs before storing: inherit markers are dropped with no write,
	 * mergeable values are merged with the destination's current value, which may be null, other
	 * non-shared inheritable values are replaced by cloneValue(), and BoolExpr kinds 128 and 129
	 * take the destination's own or default value. The result goes to mirror when one is given,
	 * otherwise straight into the destination's store after notifyChanged.
	 */
	public static void applyAttr(NoteWriterContext dstAttrs, int attrId, 
			Object value, SelectionListener mirror)
	{
		if(value instanceof InheritableValue)
		{
			InheritableValue df =  (InheritableValue)value;
			if(df.isInherited())
			{
				return;
			}
			if(df instanceof MergeableValue)
			{
				MergeableValue mydf = (MergeableValue) dstAttrs.get(attrId);
				value = ((MergeableValue)value).mergeWith(mydf);
				
			} else if (!(df instanceof SharedValue))
			{
				value= df.cloneValue(); // strip, send flat "our" value
			}
		} else if(value instanceof BoolExpr) {
			BoolExpr be = (BoolExpr)value;
			switch(be.kind) 
			{
				case 129: // negation of the target's value
				{
					Object e = dstAttrs.getOwnValue(attrId);
					if(e == null) {
						e = dstAttrs.getDefaultValue(attrId);
					}
					// A destination value of kind 129 becomes TRUE and any other is negated; the
					// cast requires a BoolExpr there.
					value = ((BoolExpr)e).kind == 129 ? BoolExpr.TRUE : ((BoolExpr) e).negate();
					break;
				}
				case 128: // the target's value
				{
					Object e = dstAttrs.getOwnValue(attrId);
					if(e == null) {
						e = dstAttrs.getDefaultValue(attrId);
					}
					value = (BoolExpr)e;						
					break;
				}
				case 0: 
				case 1:
					// nothing to do
					break;
				default: throw new IllegalStateException("Unknown boolex value.");
			}
		}
		
		
		final boolean useSender = mirror != null;
		if(useSender) 
		{
			mirror.apply(dstAttrs, attrId, value);
		} else {
			dstAttrs.notifyChanged();
			dstAttrs.superPut(attrId, value);
		}
	}

	/** "soft" equality check comparing only explicit non-default items */
	public final boolean equalsAttrs(NoteWriterContext other)
	{
		if(ObjectUtils.isSame(null, other)) 
			return false;
		
		if(ObjectUtils.isSame(this, other))
			return true;
		
		return attrsEqual(this, other, null);
	}

	/**
	 * Walks both contexts with one cursor each, skipping ids in ignoreSet; isDefaultL and
	 * isDefaultR mark that a side still has an item. Items with matching ids must have equal
	 * values. When the ids differ, right's item is taken alone if right holds leftId elsewhere,
	 * else left's is, and a lone item must be an inherit marker. The first mismatch ends the walk,
	 * and running out on both sides returns true. Example: left {5:A}, right {5:A, 7:marker}
	 * matches 5, accepts 7 alone, then returns true.
	 */
	public static boolean attrsEqual(NoteWriterContext left, NoteWriterContext right, int[] ignoreSet) 
	{
		int leftId = 0, rightId = 0;
		int indexL = 0, indexR = 0;
		boolean result = true;
		
		do
		{
			boolean isDefaultL = false;
			boolean isDefaultR = false;
			
			final int leftAttrCount = left.getCount();
			int ignoreSetLen = ignoreSet != null ? ignoreSet.length : 0;
			while (indexL < leftAttrCount)
			{
				leftId = left.getAttrId(indexL);
				if (ignoreSet == null || ArrayUtil.indexOf(ignoreSet, ignoreSetLen, leftId) < 0)
				{
					isDefaultL = true;
					break;
				}

				indexL++;
			}
			
			final int rightAttrCount = right.getCount();
			ignoreSetLen = ignoreSet != null ? ignoreSet.length : 0;
			while (indexR < rightAttrCount)
			{
				rightId = right.getAttrId(indexR);
				if (ignoreSet == null || ArrayUtil.indexOf(ignoreSet, ignoreSetLen, rightId) < 0)
				{
					isDefaultR = true;
					break;
				}

				indexR++;
			}
			
			if(!isDefaultL && !isDefaultR) 
				return result;
			
			if (isDefaultL && isDefaultR && leftId != rightId)
			{
				if (right.hasAttr(leftId)) isDefaultL = false;
				else
						isDefaultR = false;
			}
			
			if(isDefaultL && isDefaultR) 
			{
				result = left.getValue(indexL ++).equals(right.getValue(indexR++));
			}
			else if(!isDefaultL) {
				// an attribute present on one side only must be an inherit marker
				result = isDefaultMarker(right.getValue(indexR++));
			}
			else {
				result = isDefaultMarker(left.getValue(indexL++));
			}
		} while (result);
		
		return result;
	}
	
	/**
	 * True when nothing is set; an explicit value counts as default only when it equals the stored
	 * default, and in that case an id missing from getDefaults() throws.
	 */
	public final boolean isDefault(int i)
	{
	    final Object own = getOwnValue(i);
	    if (own == null) return true;

	    final Object dflt = getDefaultValue(i);
	    if (dflt == null) return false; // explicit value only
		return own.equals(dflt);
	}
	
	/**
	 * Throws IllegalStateException for ids absent from getDefaults(), so any fallback to defaults
	 * needs the id registered there.
	 */
	public final Object getDefaultValue(int i)
	{
		final NoteWriterContext firstCell = getDefaults();
		int ind = firstCell.indexOf(i);
	    if (ind < 0)
	    {
	        throw new IllegalStateException("Requested default value for an unknown attribute.");
	    }
	
	    return firstCell.getValue(ind);
	}
	
	public abstract NoteWriterContext getDefaults();
	
	/** getValueOrDefault, under the name DocumentBuilder reads row and cell attributes by. */
	public final Object fetchAttr(int attrId)
	{
		return getValueOrDefault(attrId);
	}

	/** getOwnValue, under the name DocumentBuilder reads directly set attributes by. */
	public final Object getDirectAttr(int attrId)
	{
		return getOwnValue(attrId);
	}

	/** clearAll, under the name DocumentBuilder clears the row and cell attributes by. */
	public final void clear()
	{
		clearAll();
	}

	/** getValueOrDefault and hasAttr, under the names StyleProperty's float reads a table's values by. */
	public final Object getRequired(int attrId)
	{
		return getValueOrDefault(attrId);
	}

	public final boolean has(int attrId)
	{
		return hasAttr(attrId);
	}

	/**
	 * An unset id falls through to getDefaultValue and so throws when no default exists.
	 */
	public final Object getValueOrDefault(int attrId)
	{
		final Object own = getOwnValue(attrId);
	    if (own != null) return own;
	
	    final Object dflt = getDefaultValue(attrId);
	    return dflt;
	}
	
	@Override public boolean equals(Object obj)
	{		
		if(ObjectUtils.isSame(null, obj)) return false; // fast path - no inh check
		
		if(ObjectUtils.isSame(this, obj)) return true;
		
		return equalsAttrs(obj instanceof NoteWriterContext ? (NoteWriterContext) obj : null);
	}
	
	/**
	 * Mixes only the ids of non-marker items, never their values. Example with a single id 3:
	 * mixed is 3, shifted is 3 + 3072 = 3075, 3075 >> 6 is 48, so r = 48 ^ 3075 = 3123.
	 */
	@Override public int hashCode()
	{
		int r = 0;
		for(int i=0, sz = getCount(); i < sz ; i ++) {
			if (isDefaultMarker(getValue(i))) continue;
			final int nextId = getAttrId(i);
			final int mixed = nextId + r;
			final int shifted = mixed + (mixed << 10);
			r = shifted >> 6 ^ shifted;
		}
		return r;
	}
	
	/**
	 * Returns the hash code computed from the attributes that are not listed
	 * @param ignoreList the attributes that are excluded from hash code
	 * calculation.
	 */
	public final int hashExcept(int[] ignoreList)
	{		
		// Unlike hashCode, folds in ids and non-null, non-marker values in index order,
		// multiplying by 397 before each XOR; ignoreList must not be null since its length is
		// read.
		int r = 0;
		for(int i=0, sz = getCount(); i < sz ; i++) {
			final int nextId = getAttrId(i);
			if(ArrayUtil.indexOf(ignoreList, ignoreList.length, nextId) < 0) {
	        	r = r * 397 ^ nextId;
	        	final Object attrValue = getValue(i);
	        	if(attrValue != null && !isDefaultMarker(attrValue)) {
	        		r = r * 397 ^ attrValue.hashCode();
	        	}
			}
		}
		return r;
	}

	public static boolean isDefaultMarker(Object attrValue) 
	{
		return ((attrValue instanceof InheritableValue) && 
				(((InheritableValue)attrValue).isInherited()));
	}
	
	/**
	 * Removes each own entry whose value equals the source's value for that id; a null source
	 * value never matches.
	 */
	public final void removeMatching(NoteWriterContext sourceAttrs)
	{		
		for(int i=0; i < sourceAttrs.getCount(); i ++) {
	        final int attrId = sourceAttrs.getAttrId(i);
            final int idx = indexOf(attrId);
            if (idx < 0) continue;

            final Object sourceVal = sourceAttrs.getValue(i);   
            Object item = getValue(idx);
            if (sourceVal == null || !sourceVal.equals(item)) continue;
            
            notifyChanged();
            super.removeAt(idx);
	    }
	}
	
	/** adds a new attribute value */
	public final void putAttr(int attrId, Object item)
	{
		notifyChanged();
		
		this.ensureWritable();
		if (this.intKeys == null) {
			if (attrId <= Short.MAX_VALUE) {
				short attrId_ = (short) attrId;
				this.ensureWritable();
				final int idx = ArrayUtil.binarySearch(this.shortKeys, this.size, attrId_);
				if (idx >= 0) {
					throw new IllegalArgumentException("duplicate");
				}
				// A missed binarySearch yields -(insertion point) - 1, which -1 ^ idx turns back
				// into the insertion point; idx -3 inserts at 2.
				this.insertAt(-1 ^ idx, attrId_, item);
				return;
			}
			
			this.widenKeys();
		}
		
		this.putIntKey(attrId, item);
	}
	
	/**
	 * set, setString, setInt and setRaw all end in put, with setInt boxing the int.
	 */
	public final void set(int attrId, Object item)
	{
		put(attrId, item);
	}

	public final void setString(int attrId, String value)
	{
		put(attrId, value);
	}

	public final void setInt(int attrId, int value)
	{
		put(attrId, value);
	}

	@Override
	public final void put(int attrId, Object item)
	{
		notifyChanged();
		super.put(attrId, item);
	}
	
	public final boolean hasValue(int attrId)
	{
		
		NoteWriterContext firstCell = this;
		// Looks in the root store reached through the link and is false when that store holds no
		// values array.
		while(firstCell.getLinkState() == 2) {
			firstCell = firstCell.parent.owner;
		}
		return firstCell.values != null && firstCell.indexOf(attrId) >= 0;
	}
	
	/**
	 * True when the attribute has no value set yet, so a default may be put in.
	 */
	public final boolean needsValue(int attrId)
	{
		return !hasValue(attrId);
	}
	
	public final Object getOwnValue(int attrId)
	{
		NoteWriterContext firstCell = this;
		while(firstCell.getLinkState() == 2) {
			firstCell = firstCell.parent.owner;
		}
		return firstCell.get(attrId);
	}
	
	@Override
	public final Object get(int attrId)
	{
		NoteWriterContext firstCell = this;
		while(firstCell.getLinkState() == 2) {
			firstCell = firstCell.parent.owner; // have root
		}
		return firstCell.superGet(attrId);
	}
	
	@Override
	public final int indexOf(int attrId)
	{
		NoteWriterContext firstCell = this;
		while(firstCell.getLinkState() == 2) {
			firstCell = firstCell.parent.owner; // have root
		}
		return firstCell.superIndexOf(attrId);
	}
	
	/**
	 * Empties this instance's own store; when linked to another owner, reads still see the root
	 * store.
	 */
	public final void clearAll()
	{
		notifyChanged();
		this.size = 0;
		this.intKeys = null;
		this.values = null;
		this.shortKeys = null;
	}
	
	public final void removeAttr(int attrId)
	{
		notifyChanged();
		int index = indexOf(attrId);
		if (index >= 0) 
		{	
			removeAt(index);
		}
	}
	
	@Override
	public final void removeAt(int i)
	{
		notifyChanged();
		super.removeAt(i);
	}
	
	/** returns count */
	public final int getCount()
	{
		NoteWriterContext firstCell = this;
		while(firstCell.getLinkState() == 2) {
			firstCell = firstCell.parent.owner; // have root
		}
		return firstCell.values == null ? 0 : firstCell.size;
	}
	
	public final int getAttrId(int index)
	{
		NoteWriterContext firstCell = this;
		while(firstCell.getLinkState() == 2) {
			firstCell = firstCell.parent.owner; // have root
		}
		
		if(firstCell.values == null || index < 0 || index >= firstCell.size){
			 throw new IllegalArgumentException(
	                    "Specified argument was out of the range of valid values.\r\nParameter name: index");
		}

		 if (firstCell.intKeys != null) return firstCell.intKeys[index];
         return firstCell.shortKeys[index];
	}
	
	public final Object getValue(int index)
	{
		NoteWriterContext firstCell = this;
		while(firstCell.getLinkState() == 2) {
			firstCell = firstCell.parent.owner; // have root
		}
		
		if(firstCell.values == null || index < 0 || index >= firstCell.size){
		   throw new IllegalArgumentException(
                    "Specified argument was out of the range of valid values.\r\nParameter name: index");
		}
        return firstCell.values[index];
	}
	
	/**
	 * 0 when unlinked, 1 when this instance owns its link, 2 when the link belongs to another
	 * owner, which the read methods then follow.
	 */
	public final int getLinkState()
	{
		if(parent == null) {
			return 0;
		}
		if(ObjectUtils.isSame(parent.owner, this)) 
		{
			return 1;
		} else {
			return 2;
		}
	}
	
	public final void setOrRemove(int attrId, Object value, boolean set)
	{
		if(set) {
			setRaw(attrId, value);
		} else {
			removeAttr(attrId);
		}
	}
	
	public final void setRaw(int attrId, Object value)
	{
		put(attrId, value);
	}
	
	/** 
	 * sets the value unless it equals the default value
	 */
	public final void setIfChanged(int attrId, Object value)
	{
		// An id without a default throws, and value must be non-null when a default exists; a
		// value equal to the default leaves any existing entry in place.
		final Object attrDefaultVal = this.getDefaultValue(attrId);
        if (attrDefaultVal == null || !(value.equals(attrDefaultVal))){
        	setRaw(attrId, value);
        }
	}

	public final void putIfNotNull(int attrId, Object value)
	{
		if(value != null) {			
			notifyChanged();
			super.put(attrId, value);
		}
	}

	/**
	 * Presence is checked on the root store, while the write goes to this instance.
	 */
	public final void putIfAbsent(int attrId, Object val)
	{
		if(hasAttr(attrId)){
			return;
		}
		notifyChanged();
		super.put(attrId, val);
	}
	
	/**
	 * checks if any of the specified attributes is set
	 * @param attrs the attributes to be checked
	 */
	public final boolean hasAnyAttr(int... attrs)
	{
		// False for an empty argument list or an empty root store; true at the first id found.
		NoteWriterContext firstCell = this;
		while(firstCell.getLinkState() == 2) {
			firstCell = firstCell.parent.owner; // have root
		}
		
		if(firstCell.values == null) 
			return false;
		
		for(int i =0; i<attrs.length; i++){			
				if(firstCell.hasAttr(attrs[i])) {
						return true;
				}
		}
		
		return false;
	}
	
	public final boolean hasAttr(int attrId)
	{
		
		NoteWriterContext firstCell = this;
		while(firstCell.getLinkState() == 2) {
			firstCell = firstCell.parent.owner; // have root
		}
		return firstCell.values != null && firstCell.indexOf(attrId) >= 0;
	}
	
	/**
	 * Only an explicitly set value moves, removed here before dstCx receives it; with none,
	 * neither side changes.
	 */
	public final void moveTo(NoteWriterContext dstCx, int attrId)
	{
		final Object value = getOwnValue(attrId);
		
		if (value != null)
        {
			removeAttr(attrId);
			
			dstCx.setRaw(attrId, value);
        }
	}
	
	/**
	 * With no own value the id is removed from the target, so the target matches this context for
	 * that id.
	 */
	public final void copyTo(NoteWriterContext targetAttrs, int attrId)
	{	
		final Object value = getOwnValue(attrId);	
		
		if(value != null)
		{
			targetAttrs.setRaw(attrId, value);
		} else {
			targetAttrs.removeAttr(attrId);
		}
	}
	
	/**
	 * Copies items by reference, inherit markers included, without applyAttr's resolution,
	 * notifying the target before each write.
	 */
	public final void copyAllTo(NoteWriterContext target)
	{
		for(int i=0;i<getCount();i++)
		{
			final int attrId = getAttrId(i);
			final Object value = get(attrId);
			target.notifyChanged();
			target.superPut(attrId, value);
		}
	}
	
	/**
	 * Rewrites this context relative to baseAttrs, skipping skipAttrId and the ids listed in the
	 * switch. A base id missing here gets its default stored explicitly, cloned unless shared and,
	 * when mergeable, diffed against the base value; a present value equal to the base one is
	 * removed; a present mergeable value that differs is diffed in place. Each such diff casts the
	 * base value to MergeableValue.
	 */
	public final void mergeFrom(NoteWriterContext baseAttrs, int skipAttrId)
	{
		if(baseAttrs == null)
			throw new NullPointerException("baseAttrs");
		
		for(int i=0;i<baseAttrs.getCount();i++)
		{
			final int attrIndex = i;
			final int attrId = baseAttrs.getAttrId(i);	
			if(attrId == skipAttrId)
				continue;
			final boolean ignore;
			switch(attrId) {
			case 12:
			case 13:
			case 14:
			case 15:
			case 30:
			case 40:
			case 890:
			case 1125:
			case 1580:
			case 1610:
			case 1620:
			case 1630:
			case 1640:
			case 5103:
			case 5106:
			case 5107:
			case 9999:
			case 10010:
				ignore = true;
				break;
			default:
				ignore = false;
			}
			if(ignore)
				continue;
				
			final int idx = indexOf(attrId);
			if (idx < 0)
			{
				Object dflt = getDefaultValue(attrId);
				if (dflt instanceof InheritableValue) {
					if (!(dflt instanceof SharedValue)) {
						dflt = ((InheritableValue) dflt).cloneValue();
					}
					final Object own = baseAttrs.getValue(attrIndex);
					if(dflt instanceof MergeableValue){
						final MergeableValue dded = (MergeableValue) dflt;
						dded.diffFrom((MergeableValue) own); 	
					}
				}
				notifyChanged();
				super.put(attrId, dflt);
				
				continue;
			}

			final Object own = baseAttrs.getValue(attrIndex);
			final Object mine = getValue(idx);
			if (own.equals(mine))
			{	
				notifyChanged();
				super.removeAt(idx);
			}
			else if (mine instanceof MergeableValue)
			{		
				final MergeableValue myDfasdf = (MergeableValue) mine;
				myDfasdf.diffFrom((MergeableValue) own);
			}
		}
	}
	
	/**
	 * The new instance comes from the owner when linked, and its parent is cleared so its
	 * notifyChanged does nothing; inherit markers are dropped and non-shared inheritable values
	 * are cloned.
	 */
	public NoteWriterContext copyAttrs()
	{
		final NoteWriterContext attrs = (NoteWriterContext) (getLinkState() == 2 ? parent.owner.newInstance() : newInstance());
		attrs.parent = null;
		
		for(int i=0;i<getCount();i++)
		{	
			final int attrId = getAttrId(i);
			Object value = getValue(i);		
			if((value instanceof InheritableValue))
			{
				final InheritableValue df = (InheritableValue)value;
				if(df.isInherited())
				{
					continue;
				}
				if(!(value instanceof SharedValue))
				{
					value= df.cloneValue(); // strip
				}
			}
			
			attrs.notifyChanged();
			attrs.superPut(attrId, value);
		}
		
		return attrs;
	}
	
	/**
	 * Defaults go in first and this context's values second.
	 */
	public final void copyWithDefaults(NoteWriterContext targetAttrs, boolean withPropDefaults)
	{
		if(withPropDefaults)
		{
			getDefaults().applyAllTo(targetAttrs, null);
		}
		applyAllTo(targetAttrs, null);		
	}
	
	/**
	 * Reports this instance, not the root, and does nothing when unlinked.
	 */
	public final void notifyChanged()
	{
		if(parent!=null)
			parent.listener.attrsChanged(this);
	}
	
	/**
	 * Ids without an own value are removed from the destination, as copyTo does.
	 */
	public final void copyListedTo(NoteWriterContext destAttrsContext, int ...attrIds)
	{	
	    for(int i=0;i<attrIds.length;i++) 
        {
		    copyTo(destAttrsContext,attrIds[i]);	        
        }
	}
	
	// direct access to the store of another instance, bypassing the overrides
	private void superPut(int attrId, Object value)
	{
		super.put(attrId, value);
	}
	
	private Object superGet(int attrId)
	{
		return super.get(attrId);
	}
	
	private int superIndexOf(int attrId)
	{
		return super.indexOf(attrId);
	}
	
}
