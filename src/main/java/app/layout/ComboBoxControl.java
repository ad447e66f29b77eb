package app.layout;

import common.ReadStream;

/**
 * A control of a form that shows a value: combo box, text box, list box, check box, option
 * button or toggle button, which are all stored alike, read from the form's object stream.
 * Colours, look, caption and size go to the properties under the keys the other controls use;
 * the values only these controls have are kept in fields.
 */
public final class ComboBoxControl extends BaseRecord {
    /** Which control of the family the reader took it for, as the caller numbers them. */
    public final int variant;
    public int maxLength;
    public int displayStyle;
    public int passwordChar;
    public int listWidth;
    public int boundColumn;
    public int textColumn;
    public int columnCount;
    public int listRows;
    public int columnInfoCount;
    public int matchEntry;
    public int listStyle;
    public int showDropButtonWhen;
    public int dropButtonStyle;
    public int multiSelect;
    public String value;
    public String groupName;

    public ComboBoxControl(ReadStream stream) {
        this(stream, 0);
    }

    /**
     * Reads the header (two version bytes, the size and a flag word of 64 bits, low half first),
     * the values the flags name, each aligned to its size, then the size, value, caption and
     * group name kept after them. Only the group name is named by the high half.
     */
    public ComboBoxControl(ReadStream stream, int variant) {
        this.variant = variant;
        stream.readShort();
        stream.readShort();
        int flags = stream.readInt();
        int high = stream.readInt();
        PropertyReader p = new PropertyReader(stream, this.properties);
        p.flags = flags;
        p.readAligned(1, 4, 31010);
        p.readAligned(2, 4, 31005);
        p.readAligned(4, 4, 31000);
        this.maxLength = p.readAligned(8, 4, 31999);
        p.readAligned(16, 1, 31020);
        p.readAligned(32, 1, 31080);
        this.displayStyle = p.readAligned(64, 1, 31999);
        p.readAligned(128, 1, 31045);
        this.passwordChar = p.readAligned(512, 2, 31999);
        this.listWidth = p.readAligned(1024, 4, 31999);
        this.boundColumn = p.readAligned(2048, 2, 31999);
        this.textColumn = p.readAligned(4096, 2, 31999);
        this.columnCount = p.readAligned(8192, 2, 31999);
        this.listRows = p.readAligned(16384, 2, 31999);
        this.columnInfoCount = p.readAligned(32768, 2, 31999);
        this.matchEntry = p.readAligned(65536, 1, 31999);
        this.listStyle = p.readAligned(131072, 1, 31999);
        this.showDropButtonWhen = p.readAligned(262144, 1, 31999);
        this.dropButtonStyle = p.readAligned(1048576, 1, 31999);
        this.multiSelect = p.readAligned(2097152, 1, 31999);
        int valueSize = p.readAligned(4194304, 4, 31999);
        int captionSize = p.readAligned(8388608, 4, 31999);
        p.readAligned(16777216, 4, 31040);
        p.readAligned(33554432, 4, 31050);
        p.readAligned(67108864, 4, 31055);
        p.readAligned(134217728, 2, 31070);
        p.readAligned(268435456, 2, 31060);
        p.readAligned(536870912, 2, 31065);
        p.flags = high;
        int groupSize = p.readAligned(1, 4, 31999);
        p.flags = flags;
        p.readExtra(256, 31025);
        if ((flags & 4194304) != 0) {
            p.readDeferred(4194304, valueSize, 31999);
            this.value = (String) this.properties.get(31999);
        }
        p.readDeferred(8388608, captionSize, 31015);
        if ((high & 1) != 0) {
            p.flags = high;
            p.readDeferred(1, groupSize, 31999);
            p.flags = flags;
            this.groupName = (String) this.properties.get(31999);
        }
    }
}
