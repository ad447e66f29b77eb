/*
 * Reads and writes a font's maximum-profile table. The constructor pulls the fields from a
 * FontReader in a fixed order, and writeTo emits them in that same order, so toBytes reproduces
 * what was read. Version 20480 carries only numGlyphs, version 65536 adds the thirteen limit
 * fields, and the constructor rejects any other version.
 */
package app.text;

public final class MaxProfileTable extends GlyphSource {
	public int version;
	public short numGlyphs;
	public short maxPoints;
	public short maxContours;
	public short maxCompositePoints;
	public short maxCompositeContours;
	public short maxZones;
	public short maxTwilightPoints;
	public short maxStorage;
	public short maxFunctionDefs;
	public short maxInstructionDefs;
	public short maxStackElements;
	public short maxSizeOfInstructions;
	public short maxComponentElements;
	public short maxComponentDepth;

	@Override
	public final void writeTo(DataWriter writer) {
		writer.writeInt(this.version);
		// Masking with 65535 turns the sign-extended short into its unsigned value, so -1 is
		// written as 65535.
		writer.writeShort(this.numGlyphs & 65535);
		// Only version 20480 stops after numGlyphs. Any other version writes all thirteen limit
		// fields, although the constructor accepts only 65536 besides.
		if (this.version == 20480) {
			return;
		}
		writer.writeShort(this.maxPoints & 65535);
		writer.writeShort(this.maxContours & 65535);
		writer.writeShort(this.maxCompositePoints & 65535);
		writer.writeShort(this.maxCompositeContours & 65535);
		writer.writeShort(this.maxZones & 65535);
		writer.writeShort(this.maxTwilightPoints & 65535);
		writer.writeShort(this.maxStorage & 65535);
		writer.writeShort(this.maxFunctionDefs & 65535);
		writer.writeShort(this.maxInstructionDefs & 65535);
		writer.writeShort(this.maxStackElements & 65535);
		writer.writeShort(this.maxSizeOfInstructions & 65535);
		writer.writeShort(this.maxComponentElements & 65535);
		writer.writeShort(this.maxComponentDepth & 65535);
	}

	public MaxProfileTable(FontReader reader) {
		super(0);
		this.version = reader.readInt();
		this.numGlyphs = reader.readShort();
		int i = this.version;
		if (i != 20480) {
			if (i == 65536) {
				this.maxPoints = reader.readShort();
				this.maxContours = reader.readShort();
				this.maxCompositePoints = reader.readShort();
				this.maxCompositeContours = reader.readShort();
				this.maxZones = reader.readShort();
				this.maxTwilightPoints = reader.readShort();
				this.maxStorage = reader.readShort();
				this.maxFunctionDefs = reader.readShort();
				this.maxInstructionDefs = reader.readShort();
				this.maxStackElements = reader.readShort();
				this.maxSizeOfInstructions = reader.readShort();
				this.maxComponentElements = reader.readShort();
				this.maxComponentDepth = reader.readShort();
				return;
			}
			// Any version other than 20480 or 65536 fails here, after the version and the glyph
			// count have already been consumed from the reader.
			throw new UnsupportedOperationException("Unsupported maximum profile version.");
		}
	}

	/** The table as written by writeTo, big-endian. */
	public final byte[] toBytes() {
		ByteSink sink = new ByteSink(0);
		writeTo(new DataWriter(sink, 1));
		return sink.toByteArray();
	}
}
