/*
 * Serves three unrelated jobs through seven untyped fields whose meaning depends on how the
 * instance was built. The static parse reads a font name table, sorts the records by name ID and
 * stores the preferred strings in the fields. The ByteStream constructor loads a structured
 * storage file: the header, the FAT, the mini FAT and then the directory sector chain, after which
 * getRoot lazily walks the directory tree into TextBoxNode objects. The Widget/LayoutContext
 * constructor instead holds canvases, shapes, limits and links, and updateAll runs a layout pass
 * over them as reset, child dependencies, anchors, limits, then link propagation. Calling a method
 * meant for one job on an instance built for another fails its casts at runtime.
 */
package app.text;

import app.font.FontUtils;
import layout.AnchorDependency;
import app.layout.Canvas2;
import layout.Dependency;
import layout.LayoutContext;
import layout.Limit;
import layout.Link;
import app.layout.Paint2;
import app.layout.ShapeModel;
import app.layout.Size;
import app.layout.SpacingInfo;
import layout.Widget;
import css.layout.LayoutLogger;

import java.util.ArrayList;
import java.util.HashMap;

public final class CompoundFile
{
    /**
     * After parse, the preferred full name; in layout use, the owner Widget; after load, the
     * BinaryWriter over the mini FAT.
     */
    public Object widget;

    /**
     * After parse, the PostScript name; in layout use, the LayoutContext whose solver holds the
     * dependencies; after load, the DirectoryTable that buildChains fills.
     */
    public Object container;

    /**
     * After parse, the version name; in layout use, an IndexedMap of Size nodes keyed by int;
     * after load, the ByteStream that all sector reads seek in.
     */
    public Object stream;

    /**
     * After parse, the family name; in layout use, a NamedMap of ShapeModel keyed by keyOf; after
     * load, the StorageHeader.
     */
    public Object entryMap;

    /**
     * After parse, all family names of the chosen platform; in layout use, the list of Limit; in
     * storage use, the mini stream cached by getMiniStream, null until first read.
     */
    public Object buffer;

    /**
     * After parse, all full names of the chosen platform; in layout use, the list of Link; in
     * storage use, the root TextBoxNode, null until getRoot builds it.
     */
    public Object links;

    /**
     * After parse, the subfamily name; in layout use, an empty ArrayList; after load, the
     * BinaryWriter over the FAT that resolves next sectors.
     */
    public Object sectorTable;

    /**
     * Leaves every field null; parse uses it and then fills the fields with strings and string
     * lists.
     */
    public CompoundFile()
    {
    }

    /**
     * Builds the NamedMap key from the outline's target, kind, name and flags joined by hyphens,
     * so register and getEntry find the same shape only when all four match; e.g. values A, 1, x,
     * 0 give A-1-x-0.
     */
    public static String keyOf(Paint2 key)
    {
        return SimilarityMatcher.format("{0}-{1}-{2}-{3}", key.target, key.kind, key.name, key.flags);
    }

    /**
     * Returns the values of records whose platformId equals i, in input order; the result is
     * empty, never null, when none match.
     */
    public static ArrayList<String> collectNames(ArrayList<SchemaItem> entries, int i)
    {
        ArrayList<String> result = new ArrayList<>();

        for (SchemaItem item : entries)
        {
            if (item.platformId == i)
            {
                result.add(item.value);
            }
        }
        return result;
    }

    /**
     * Returns the value of the first record whose languageId is i, or null so that pickName can
     * fall back to the first record.
     */
    public static String findName(ArrayList<SchemaItem> entries, int i)
    {
        for (SchemaItem item : entries)
        {
            if (item.languageId == i)
            {
                return item.value;
            }
        }
        return null;
    }

    // Skips platform 3 / encoding 3 entries when others exist, then prefers the default language.
    public static String pickName(ArrayList<SchemaItem> entries, int i)
    {
        // Only this check is limited to platform i; the choice below runs over all the given
        // records of every platform.
        if (collectNames(entries, i).size() == 0)
        {
            return null;
        }
        ArrayList<SchemaItem> filtered = new ArrayList<>();
        for (SchemaItem item : entries)
        {
            if (item.platformId != 3 || item.encodingId != 3)
            {
                filtered.add(item);
            }
        }
        // When every record is platform 3 / encoding 3 the filtered list is empty, so the original
        // list is kept rather than returning nothing.
        if (filtered.size() != 0)
        {
            entries = filtered;
        }
        String s = null;
        if (entries.size() != 0)
        {
            // Platform 3 asks for language 1033 and platform 1 for language 0; for any other i, or
            // when no record matches, the first remaining record wins. E.g. records with languages
            // 1040 "A" then 1033 "B" and i = 3 give "B".
            if (i == 3)
            {
                s = findName(entries, 1033);
            }
            else if (i == 1)
            {
                s = findName(entries, 0);
            }
            if (s == null)
            {
                s = entries.get(0).value;
            }
        }
        return s;
    }

