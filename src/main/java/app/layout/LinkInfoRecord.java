package app.layout;

import app.text.NameFilter;
import app.text.Platform;
import app.text.RecordReader;
import app.text.SimilarityMatcher;
import app.text.TableStream;

public final class LinkInfoRecord extends NamedRecord {
    public String address;
    public String displayText;

    public LinkInfoRecord(RecordReader data) {
        super(6);
        short f = data.readShort();
        this.address = Platform.fromCodePage(1251).decode(data.readBytes(f));
        this.address = SimilarityMatcher.trimEnd(this.address, (char) 0);
        f = data.readShort();
        this.displayText = Platform.fromCodePage(1251).decode(data.readBytes(f));
        this.displayText = SimilarityMatcher.trimEnd(this.displayText, (char) 0);
    }

    @Override
    public final void writeHeaderBlock(TableStream fileHeader) {
        String str = "";
        ChartXmlWriter.writeString(fileHeader, NameFilter.isNonEmpty(this.address) ? this.address : str, 1251, true);
        ChartXmlWriter.writeString(fileHeader, NameFilter.isNonEmpty(this.displayText) ? this.displayText : str, 1251, true);
    }

    @Override
    public final String getName() {
        return "\u0003LinkInfo";
    }
}
