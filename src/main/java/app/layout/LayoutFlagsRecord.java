package app.layout;

import app.text.TableStream;

public final class LayoutFlagsRecord extends RecordWriter {
	
    /**
     * Writes data to the stream.
     * 
     * @param writer The stream writer.
     */
    @Override
    public final void write(TableStream writer) {
        // Always writes the fixed pair 0x0501 then 0x0000, as two shorts.
        writer.writeShort(0x0501);
        writer.writeShort(0x0000);
    }
}