    /**
     * Tries platforms 3, 1 and 0 in that order and returns the first non-null pick, or null when
     * none of them has a record.
     */
    public static String pickPreferredName(ArrayList<SchemaItem> entries)
    {
        String s = pickName(entries, 3);
        if (s == null)
        {
            s = pickName(entries, 1);
        }
        if (s == null)
        {
            s = pickName(entries, 0);
        }
        return s;
    }

    /**
     * Uses the same platform order as pickPreferredName but returns every value of the first
     * platform that has any, keeping duplicates and input order.
     */
    public static ArrayList<String> pickPreferredNames(ArrayList<SchemaItem> entries)
    {
        ArrayList<String> result = collectNames(entries, 3);
        if (result.size() == 0)
        {
            result = collectNames(entries, 1);
        }
        if (result.size() == 0)
        {
            result = collectNames(entries, 0);
        }
        return result;
    }

    // Reads the font's name table.
    public static CompoundFile parse(FontReader reader)
    {
        // String offsets in the records are relative to this start plus storageOffset, so the
        // position is saved before any field is read.
        long tableStart = reader.input.stream.position();
        if (reader.readShort() != 0)
        {
            throw new IllegalStateException("Unsupported Name table format.");
        }
        int count = reader.readShort();
        int storageOffset = reader.readShort();
        CompoundFile result = new CompoundFile();
        ArrayList<SchemaItem> familyNames = new ArrayList<>();
        ArrayList<SchemaItem> subfamilyNames = new ArrayList<>();
        ArrayList<SchemaItem> fullNames = new ArrayList<>();
        ArrayList<SchemaItem> versionNames = new ArrayList<>();
        ArrayList<SchemaItem> postScriptNames = new ArrayList<>();

        // Every header and record field is masked to an unsigned 16-bit value, so a raw short of
        // -1 counts as 65535 rather than a negative number.
        for (int index = 0; index < (count & 0xffff); ++index)
        {
            int offset = storageOffset & 0xffff;
            int platformId = reader.readShort() & 0xffff;
            int encodingId = reader.readShort() & 0xffff;
            int languageId = reader.readShort() & 0xffff;
            int nameId = reader.readShort() & 0xffff;
            int length = reader.readShort() & 0xffff;
            int stringOffset = reader.readShort() & 0xffff;
            // Records whose platform/encoding pair has no decoder leave s null and are dropped
            // below.
            NameEncoding encoding = NameEncoding.forIds(platformId, encodingId);
            String s = null;
            if (encoding != null)
            {
                // Saves the position in the record array, jumps to the string and then restores
                // the position so the next record header is read in sequence; e.g. table start
                // 1000, storageOffset 78 and stringOffset 10 read from 1088.
                int position = (int) reader.input.stream.position();
                reader.input.stream.seek(tableStart + offset + stringOffset);
                s = encoding.decode(reader.readBytes(length));
                reader.input.stream.seek(position);
            }
            SchemaItem item = null;
            // Empty or undecoded strings produce no item.
            if (NameFilter.isNonEmpty(s))
            {
                item = new SchemaItem();
                item.platformId = platformId;
                item.encodingId = encodingId;
                item.languageId = languageId;
                item.nameId = nameId;
                item.value = s;
            }
            if (item != null)
            {
                // Only name IDs 1, 2, 4, 5 and 6 are kept; records with any other ID are
                // discarded.
                switch (item.nameId)
                {
                    case 1:
                        familyNames.add(item);
                        break;
                    case 2:
                        subfamilyNames.add(item);
                        break;
                    case 4:
                        fullNames.add(item);
                        break;
                    case 5:
                        versionNames.add(item);
                        break;
                    case 6:
                        postScriptNames.add(item);
                        break;
                }
            }
        }

        result.entryMap = pickPreferredName(familyNames);
        result.sectorTable = pickPreferredName(subfamilyNames);
        result.widget = pickPreferredName(fullNames);
        result.container = pickPreferredName(postScriptNames);
        result.stream = pickPreferredName(versionNames);
        result.buffer = pickPreferredNames(familyNames);
        result.links = pickPreferredNames(fullNames);
        // Family, subfamily and full names are required; PostScript and version names may stay
        // null.
        if ((String) result.entryMap == null || (String) result.sectorTable == null || (String) result.widget == null)
        {
            throw new IllegalStateException("Font do not have required names.");
        }
        return result;
    }

