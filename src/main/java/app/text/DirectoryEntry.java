/*
 * Reads and writes one 128-byte structured storage directory record in a fixed field order: a
 * 64-byte name buffer, a 2-byte name length, type and colour bytes, three sibling and child ints,
 * a 16-byte class id, the start sector, two timestamps, sizeHigh, size and a trailing int. The
 * reading constructor fills fields as far as the input allows, writeTo emits the same layout, and
 * the other constructors start from an unlinked entry with colour 1 and every link -1.
 */
package app.text;

import app.font.PathUtils;

public final class DirectoryEntry {
	
	public int type;
	
	public int colour;
	
	public int leftSibling;
	
	public int rightSibling;
	
	public int childSibling;
	
	public Guid classId;
	
	public int startSector;
	
	public long createdTime;
	
	public long modifiedTime;
	
	public int sizeHigh;
	
	public long size;
	
	public String name;
	
	public boolean flagged;
	
	public DirectoryEntry(DataReader reader) {
		int i;
		int length = (int) reader.stream.length();
		byte[] buffer = reader.readBytes(64);
		if (buffer.length < 64)
			return;
		// The length counts a 2-byte terminator, so cbName - 2 bytes are decoded; writeTo stores
		// nameBytes.length + 2 to match.
		int cbName = (reader.readShort() & 0xFFFF);
		if (cbName > 64)
			return;
		if (cbName > 0) {
			if (cbName > buffer.length)
				throw new IllegalStateException("The structured storage seems to be corrupt.");
			Platform platform = Platform.getInstance();
			char[] tmpName = platform.decode(buffer, 0, cbName-2);
			name = new String(tmpName);
		} else {
			name = null;
		}
		type = (reader.readByte() & 0xFF);
		if (type == 0) {
			// Empty entry: skip to the end of its 128-byte record
			reader.readBytes(128 - 64 - 2 - 1);
			return;
		}
		colour = (reader.readByte() & 0xFF);
		leftSibling = reader.readInt();
		rightSibling = reader.readInt();
		childSibling = reader.readInt();
		buffer = reader.readBytes(16);
		classId = new Guid(buffer);
		startSector = reader.readInt();
		createdTime = reader.readLong();
		// Stops unless canRead accepts 20 bytes, the size of the remaining fields (8 + 4 + 4 + 4),
		// which otherwise keep their defaults.
		if (!PathUtils.canRead(reader, 20))
			return;
		modifiedTime = reader.readLong();
		sizeHigh = reader.readInt();
		i = reader.readInt();
		// Stored unsigned: a raw int of -1 becomes 4294967295.
		size = (((long)i) & 0xFFFFFFFFL);
		i = reader.readInt();
	}
	
	public final void writeTo(Writer writer) {
		byte[] buffer = new byte[64];
		int cbName = 0;
		if (NameFilter.hasText(name)) {
			byte[] nameBytes = Platform.getInstance().encode(name);
			// The cap is 62 so that the 2 zero bytes after the name still fit inside the 64-byte
			// buffer.
			if (nameBytes.length > 62)
				throw new IllegalStateException(SimilarityMatcher.format("The name '{0}' is too long for writing to structured storage.", name));
			ArrayUtils.copy(nameBytes, 0, buffer, 0, nameBytes.length);
			cbName = nameBytes.length + 2;
		}
		((DataStream) writer.baseStream).write(buffer, 0, 64);
		writer.writeShort((short)cbName);
		writer.writeByte((byte)this.type);
		writer.writeByte((byte)this.colour);
		writer.writeInt((int)(((long)this.leftSibling) & 0xFFFFFFFFL));
		writer.writeInt((int)(((long)this.rightSibling) & 0xFFFFFFFFL));
		writer.writeInt((int)(((long)this.childSibling) & 0xFFFFFFFFL));
		buffer = this.classId.toByteArray();
		((DataStream) writer.baseStream).write(buffer, 0, buffer.length);
		writer.writeInt((int)(((long)this.startSector) & 0xFFFFFFFFL));
		writer.writeLong(this.createdTime);
		writer.writeLong(this.modifiedTime);
		writer.writeInt((int)(((long)this.sizeHigh) & 0xFFFFFFFFL));
		writer.writeInt((int)this.size);
		writer.writeInt(0);
	}

	public DirectoryEntry() {
		this.type = 0;
		this.colour = 1;
		this.leftSibling = -1;
		this.rightSibling = -1;
		this.childSibling = -1;
		this.classId = Guid.EMPTY;
	}
	
	public DirectoryEntry(String name, boolean isRoot, Guid classId) {
		this();
		this.name = name;
		this.type = isRoot ? 5 : 1;
		this.classId = classId;
		this.sizeHigh = isRoot ? -1 : 0;
	}
}
