package app.text;

/**
 * The 512-byte header at the start of a structured storage file: where the directory, the FAT,
 * the mini FAT and the DIFAT start and how many sectors they take.
 */
public final class StorageHeader {
    public byte[] signature;
    public Guid classId;
    public int minorVersion;
    public int majorVersion;
    public int byteOrder;
    public int sectorShift;
    public int miniSectorShift;
    public int directorySectorCount;
    public int fatSectorCount;
    public int directoryStart;
    public int transactionSignature;
    /** Streams shorter than this many bytes live in the mini stream. */
    public int miniStreamCutoff;
    public int miniFatStart;
    public int miniFatSectorCount;
    public int difatStart;
    public int difatSectorCount;
    /** The first 109 FAT sector numbers, kept in the header itself. */
    public int[] difat = new int[109];

    /** Reads the header from the reader's current position, field by field in file order. */
    public StorageHeader(DataReader reader) {
        this.signature = reader.readBytes(8);
        this.classId = new Guid(reader.readBytes(16));
        this.minorVersion = reader.readUnsignedShort();
        this.majorVersion = reader.readUnsignedShort();
        this.byteOrder = reader.readUnsignedShort();
        this.sectorShift = reader.readUnsignedShort();
        this.miniSectorShift = reader.readUnsignedShort();
        reader.readBytes(6);
        this.directorySectorCount = reader.readInt();
        this.fatSectorCount = reader.readInt();
        this.directoryStart = reader.readInt();
        this.transactionSignature = reader.readInt();
        this.miniStreamCutoff = reader.readInt();
        this.miniFatStart = reader.readInt();
        this.miniFatSectorCount = reader.readInt();
        this.difatStart = reader.readInt();
        this.difatSectorCount = reader.readInt();
        for (int i = 0; i < this.difat.length; i++) {
            this.difat[i] = reader.readInt();
        }
    }

    /** True when a stream of size bytes is kept in regular sectors rather than the mini stream. */
    public boolean isLargeStream(int size) {
        return (size & 0xFFFFFFFFL) >= (this.miniStreamCutoff & 0xFFFFFFFFL);
    }
}