    /**
     * Sets up the layout use: empty node and shape maps plus empty limit and link lists, owned by
     * the given widget and context.
     */
    public CompoundFile(Widget owner, LayoutContext context)
    {
        this.widget = owner;
        this.container = context;
        this.stream = new IndexedMap(0);
        this.entryMap = new NamedMap(0);
        this.buffer = new ArrayList();
        this.links = new ArrayList();
        this.sectorTable = new ArrayList();
    }

    /**
     * Sets up the storage use by loading the whole structure from the stream at once.
     */
    public CompoundFile(ByteStream input)
    {
        this.load(input);
    }

    /**
     * Reads the header, the FAT and then the mini FAT, in that order, because each later step
     * needs the earlier one: the mini FAT is read through the FAT, and buildChains follows the
     * directory chain through it.
     */
    public void load(ByteStream input)
    {
        this.stream = input;
        ((ByteStream) this.stream).seek(0L);
        Platform platform = Platform.getInstance();
        DataReader reader = new DataReader((ByteStream) this.stream);
        reader.platform = platform;
        this.entryMap = new StorageHeader(reader);
        this.sectorTable = new BinaryWriter((ByteStream) this.stream, (StorageHeader) this.entryMap);
        ((BinaryWriter) this.sectorTable).readSectors();
        this.checkFat();
        // The mini FAT is read as an ordinary FAT chain from miniFatStart with length sectors
        // times 512; e.g. 2 mini FAT sectors read 1024 bytes.
        ByteSink miniFat = this.readStream(((StorageHeader) this.entryMap).miniFatStart, ((StorageHeader) this.entryMap).miniFatSectorCount * 512, ((StorageHeader) this.entryMap).miniFatSectorCount * 512);
        this.widget = new BinaryWriter(miniFat, 2);
        this.buildChains();
    }

    /**
     * Looks at up to the first 10 FAT entries and throws when all are 0; a FAT with no entries
     * also throws, because the loop never sets the flag.
     */
    public void checkFat()
    {
        int count = Math.min(10, ((BinaryWriter) this.sectorTable).getSectorCount());
        boolean flag = false;

        for (int j = 0; (j & 0xffffffffL) < count; ++j)
        {
            if (((BinaryWriter) this.sectorTable).getNextSector(j) != 0)
            {
                flag = true;
                break;
            }
        }
        if (!flag)
        {
            throw new IllegalStateException("The FAT in the structured storage document seems to be corrupted.");
        }
    }

    /**
     * Reads the mini stream once from the root entry at index 0, using its sizeHigh as start
     * sector and size as length, and caches it in buffer. When the mini FAT has no sectors an
     * empty sink is set first, so no read happens. The result stays null when the root start is
     * -1. The directory table must already be built.
     */
    public ByteSink getMiniStream()
    {
        if (((StorageHeader) this.entryMap).miniFatSectorCount * 512 == 0)
        {
            this.buffer = new ByteSink(0);
        }
        if ((ByteSink) this.buffer == null)
        {
            DirectoryTable table = (DirectoryTable) this.container;
            DirectoryEntry root = table.getEntry(0);
            if (root.sizeHigh != -1)
            {
                this.buffer = this.readStream(root.sizeHigh, (int) root.size, (int) root.size);
            }
        }
        return (ByteSink) this.buffer;
    }

    /**
     * Follows the directory chain from directoryStart through the FAT until the end marker -2,
     * reading four DirectoryEntry records per sector, so entries get indices in chain order, four
     * per sector.
     */
    public void buildChains()
    {
        this.container = new DirectoryTable(4);
        Platform platform = Platform.getInstance();
        DataReader reader = new DataReader((ByteStream) this.stream);
        reader.platform = platform;
        int sector = ((StorageHeader) this.entryMap).directoryStart;
        // Holds every sector already read; if the next sector is one of them the chain loops, and
        // the method throws instead of reading forever. A sector pointing to itself is caught as
        // well.
        HashMap visited = new HashMap();
        while (sector != -2)
        {
            ((ByteStream) this.stream).seek(FontUtils.offsetFromIndex(sector, true));
            for (int j = 0; j < 4; ++j)
            {
                DirectoryTable table = (DirectoryTable) this.container;
                DirectoryEntry entry = new DirectoryEntry(reader);
                ListUtil.addAndGetIndex(table.entries, entry);
            }
            Integer n = sector;
            if (!visited.containsKey(n))
            {
                ObjectUtils.putUnique(visited, n, false);
            }
            sector = ((BinaryWriter) this.sectorTable).getNextSector(sector);
            if (visited.containsKey(sector))
            {
                throw new IllegalStateException("The structured storage file seems to be corrupt. FAT contains cycles.");
            }
        }
    }

