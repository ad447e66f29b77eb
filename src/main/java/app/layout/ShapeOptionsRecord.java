/*
 * Decodes a record from a ReadStream. Two shorts are read and dropped, then a 32-bit flag mask
 * decides which optional values PropertyReader reads into the inherited properties. Five name
 * lists are filled last, each using a count obtained from an earlier flagged read. The reads must
 * stay in this order to follow the stream layout.
 */
package app.layout;

import common.ReadStream;
import java.util.ArrayList;

public final class ShapeOptionsRecord extends BaseRecord {
    public ArrayList<String> colorNames;
    public ArrayList<String> fillNames;
    public ArrayList<String> fontNames;
    public ArrayList<String> lineNames;
    public ArrayList<String> styleNames;

    public ShapeOptionsRecord(ReadStream readStream) {
        this.fontNames = new ArrayList<>();
        this.styleNames = new ArrayList<>();
        this.colorNames = new ArrayList<>();
        this.fillNames = new ArrayList<>();
        this.lineNames = new ArrayList<>();
        readStream.readShort();
        readStream.readShort();
        // Masking with 4294967295L treats the int as unsigned before narrowing it back, so the
        // bits stay the same.
        int flags = (int) (readStream.readInt() & 4294967295L);
        PropertyReader propertyReader = new PropertyReader(readStream, properties);
        propertyReader.flags = flags;
        propertyReader.readValue(1, 4, 31330);
        propertyReader.readValue(2, 4, 31005);
        propertyReader.readValue(4, 4, 31000);
        // The values read under bits 32, 32768, 131072, 2097152 and 8388608 are kept as counts for
        // the matching readStringList calls at the end.
        int fontCount = propertyReader.readValue(32, 4, 31999);
        propertyReader.readValue(64, 1, 31045);
        propertyReader.readValue(256, 4, 31335);
        propertyReader.readValue(512, 4, 31340);
        propertyReader.readValue(2048, 4, 31345);
        propertyReader.readValue(4096, 4, 31350);
        int styleCount = propertyReader.readValue(32768, 4, 31999);
        int colorCount = propertyReader.readValue(131072, 4, 31999);
        propertyReader.readValue(262144, 4, 31010);
        propertyReader.readValue(1048576, 4, 31355);
        int fillCount = propertyReader.readValue(2097152, 4, 31999);
        propertyReader.readValue(4194304, 4, 31360);
        int lineCount = propertyReader.readValue(8388608, 4, 31999);
        propertyReader.readValue(16777216, 2, 31070);
        // Bits 0x400, 8192 and 0x80000 become boolean properties directly, with no stream read.
        this.properties.set(31450, (flags & 0x400) != 0);
        this.properties.set(31455, (flags & 8192) != 0);
        this.properties.set(31460, (flags & 0x80000) != 0);
        propertyReader.readFlag(16, 31025);
        // Each list is read under the same flag bit that supplied its count.
        propertyReader.readStringList(32, this.fontNames, fontCount);
        propertyReader.readStringList(32768, this.styleNames, styleCount);
        propertyReader.readStringList(131072, this.colorNames, colorCount);
        propertyReader.readStringList(2097152, this.fillNames, fillCount);
        propertyReader.readStringList(8388608, this.lineNames, lineCount);
    }
}
