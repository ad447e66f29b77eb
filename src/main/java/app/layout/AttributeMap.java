/*
 * Stores attributes under small integer keys in a LayeredAttributeStore whose parentRef points at
 * another map's store. getValue resolves a key through that layered store, while getOwn reads only
 * this map's own values. Key 4 holds a SeriesMarker fill, and its attribute store is linked to the
 * parent's own key-4 fill each time the fill or the parent changes. duplicate clones the map,
 * gives the copy its own store, and replaces the objects under keys 4 to 7 with copies.
 */
package app.layout;

import app.text.KeyedList;

public final class AttributeMap implements Cloneable {
    public AttributeMap parent;
    public AttributeStore store = new LayeredAttributeStore();

    // Creates a map whose parent holds the default values.
    public AttributeMap(byte marker) {
        // Builds a parent holding defaults for keys 0 to 7: 0, -1, false, false, and null for keys
        // 4 to 7.
        AttributeMap parent = new AttributeMap();
        parent.put(0, 0);
        parent.put(1, -1);
        Boolean falseValue = Boolean.FALSE;
        parent.put(2, falseValue);
        parent.put(3, falseValue);
        parent.put(4, null);
        parent.put(5, null);
        parent.put(6, null);
        parent.put(7, null);
        // Called only after the defaults are put, so the new parent already has its values when it
        // is linked.
        this.setParent(parent);
    }

    public AttributeMap() {
    }

    // Makes the fill's attributes inherit from the parent's fill.
    public final void linkFill(SeriesMarker fill) {
        if (fill != null) {
            // Reads only the parent's own key 4, not an inherited one. A non-null fill therefore
            // needs this.parent to be set first.
            SeriesMarker parentFill = (SeriesMarker) this.parent.getOwn(4);
            if (parentFill != null) {
                AttributeMap attributes = fill.attributes;
                AttributeMap parentAttributes = parentFill.attributes;
                ((LayeredAttributeStore) attributes.store).parentRef = new AttributeMap.Ref(parentAttributes);
            }
        }
    }

    public final void setParent(AttributeMap parent) {
        ((LayeredAttributeStore) this.store).parentRef = new Ref(parent);
        // Assigned before linkFill runs, because linkFill reads this.parent.
        this.parent = parent;
        SeriesMarker own = (SeriesMarker) this.getOwn(4);
        // Re-links any fill this map already owns to the new parent's fill.
        this.linkFill(own);
    }

    public final AttributeMap duplicate() {
        AttributeMap copy;
        try {
            // The clone shares the store and the per-key objects with this map until the lines
            // below replace them.
            copy = (AttributeMap) this.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }

        copy.store = ((LayeredAttributeStore) this.store).copy();
        SeriesMarker fill = (SeriesMarker) this.getOwn(4);
        if (fill != null) {
            // Goes through put, so the copied fill is linked to the parent's fill the same way the
            // original was.
            copy.put(4, fill.copy());
        }

        LeaderLineList lines = (LeaderLineList) this.getOwn(5);
        if (lines != null) {
            copy.put(5, lines.copy());
        }

        PictureOptions effects = (PictureOptions) this.getOwn(6);
        if (effects != null) {
            copy.put(6, effects.copy());
        }

        KeyedList list = (KeyedList) this.getOwn(7);
        if (list != null) {
            copy.put(7, KeyedList.copyOf(list));
        }

        return copy;
    }

    public final Object getValue(int key) {
        return ((LayeredAttributeStore) this.store).resolve(key);
    }

    public final Object getOwn(int key) {
        return ((LayeredAttributeStore) this.store).values.get(key);
    }

    public final void put(int key, Object value) {
        ((LayeredAttributeStore) this.store).put(key, value);
        // Only key 4 triggers linking; every other key is stored as given.
        if (key == 4) {
            this.linkFill((SeriesMarker) value);
        }

    }

    /**
     * Store reference to another map. copy duplicates the owning map, so copying a reference also
     * copies that map's store and its keyed objects.
     */
    public static final class Ref implements StoreRef, Cloneable {
        public AttributeMap owner;

        public Ref(AttributeMap owner) {
            this.owner = owner;
        }

        @Override
        public final StoreRef copy() {
            Ref copy;
            try {
                copy = (Ref) this.clone();
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }

            if (this.owner != null) {
                // A null owner stays null in the copy, and getStore then returns null.
                copy.owner = this.owner.duplicate();
            }

            return copy;
        }

        @Override
        public final AttributeStore getStore() {
            return this.owner != null ? this.owner.store : null;
        }
    }
}
