package app.layout;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The list of effects an effect is built from, one slot per kind in drawing order: 0 shadow,
 * 1 glow, 2 reflection, 3 soft edge, 4 blur, 5 fill overlay, 6 inner shadow, 7 preset shadow. A
 * kind the shape does not have holds null.
 */
public class EffectList {
    public final ArrayList<CopyableValue> entries = new ArrayList<>(Collections.nCopies(8, (CopyableValue) null));

    /** How many kinds hold an effect. */
    public int getCount() {
        int count = 0;
        for (CopyableValue entry : this.entries) {
            if (entry != null) {
                count++;
            }
        }
        return count;
    }

    /** The effect in the slot; null when the shape has none of that kind. */
    public CopyableValue find(int index) {
        return this.entries.get(index);
    }

    /** A copy whose entries are copies of these (ShapeBase2.copyShape). */
    public EffectList copy() {
        EffectList copy = new EffectList();
        for (int i = 0; i < this.entries.size(); i++) {
            CopyableValue entry = this.entries.get(i);
            copy.entries.set(i, entry == null ? null : entry.copy());
        }
        return copy;
    }
}
