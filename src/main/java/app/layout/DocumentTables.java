/*
 * Holds a document's lookup tables: external entries, word and text tables, an indexed font table,
 * a string table and smart tags. The reading constructor fills them from a RecordReader in a fixed
 * order: externals, word table, text table, then the smart-tag section with fonts, strings and one
 * smart tag per external. Later lookups bounds-check string and smart-tag indexes. internString
 * and getOrAddFont add entries on demand and reuse existing ones through their key maps.
 */
package app.layout;

import java.util.ArrayList;
import java.util.HashMap;

public final class DocumentTables {
	public Owner context; 
	public app.text.GlowGeometry settings;
	public KindReader wordTable;
	public RecordFactory textTable;
	public app.text.IndexedMap<IndexedFont> fontTable;
	public ArrayList<String> stringTable;
	public ArrayList<SmartTag> smartTags; 
	public ArrayList<app.text.LinkTarget> externals; 
	public HashMap<String, IndexedFont> fontsByKey;
	public util.StringIndexMap stringIndex;

	public DocumentTables() {
		this.settings = new app.text.GlowGeometry();
		this.wordTable = new KindReader(2);
		this.textTable = new RecordFactory(2);
		this.fontTable = new app.text.IndexedMap<IndexedFont>(0);
		this.stringTable = new ArrayList<String>();
		this.smartTags = new ArrayList<SmartTag>();
		this.externals = new ArrayList<app.text.LinkTarget>();
		this.fontsByKey = new HashMap<String, IndexedFont>();
		this.stringIndex = new util.StringIndexMap(0);
	}

	public DocumentTables(DocumentHeader hdr, app.text.RecordReader sr, Owner context) {
		// The empty tables are created first, so a document without optional sections still has
		// usable empty lists and maps.
		this();
		ConnectionRef rgb0 = hdr.extendedTables.externs;
		this.context = context;
		// An empty externals section is skipped. Otherwise a three-short header whose middle short
		// gives the count is followed by entries of a short and three ints, and only the first int
		// of each entry is kept.
		if( rgb0.length != 0 )
		{
			sr.stream.seek(rgb0.offset);
			sr.readShort();
			short csttbExtl = sr.readShort();
			sr.readShort();
			for(int i=0; i<csttbExtl; i++)
			{
				sr.readShort();
				int stExtern = sr.readInt();
				settings.add(stExtern);
				sr.readInt();
				sr.readInt();
			}
		}
		// Each table is read from its own section reference and then finished before the next read
		// moves the stream.
		this.wordTable.read(sr, hdr.extendedTables.wordTableRef);
		this.wordTable.finish();
		this.textTable.read(sr, hdr.extendedTables.textTableRef);
		this.textTable.finish();
		ConnectionRef bskb = hdr.extendedTables.smartTagRef;
		// Without a smart-tag section, the font table, string table and smart tags stay empty.
		if( bskb.length == 0 ) return;
		sr.stream.seek(bskb.offset);
		int ibstSkbCurMac = sr.readInt();
		for(int i=0; i<ibstSkbCurMac; i++)
		{
			IndexedFont irSkb = new IndexedFont(sr);
			// Fonts are keyed by the index stored in each record rather than by read order.
			this.fontTable.put(irSkb.index, irSkb,false);
		}
		// Two shorts and an int precede the string count and are skipped.
		sr.readShort();
		sr.readShort();
		sr.readInt();
		int cskmMac = sr.readInt();
		for(int i=0; i<cskmMac; i++)
		{
			String stTemp = NodeUtils.readString(sr);
			app.text.ListUtil.addAndGetIndex(this.stringTable, stTemp);
		}
		// one smart tag per external entry read above
		for(int i=0; i<settings.count; i++)
		{
			app.text.ListUtil.addAndGetIndex(this.smartTags, new SmartTag(sr));
		}
	}

	public final String getString(int ibst) {
		// Negative or too-large indexes give an empty string instead of throwing.
		return ibst >= 0 && ibst < this.stringTable.size() ?
				this.stringTable.get(ibst) :
				"";
	}

	public final int internString(String str) {
		// A known string returns its existing index. A new one is appended and indexed at size
		// minus one, so with three strings it gets index 3.
		int rg = this.stringIndex.lookup(str);
		if (!util.StringIndexMap.isMissing(rg)) {
			return rg;
		} else {
			app.text.ListUtil.addAndGetIndex(this.stringTable, str);
			int ibst = this.stringTable.size() - 1;
			this.stringIndex.put(str, ibst, true);
			return ibst;
		}
	}

	public final IndexedFont getOrAddFont(String szFont, String szAlt) {
		// The key combines both names, so the same font with a different alternate name gets its
		// own entry.
		String szCombo = common.KeyUtil.combine(szFont, szAlt);
		IndexedFont ir = app.font.PathUtils.getIfKeyExists(this.fontsByKey, szCombo);
		if (ir == null) {
			// A new font takes the index one past the current maximum: with a maximum of 7 it gets
			// 8, even when lower indexes are unused.
			int ibstSkb = this.fontTable.maxIndex() + 1;
			ir = new IndexedFont(ibstSkb, szFont, szAlt);
			this.fontTable.put(ibstSkb, ir, true);
			app.text.ObjectUtils.put(this.fontsByKey, szCombo, ir);
		}

		return ir;
	}

	public final SmartTag getSmartTag(int ismrt) {
		// Indexes at or past the end log a warning and return null, so callers must handle null.
		if (ismrt >= this.smartTags.size()) {
			ScriptCodes.warn(this.context,
					16777216,
					10,
					"Invalid smart tag at index {0}, removed.",
					ismrt);
			return null;
		} else {
			return this.smartTags.get(ismrt);
		}
	}
}
