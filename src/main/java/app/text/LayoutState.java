/*
 * Holds ten untyped fields whose concrete types depend on the constructor used, and its methods
 * cast them accordingly. The LayoutControl constructor builds empty tables. The DocumentHeader
 * constructor fills the same kinds of tables by reading a RecordReader at offsets and lengths from
 * the header, then maps cells through refreshOffsets. The InputSource constructor wires readers
 * and converters around this object. addLine, refreshOffsets and updateIndices each need
 * particular field types and fail with ClassCastException otherwise.
 */
package app.text;

import app.layout.BlockTable;
import app.layout.CellEntry;
import app.layout.DocumentHeader;
import app.layout.IndexTable;
import app.layout.LayoutControl;
import app.layout.LengthEntry;
import app.layout.MiniSectorTable;
import app.layout.RecordReader;
import app.layout.RecordTypeBase;
import app.layout.XmlUtils;

import java.util.ArrayList;

public class LayoutState {
	public Object owner;
	public Object lengthTable;
	public Object nodeTable;
	public Object rowList;
	public Object cellTable;
	public Object rangeTable;
	public Object groupTable;
	public Object parser;
	public Object bindings;
	public Object resolver;
	/** A state of a subclass's own, none of whose fields are set here. */
	protected LayoutState() {
	}

	public LayoutState(LayoutControl control) {
		this.lengthTable = new IndexTable(0);
		this.nodeTable = new RecordTypeBase();
		this.rowList = new ArrayList();
		this.cellTable = new IndexTable(2);
		this.rangeTable = new MiniSectorTable(0, 0);
		this.groupTable = new BlockTable(1);
		this.parser = new GlowGeometry();
		this.bindings = new RenderHint();
		// Only this constructor sets bindings to a RenderHint, which updateIndices needs. resolver
		// stays null here.
		this.owner = control;
	}
	public LayoutState(DocumentHeader sst, app.text.RecordReader srt) {
		this.lengthTable = new IndexTable(0);
		this.nodeTable = new RecordTypeBase();
		this.rowList = new ArrayList();
		this.cellTable = new IndexTable(2);
		this.rangeTable = new MiniSectorTable(0, 0);
		this.groupTable = new BlockTable(1);
		this.parser = new GlowGeometry();
		this.resolver = new RenderHint();
		// Records are read one after another from the records offset until the stream reaches
		// offset plus length, and each is appended to rowList.
		srt.stream.seek(sst.mainTables.records.offset);
		int maxPos = sst.mainTables.records.offset + sst.mainTables.records.length;
		while (srt.stream.position() < maxPos) {
			ListUtil.addAndGetIndex((ArrayList) this.rowList, RecordReader.read(srt, true, false));
		}
		((IndexTable) this.lengthTable).read(srt, sst.mainTables.lengths);
		// The length table was just read, so entryAt returns existing entries for the loop to fill
		// in.
		RecordTypeBase lengthToProduceIndex = (IndexTable) this.lengthTable;
		int startPos = sst.extendedTables.lengthDetails.offset;
		int remaining = sst.extendedTables.lengthDetails.length;
		srt.stream.seek(startPos);
		// Each entry takes 18 bytes.
		for (int index = 0; index < remaining / 18; index++) {
			LengthEntry length = (LengthEntry) lengthToProduceIndex.entryAt(index);
			// Each entry is an int type, a skipped short, int first, int second and a skipped int:
			// 4+2+4+4+4 = 18 bytes. A detail length of 40 gives 2 entries, and the 4 leftover
			// bytes are not read.
			length.type = XmlUtils.decode(srt.readInt());
			srt.readShort();
			length.first = srt.readInt();
			length.second = srt.readInt();
			srt.readInt();
		}
		((RecordTypeBase) this.nodeTable).read(srt, sst.mainTables.nodes);
		((IndexTable) this.cellTable).read(srt, sst.mainTables.cells);
		((MiniSectorTable) this.rangeTable).read(srt, sst.mainTables.ranges);
		((BlockTable) this.groupTable).readItems(srt, sst.mainTables.groups.offset, sst.mainTables.groups.length);
		// For a non-empty cell table, the last stored position is overwritten with
		// Integer.MAX_VALUE. The range table is treated the same way below.
		MiniSectorTable cellList = (IndexTable) this.cellTable;
		if (cellList.entryCount() > 0) {
			int retval = ((GlowGeometry) cellList.positions).count - 1;
			((GlowGeometry) cellList.positions).set(retval, Integer.MAX_VALUE);
		}
		MiniSectorTable columnList = (MiniSectorTable) this.rangeTable;
		if (columnList.entryCount() > 0) {
			int retval = ((GlowGeometry) columnList.positions).count - 1;
			((GlowGeometry) columnList.positions).set(retval, Integer.MAX_VALUE);
		}
		// Runs last, after cellTable is fully read, and needs resolver to hold the RenderHint
		// created above.
		refreshOffsets();
	}
	public LayoutState(InputSource dictionary, ParserContext bindings) {
		this.nodeTable = dictionary;
		this.bindings = bindings;
		app.text.RecordReader blockIndex = new app.text.RecordReader(dictionary.stream);
		// rangeTable must be assigned before the PointReader below, which receives it. Each part
		// also receives this while construction is still in progress, so it sees only the fields
		// set before it.
		rangeTable = blockIndex;
		groupTable = new RecordHeader(blockIndex);
		rowList = new ObjectTables(this);
		cellTable = new PointReader((app.text.RecordReader) this.rangeTable, this, 0);
		lengthTable = new DrawingContext(this);
		resolver = new BinaryWriter(this);
		parser = new MetafileParser(this);
		owner = new UnitConverter(0);
	}
	/**
	 * Reports the line through the bindings' log with codes 2 and 3 and marks bindings dirty.
	 * bindings must be a RenderSession.
	 */
	public void addLine(String line) {
		((RenderSession) bindings).log.report(2, 3, line);
		((RenderSession) bindings).dirty = true;
	}
	/**
	 * Gives the position of token in groupTable, as BlockTable.indexOf reports it.
	 */
	public int lookupIndex(int token) {
		return ((BlockTable) groupTable).indexOf(token);
	}
	/**
	 * For each cell, stores its index mapped to its position i in resolver. resolver must be a
	 * RenderHint.
	 */
	public void refreshOffsets() {
		for (int i = 0; i < ((IndexTable) cellTable).count(); i++) {
			CellEntry e = (CellEntry) ((IndexTable) cellTable).itemAt(i);
			((RenderHint) resolver).put(e.index, i, false);
		}
	}
	/**
	 * For each position i, takes groupTable's index of i, translates it through bindings and
	 * stores the result as that cell's index. Throws IllegalStateException when RenderHint.isWide
	 * accepts the result; cells already handled keep their new index.
	 */
	public void updateIndices() {
		for (int i = 0; i < ((IndexTable) cellTable).count(); i++) {
			CellEntry e = (CellEntry) ((IndexTable) cellTable).itemAt(i);
			int t = ((RenderHint) bindings).lookup(lookupIndex(i));
			if (RenderHint.isWide(t)) {
				throw new IllegalStateException();
			}
			e.index = t;
		}
	}
}
