package app.layout;

/**
 * Attribute values by attribute code, set directly over the values of a default source.
 */
public class AttributeSet2 extends AttributeArray implements RunElement {
    /** A copy with overrides of its own (AttributeArray.copy). */
    public AttributeSet2 deepClone() {
        return (AttributeSet2) copy();
    }

    /** The number of attributes set, and the key of the index-th of them. */
    public int getCount() {
        return overrides.size();
    }

    public int getKeyAt(int index) {
        return new java.util.ArrayList<>(overrides.keySet()).get(index);
    }

    public Object getValue(int key) {
        return get(key);
    }

    public void removeAttr(int key) {
        remove(key);
    }

    /** Sets every value set here on target, and on mirror when one is given (ListItemUpdater: a list's paragraph formatting onto a paragraph's). */
    public void applyAllTo(AttributeSet2 target, AttributeSet2 mirror) {
        for (java.util.Map.Entry<Integer, Object> entry : this.overrides.entrySet()) {
            target.set(entry.getKey(), entry.getValue());
            if (mirror != null) {
                mirror.set(entry.getKey(), entry.getValue());
            }
        }
    }

    /** Takes out every attribute set. */
    public void reset() {
        overrides.clear();
    }

    /** True when the code has no value, neither set here nor in the defaults. */
    public boolean isUnset(int code) {
        return get(code) == null;
    }

    /** Whether both hold the same values under every code outside ignoreSet (null ignores none). */
    public static boolean attrsEqual(AttributeSet2 left, AttributeSet2 right, int[] ignoreSet) {
        return left.valuesExcept(ignoreSet).equals(right.valuesExcept(ignoreSet));
    }

    /** A hash of the values under every code outside ignoreSet; equal sets (attrsEqual) hash alike. */
    public int hashOf(int[] ignoreSet) {
        return valuesExcept(ignoreSet).hashCode();
    }

    private java.util.HashMap<Integer, Object> valuesExcept(int[] ignoreSet) {
        java.util.HashMap<Integer, Object> values = new java.util.HashMap<>(this.overrides);
        for (int i = 0; ignoreSet != null && i < ignoreSet.length; i++) {
            values.remove(ignoreSet[i]);
        }
        return values;
    }

    /** Nothing to make ready: the values sit in a map of their own (called before indexOf/removeAt). */
    public void prepare() {
    }

    /** The position of the code among the codes set here, in code order; -1 when it is not set. */
    public int indexOf(int code) {
        return Math.max(-1, java.util.Arrays.binarySearch(codes(), code));
    }

    /** Removes the value at the position indexOf gives. */
    public void removeAt(int index) {
        this.overrides.remove(codes()[index]);
    }

    private Integer[] codes() {
        Integer[] codes = this.overrides.keySet().toArray(new Integer[0]);
        java.util.Arrays.sort(codes);
        return codes;
    }

    /** The names StyleHolder2 reads its sets by: the value set here, the defaults' value, a copy, clear, a hash over codes outside ignoreList. */
    public Object getOwnValue(int key) {
        return overrides.get(key);
    }

    public Object getDefaultValue(int key) {
        return defaults == null || defaults.getValues() == null ? null : defaults.getValues().get(key);
    }

    public AttributeSet2 copyAttrs() {
        return deepClone();
    }

    public void clearAll() {
        reset();
    }

    public int hashExcept(int[] ignoreList) {
        return hashOf(ignoreList);
    }

    /** RunElement's names (TextRunMerger.copyForEdit): deepClone, removeAttr, and nothing to normalize in a map of values. */
    public Object duplicate() {
        return deepClone();
    }

    public void removeAttribute(int key) {
        removeAttr(key);
    }

    public void normalize() {
    }

    /** Sets the value under attrId on target too, or takes it out there when none is set here. */
    public void copyTo(AttributeSet2 target, int attrId) {
        Object value = getOwnValue(attrId);
        if (value != null) {
            target.set(attrId, value);
        } else {
            target.removeAttr(attrId);
        }
    }

    /** Called before a change; no copy shares the values set here, so nothing is told. */
    public void notifyChanged() {
    }
}