    // Walks the directory tree, attaching storages and streams to their parent nodes.
    public void walkTree(DirectoryEntry entry, TextBoxNode parent)
    {
        // flagged marks visited entries, so a corrupt tree that links back to an entry stops at it
        // instead of recursing without end.
        while (!entry.flagged)
        {
            entry.flagged = true;
            // Type 0 ends this sibling walk, types 1 and 5 become nodes and type 2 becomes a
            // stream; any other type throws.
            switch (entry.type)
            {
                case 0:
                    return;
                case 5:
                case 1:
                {
                    TextBoxNode node = new TextBoxNode(entry.classId);
                    // The first type-5 entry becomes the root kept in links, and buildRoot passes
                    // a null parent for it; later type-5 entries and all type-1 entries are added
                    // under parent by name.
                    if (entry.type == 5 && (TextBoxNode) this.links == null)
                    {
                        this.links = node;
                    }
                    else
                    {
                        parent.add(entry.name, node);
                    }
                    DirectoryEntry child = ((DirectoryTable) this.container).resolve(entry, entry.childSibling);
                    if (child != null)
                    {
                        this.walkTree(child, node);
                    }
                    break;
                }
                case 2:
                {
                    int size = (int) entry.size;
                    // Large streams read from the main stream through the FAT in 512-byte sectors,
                    // small ones from the mini stream through the mini FAT in 64-byte sectors.
                    boolean large = ((StorageHeader) this.entryMap).isLargeStream(size);
                    parent.add(entry.name, new CachedBlockStream(large ? (ByteStream) this.stream : this.getMiniStream(), large ? (BinaryWriter) this.sectorTable : (BinaryWriter) this.widget, entry.sizeHigh, size, large ? 512 : 64));
                    break;
                }
                default:
                    throw new IllegalStateException("Unknown type of directory entry in the structured storage.");
            }
            // The left sibling subtree is handled by recursion, while the right sibling is handled
            // by the loop, so only left links and children add recursion depth.
            DirectoryEntry left = ((DirectoryTable) this.container).resolve(entry, entry.leftSibling);
            if (left != null)
            {
                this.walkTree(left, parent);
            }
            entry = ((DirectoryTable) this.container).resolve(entry, entry.rightSibling);
            if (entry == null)
            {
                return;
            }
        }
    }

    /**
     * Copies min(length, limit) bytes into a new sink, following the FAT chain from sector and
     * taking up to 512 bytes per sector; it stops at the end markers -2 or -1 or when no bytes
     * remain. E.g. 1300 bytes are read as 512, 512 and 276. A size below zero or beyond the file
     * length throws first.
     */
    public ByteSink readStream(int sector, int length, int limit)
    {
        int size = Math.min(length, limit);
        ByteStream input = (ByteStream) this.stream;
        if (size < 0 || size > input.length())
        {
            throw new IllegalStateException("The structured storage file seems to be corrupt. Stream size exceeds the file length.");
        }
        ByteSink sink = new ByteSink(size);
        sink.setLength(size);
        int current = sector;
        BinaryWriter fat = (BinaryWriter) this.sectorTable;
        // Starting at the file length ensures the first sector always triggers a seek; after that,
        // the stream only seeks when the next sector does not follow the bytes just read.
        long position = input.length();
        int remaining = size;
        int offset = 0;
        while (current != -2 && current != -1)
        {
            long target = FontUtils.offsetFromIndex(current, true);
            if (position != target)
            {
                input.seek(target);
                position = target;
            }
            if (remaining == 0)
            {
                break;
            }
            int chunk = Math.min(512, remaining);
            input.readBytes(sink.getBuffer(), offset, chunk);
            offset += chunk;
            remaining -= chunk;
            current = fat.getNextSector(current);
            position += chunk;
        }
        return sink;
    }

