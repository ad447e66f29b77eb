/*
 * Keeps numbered property slots in an AttributeArray whose defaults point, through a
 * PropertySetHolder, at the shared INSTANCE filled in by the static block. copy duplicates the
 * array and replaces the values in slots 8, 11 and 12 with copies. A holder's copyState copies its
 * owner the same way.
 */
package app.layout;

import app.text.KeyedList;
import app.text.TextEditorBase;
import java.util.ArrayList;

public final class PropertySet2 implements Cloneable {

    public static PropertySet2 INSTANCE;

    public AttributeStore state;

    public static final class PropertySetHolder implements AttributeSource, Cloneable {
        public PropertySet2 owner;

        @Override
        public final AttributeStore getValues() {
            // A holder without an owner reports no values.
            PropertySet2 current = owner;
            if (current != null) {
                return current.state;
            }
            return null;
        }

        @Override
        public final AttributeSource copyState() {
            Object o;
            try {
                o = clone();
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
            PropertySetHolder h = (PropertySetHolder) o;
            PropertySet2 current = owner;
            if (current != null) {
                // Without an owner, the cloned holder is returned as it is.
                h.owner = current.copy();
            }
            return h;
        }

        public PropertySetHolder(PropertySet2 current) {
            super();
            owner = current;
        }
    }

    static {
        // INSTANCE is still null while this constructor runs, so INSTANCE's own defaults holder
        // has no owner.
        INSTANCE = new PropertySet2();
        Integer b1 = 0;
        INSTANCE.set(0, b1);
        INSTANCE.set(1, b1);
        INSTANCE.set(2, null);
        INSTANCE.set(3, Boolean.FALSE);
        INSTANCE.set(4, Boolean.TRUE);
        INSTANCE.set(5, Boolean.TRUE);
        INSTANCE.set(6, Boolean.TRUE);
        INSTANCE.set(7, Boolean.FALSE);
        INSTANCE.set(8, null);
        INSTANCE.set(9, null);
        INSTANCE.set(10, 1);
        INSTANCE.set(11, null);
        INSTANCE.set(12, null);
    }

    public PropertySet2() {
        super();
        AttributeArray array = new AttributeArray();
        state = array;
        // falls back to the shared default set
        array.defaults = new PropertySetHolder(INSTANCE);
    }

    public final Object get(int n) {
        // Reads the overrides directly, unlike getSlot, which goes through AttributeArray.get.
        return ((AttributeArray) state).overrides.get(n);
    }

    public final PropertySet2 copy() {
        Object o;
        try {
            o = clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        PropertySet2 q = (PropertySet2) o;
        // clone is shallow, so state must be replaced before the set calls below, or they would
        // write into the source's array.
        q.state = ((AttributeArray) state).copy();
        final Settings w = (Settings) get(8);
        if (w != null) {
            q.set(8, w.copy());
        }
        final ArrayList elements2 = (ArrayList) get(11);
        if (elements2 != null) {
            final ArrayList array = new ArrayList<>();
            // Rebuilds the list element by element so the copy holds its own list.
            for (Integer element2 : (ArrayList<Integer>) elements2) {
                array.add(Integer.valueOf(element2.intValue()));
            }
            q.set(11, array);
        }
        final KeyedList t = (KeyedList) get(12);
        if (t != null) {
            q.set(12, TextEditorBase.copyOf(t));
        }
        return q;
    }

    public final void set(int n, Object o) {
        ((AttributeArray) state).set(n, o);
    }

    public final Object getSlot(int n) {
        return ((AttributeArray) state).get(n);
    }

}
