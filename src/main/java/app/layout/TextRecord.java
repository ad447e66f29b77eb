/*
 * Record atom holding one string. The text constructor sets the length to (characters + 1) · 2, so
 * "abc" gives 8. load reads that many bytes through DiagramWriter.readString, and save writes the
 * text with ChartXmlWriter.writeUnicodeString.
 */
package app.layout;

import app.text.RecordReader;
import app.text.TableStream;

public class TextRecord extends Atom {
  public String text;

  public TextRecord(int recordType, String text) {
    super(recordType, (text.length() + 1) * 2);
    this.text = text;
  }

  public TextRecord(int recordType, int length) {
    // Used when the text comes later from load, which reads length bytes.
    super(recordType, length);
  }

  @Override
  public final void load(RecordReader reader) {
    this.text = DiagramWriter.readString(reader, this.length);
  }

  @Override
  public final void save(TableStream stream) {
    ChartXmlWriter.writeUnicodeString(this.text, stream);
  }
}
