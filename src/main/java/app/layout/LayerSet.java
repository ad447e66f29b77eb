/*
 * Holds 28 ConnectionRef slots that are created together and then filled from a DataReader in one
 * pass. The constructor stores the mode and builds every slot as a ConnectionRef of kind 17 with a
 * null second argument. process then has each slot read its own data from the same reader, one
 * after another. The constructor always fills every slot, so process can dereference them all
 * without null checks.
 */
package app.layout;

import app.text.DataReader;

public final class LayerSet {
    /**
     * The fields are declared in name-sorted order (slot1, slot10, slot11 …) but are built and
     * read in numeric order, slot1 through slot28. Only the numeric order matters for the stream.
     */
    public ConnectionRef slot1;
    public ConnectionRef slot10;
    public ConnectionRef slot11;
    public ConnectionRef slot12;
    public ConnectionRef slot13;
    public ConnectionRef slot14;
    public ConnectionRef slot15;
    public ConnectionRef slot16;
    public ConnectionRef slot17;
    public ConnectionRef slot18;
    public ConnectionRef slot19;
    public ConnectionRef slot2;
    public ConnectionRef slot20;
    public ConnectionRef slot21;
    public ConnectionRef slot22;
    public ConnectionRef slot23;
    public ConnectionRef slot24;
    public ConnectionRef slot25;
    public ConnectionRef slot26;
    public ConnectionRef slot27;
    public ConnectionRef slot28;
    public ConnectionRef slot3;
    public ConnectionRef slot4;
    public ConnectionRef slot5;
    public ConnectionRef slot6;
    public ConnectionRef slot7;
    public ConnectionRef slot8;
    public ConnectionRef slot9;

    /**
     * Fixed at construction and tested in both methods. The constructor checks for 1 and process
     * checks for 0, so a mode of 2 takes the first constructor branch and the default read branch.
     */
    public final int mode;

    public LayerSet(int i) {
        this.mode = i;
        // Either branch creates the same 28 slots, each a ConnectionRef of kind 17 with null, so
        // every slot is non-null after construction whatever the mode.
        if (i != 1) {
            this.slot1 = new ConnectionRef(17, null);
            this.slot2 = new ConnectionRef(17, null);
            this.slot3 = new ConnectionRef(17, null);
            this.slot4 = new ConnectionRef(17, null);
            this.slot5 = new ConnectionRef(17, null);
            this.slot6 = new ConnectionRef(17, null);
            this.slot7 = new ConnectionRef(17, null);
            this.slot8 = new ConnectionRef(17, null);
            this.slot9 = new ConnectionRef(17, null);
            this.slot10 = new ConnectionRef(17, null);
            this.slot11 = new ConnectionRef(17, null);
            this.slot12 = new ConnectionRef(17, null);
            this.slot13 = new ConnectionRef(17, null);
            this.slot14 = new ConnectionRef(17, null);
            this.slot15 = new ConnectionRef(17, null);
            this.slot16 = new ConnectionRef(17, null);
            this.slot17 = new ConnectionRef(17, null);
            this.slot18 = new ConnectionRef(17, null);
            this.slot19 = new ConnectionRef(17, null);
            this.slot20 = new ConnectionRef(17, null);
            this.slot21 = new ConnectionRef(17, null);
            this.slot22 = new ConnectionRef(17, null);
            this.slot23 = new ConnectionRef(17, null);
            this.slot24 = new ConnectionRef(17, null);
            this.slot25 = new ConnectionRef(17, null);
            this.slot26 = new ConnectionRef(17, null);
            // slot28 is the last slot. A new slot needs a matching read in process at the same
            // position in both switch branches.
            this.slot27 = new ConnectionRef(17, null);
            this.slot28 = new ConnectionRef(17, null);
        } else {
            // This branch runs only when mode is exactly 1.
            this.slot1 = new ConnectionRef(17, null);
            this.slot2 = new ConnectionRef(17, null);
            this.slot3 = new ConnectionRef(17, null);
            this.slot4 = new ConnectionRef(17, null);
            this.slot5 = new ConnectionRef(17, null);
            this.slot6 = new ConnectionRef(17, null);
            this.slot7 = new ConnectionRef(17, null);
            this.slot8 = new ConnectionRef(17, null);
            this.slot9 = new ConnectionRef(17, null);
            this.slot10 = new ConnectionRef(17, null);
            this.slot11 = new ConnectionRef(17, null);
            this.slot12 = new ConnectionRef(17, null);
            this.slot13 = new ConnectionRef(17, null);
            this.slot14 = new ConnectionRef(17, null);
            this.slot15 = new ConnectionRef(17, null);
            this.slot16 = new ConnectionRef(17, null);
            this.slot17 = new ConnectionRef(17, null);
            this.slot18 = new ConnectionRef(17, null);
            this.slot19 = new ConnectionRef(17, null);
            this.slot20 = new ConnectionRef(17, null);
            this.slot21 = new ConnectionRef(17, null);
            this.slot22 = new ConnectionRef(17, null);
            this.slot23 = new ConnectionRef(17, null);
            this.slot24 = new ConnectionRef(17, null);
            this.slot25 = new ConnectionRef(17, null);
            this.slot26 = new ConnectionRef(17, null);
            this.slot27 = new ConnectionRef(17, null);
            this.slot28 = new ConnectionRef(17, null);
        }
    }

