package app.layout;

import app.text.ByteArrays;
import java.util.Arrays;

/**
 * A record whose body is a run of bytes kept as read. Records with equal bytes give equal hash
 * codes.
 */
public class RecordBase {
    public byte[] bytes;

    // A record with no bytes.
    public RecordBase() {
        this.bytes = ByteArrays.EMPTY;
    }

    public RecordBase(byte[] bytes) {
        this.bytes = bytes;
    }

    // A record of settings made for an owner (TextDefaults); applySettings adds its settings.
    public RecordBase(LayoutHost owner) {
        this();
        this.owner = owner;
    }

    public LayoutHost owner;
    public int settingsHash;

    /** Adds the record's settings with addInt, addBool and addObject, in a fixed order; none here. */
    public void applySettings() {
    }

    public final void addInt(int value) {
        this.settingsHash = this.settingsHash * 31 + value;
    }

    public final void addBool(boolean value) {
        addInt(value ? 1 : 0);
    }

    public final void addObject(Object value) {
        addInt(value == null ? 0 : value.hashCode());
    }

    public final boolean isSameClass(Object obj) {
        return obj != null && obj.getClass() == getClass();
    }

    // The bytes' hash, with the settings that applySettings adds folded in.
    @Override
    public int hashCode() {
        this.settingsHash = Arrays.hashCode(this.bytes);
        applySettings();
        return this.settingsHash;
    }
}