    /**
     * Builds the tree on first call only; later calls return the cached root.
     */
    public TextBoxNode getRoot()
    {
        if ((TextBoxNode) this.links == null)
        {
            this.buildRoot();
        }
        return (TextBoxNode) this.links;
    }

    /**
     * Starts at directory entry 0 with no parent, so that entry has to be the type-5 root.
     */
    public void buildRoot()
    {
        this.walkTree(((DirectoryTable) this.container).getEntry(0), null);
    }

    public Size getNode(int i)
    {
        return (Size) ((IndexedMap) this.stream).get(i);
    }

    /**
     * Stores a new Size for index i, bound to the owner widget, then returns what the map holds
     * for i.
     */
    public Size createNode(int i)
    {
        ((IndexedMap) this.stream).put(i, new Size(i, (Widget) this.widget), false);
        return (Size) ((IndexedMap) this.stream).get(i);
    }

    /**
     * With flag true, selects shapes of type 22 or 27, and with flag false, all other types; it
     * returns their non-null spacings on which no solver dependency depends yet.
     */
    public ArrayList<Dependency> collectChildren(boolean flag)
    {
        ArrayList<Dependency> result = new ArrayList<>();
        for (ShapeModel shape : (Iterable<ShapeModel>) (Iterable) (NamedMap.ValueView) ((NamedMap) this.entryMap).values())
        {
            int type = shape.getType();
            if (flag == (type == 22 || type == 27))
            {
                SpacingInfo spacing = shape.getSpacing();
                if (spacing != null)
                {
                    boolean found = false;
                    for (Dependency dependency : (ArrayList<Dependency>) ((LayoutContext) this.container).solver.dependencies)
                    {
                        if (dependency.dependsOn(spacing))
                        {
                            found = true;
                            break;
                        }
                    }
                    if (!found)
                    {
                        result.add(spacing);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Matches by reference on link.from, so only links whose source is this exact canvas object
     * are returned.
     */
    public ArrayList<Link> getLinksFor(Canvas2 canvas)
    {
        ArrayList<Link> result = new ArrayList<>();
        for (Link link : (ArrayList<Link>) this.links)
        {
            if (link.from == canvas)
            {
                result.add(link);
            }
        }
        return result;
    }

    public void register(ShapeModel shape)
    {
        ((NamedMap) this.entryMap).put(keyOf(shape.getOutline()), shape, false);
    }

    /**
     * Applies, in solver order, each non-anchor dependency whose target belongs to the owner
     * widget.
     */
    public void applyChildren()
    {
        for (Dependency dependency : (ArrayList<Dependency>) ((LayoutContext) this.container).solver.dependencies)
        {
            if (dependency.target.getOwner() == (Widget) this.widget && !(dependency instanceof AnchorDependency))
            {
                dependency.apply();
            }
        }
    }

    public ShapeModel getEntry(Paint2 key)
    {
        return (ShapeModel) ((NamedMap) this.entryMap).get(keyOf(key));
    }

    /**
     * Every anchor dependency on firstAnchor is applied before any on secondAnchor, whatever their
     * order in the solver list.
     */
    public void applyAnchors()
    {
        for (Dependency dependency : (ArrayList<Dependency>) ((LayoutContext) this.container).solver.dependencies)
        {
            if (dependency.target == ((Widget) this.widget).firstAnchor)
            {
                if (dependency instanceof AnchorDependency)
                {
                    dependency.apply();
                }
            }
        }
        for (Dependency dependency2 : (ArrayList<Dependency>) ((LayoutContext) this.container).solver.dependencies)
        {
            if (dependency2.target == ((Widget) this.widget).secondAnchor)
            {
                if (dependency2 instanceof AnchorDependency)
                {
                    dependency2.apply();
                }
            }
        }
    }

    /**
     * Adds the paragraphs of invisible shapes to the solver before those of visible shapes, so the
     * solver gets them in that order.
     */
    public void applyConstraints()
    {
        Widget owner = (Widget) this.widget;
        LayoutLogger logger = owner.context.logger;
        if (!logger.quiet)
        {
            String s = LayoutLogger.describeBox(owner);
            SimilarityMatcher.format("{0}: Applying parent constraints to children", s);
        }
        for (ShapeModel shape : (Iterable<ShapeModel>) (Iterable) (NamedMap.ValueView) ((NamedMap) this.entryMap).values())
        {
            if (!shape.isVisible())
            {
                ((LayoutContext) this.container).solver.addAll(shape.getParagraphs());
            }
        }
        for (ShapeModel shape : (Iterable<ShapeModel>) (Iterable) (NamedMap.ValueView) ((NamedMap) this.entryMap).values())
        {
            if (shape.isVisible())
            {
                ((LayoutContext) this.container).solver.addAll(shape.getParagraphs());
            }
        }
    }

    /**
     * Clamps a canvas whose size magnitude exceeds its maximum; an infinite maximum means no
     * limit. E.g. size -12 with maximum 10 is set to 10, keeping the maximum's sign.
     */
    public void enforceLimits()
    {
        for (Limit limit : (ArrayList<Limit>) this.buffer)
        {
            boolean within = Float.isInfinite(limit.maximum) || Math.abs(limit.canvas.getSize()) <= Math.abs(limit.maximum);
            if (!within)
            {
                limit.canvas.setSize(limit.maximum);
            }
        }
    }

    // Repeats passes until no link needs adjusting, at most one more time than there are links.
    public void propagate()
    {
        int i = 0;

        while (true)
        {
            boolean stable = true;
            for (Link link : (ArrayList<Link>) this.links)
            {
                // A link holds when its target measure is infinite, or when the source measure is
                // finite and |from| <= |to * factor|. E.g. to 100, factor 0.5 and from 60 fail, so
                // from is set to 50.
                boolean satisfied = Float.isInfinite(link.measure(link.to)) || !Float.isInfinite(link.measure(link.from)) && Math.abs(link.measure(link.from)) <= Math.abs(link.measure(link.to) * link.factor);
                if (!satisfied)
                {
                    if (link.bySize)
                    {
                        link.from.setSize(link.to.getSize() * link.factor);
                    }
                    else
                    {
                        link.from.setExtent(link.to.getExtent() * link.factor);
                    }
                    // Fixedness flows along the link with the value, so a fixed target makes its
                    // source fixed too.
                    if (link.to.isFixed())
                    {
                        link.from.setFixed(true);
                    }
                    stable = false;
                }
            }
            if (stable)
            {
                break;
            }
            ++i;
            // Caps the passes at the link count plus one, so links that keep changing each other
            // cannot loop forever.
            if (i > ((ArrayList) this.links).size())
            {
                break;
            }
        }
    }

    /**
     * Resets first so values from the previous pass are not reused; limits are clamped before
     * propagate so that links start from clamped sizes.
     */
    public void updateAll()
    {
        this.resetAll();
        this.applyChildren();
        this.applyAnchors();
        this.enforceLimits();
        this.propagate();
    }

    /**
     * Resets every canvas in the node map and then every registered shape.
     */
    public void resetAll()
    {
        for (Canvas2 canvas : (Iterable<Canvas2>) (Iterable) (IndexedMap.ValueView) ((IndexedMap) this.stream).values())
        {
            canvas.reset();
        }
        for (ShapeModel shape : (Iterable<ShapeModel>) (Iterable) (NamedMap.ValueView) ((NamedMap) this.entryMap).values())
        {
            shape.reset();
        }
    }

    // Follows links from the chain's last canvas; a chain that closes on its first canvas is invalidated when its factor is below one.
    public void walkChain(ArrayList<Canvas2> chain, float f)
    {
        Canvas2 first = chain.get(0);
        // Takes the chain's last element, the canvas whose outgoing links are followed next.
        Canvas2 last = (Canvas2) androidx.constraintlayout.core.widgets.analyzer.ListFromEnd.get(chain, 1);
        // A one-canvas chain always expands.
        boolean flag = chain.size() == 1;
        if (!flag)
        {
            flag = true;
            // A chain that returns to its first canvas ends here; f is the product of the factors
            // along it, e.g. factors 0.5 and 1.5 give 0.75, so every canvas in it is invalidated.
            if (last == first)
            {
                if (f < 1)
                {
                    for (Canvas2 canvas : chain)
                    {
                        canvas.invalidate();
                    }
                }
                return;
            }
            else
            {
                // If the last canvas also appears at an interior position checked by this loop,
                // expansion stops, so cycles that do not pass through the first canvas end too.
                for (int i = 1; i < chain.size() - 2; ++i) {
                    if (chain.get(i) == last) {
                        flag = false;
                    }
                }
            }
        }
        if (flag)
        {
            for (Link link : this.getLinksFor(last))
            {
                // Appends the target, recurses with the factor multiplied in, then removes it
                // again, so chain always holds just the current path.
                chain.add(link.to);
                this.walkChain(chain, f * link.factor);
                chain.remove(chain.size() - 1);
            }
        }
    }
}