    /**
     * Each read consumes what that slot's ConnectionRef.read takes from the shared reader, so the
     * order of the calls decides which data each slot receives. Reordering or skipping a line
     * shifts the data of every later slot.
     */
    public final void process(DataReader reader) {
        switch (this.mode) {
            // Mode 0 reads the same 28 slots in the same order as every other mode.
            case 0:
                // slot1 must be first in the stream; if the reader starts elsewhere, slot1 gets
                // the wrong data and every later slot is misaligned.
                this.slot1.read(reader);
                this.slot2.read(reader);
                this.slot3.read(reader);
                this.slot4.read(reader);
                this.slot5.read(reader);
                this.slot6.read(reader);
                this.slot7.read(reader);
                this.slot8.read(reader);
                this.slot9.read(reader);
                this.slot10.read(reader);
                this.slot11.read(reader);
                this.slot12.read(reader);
                this.slot13.read(reader);
                this.slot14.read(reader);
                this.slot15.read(reader);
                this.slot16.read(reader);
                this.slot17.read(reader);
                this.slot18.read(reader);
                this.slot19.read(reader);
                this.slot20.read(reader);
                this.slot21.read(reader);
                this.slot22.read(reader);
                this.slot23.read(reader);
                this.slot24.read(reader);
                this.slot25.read(reader);
                this.slot26.read(reader);
                this.slot27.read(reader);
                this.slot28.read(reader);
                // Returns right after slot28, leaving the reader positioned just past slot28's
                // data for the caller.
                return;
            default:
                // Covers every mode except 0, including 1, the mode whose constructor took the
                // else branch.
                this.slot1.read(reader);
                this.slot2.read(reader);
                this.slot3.read(reader);
                this.slot4.read(reader);
                this.slot5.read(reader);
                this.slot6.read(reader);
                this.slot7.read(reader);
                this.slot8.read(reader);
                this.slot9.read(reader);
                this.slot10.read(reader);
                this.slot11.read(reader);
                this.slot12.read(reader);
                this.slot13.read(reader);
                this.slot14.read(reader);
                this.slot15.read(reader);
                this.slot16.read(reader);
                this.slot17.read(reader);
                this.slot18.read(reader);
                this.slot19.read(reader);
                this.slot20.read(reader);
                this.slot21.read(reader);
                this.slot22.read(reader);
                this.slot23.read(reader);
                this.slot24.read(reader);
                this.slot25.read(reader);
                this.slot26.read(reader);
                this.slot27.read(reader);
                this.slot28.read(reader);
                return;
        }
    }
}
