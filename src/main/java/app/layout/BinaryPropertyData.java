/*
 * Holds an atom's payload as raw bytes. Load reads exactly the atom's length from the reader, and
 * save writes the same array back unchanged.
 */
package app.layout;

import app.text.RecordReader;
import app.text.TableStream;

public final class BinaryPropertyData extends Atom {
  public byte[] data;
  
  @Override
  public final void load(RecordReader paramRecordReader) {
    this.data = paramRecordReader.readBytes(this.length);
  }
  
  @Override
  public final void save(TableStream paramTableStream) {
    paramTableStream.write(this.data);
  }
  
  public BinaryPropertyData(int paramInt1, int paramInt2) {
    super(paramInt1, paramInt2);
  }
}
