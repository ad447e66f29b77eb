/*
 * Holds a font description: names, data bytes that toSettings reads as a Panose, extra range
 * bytes, an index, ordering fields and a grid of embedded font entries kept in a BoxWrapper.
 * resolveCodepage derives a code page from the index or the names, and toSettings packs the fields
 * into a FontRequest. mergeFrom fills unset fields and empty grid slots from another description.
 * Grid rows are picked by a row number and columns by decodeFlags. copy duplicates the byte arrays
 * and entry rows but shares the entries themselves.
 */
package app.layout;

import app.text.Charsets;
import app.text.CodePageRange;
import app.text.FontRequest;
import app.text.HorizontalMetrics;
import app.text.Panose;
import app.text.NameFilter;
import app.text.Platform;
import app.text.RenderHint;
import app.text.TreeNode;
import app.text.UnicodeRanges;
import java.util.Objects;

/**
 * Describes a font and its embedded font entries.
 */
public class StyleInfo implements Cloneable
{
    public String name;

    public String sourceName;

    public BoxWrapper tree;

    public boolean enabled;

    public String value;

    public byte[] data, extra;

    /**
     * -1 means not indexed. Any other value is returned directly by resolveCodepage and clears
     * sourceName when set through setIndex.
     */
    public int index;

    public int order, priority, level;

    /** The font's pitch and generic family, by the codes of FontEnums (StyleWriter writes them). */
    public int pitch, genericFamily;

    public int resolveCodepage()
    {
        // Tries, in order: the index, a name lookup on sourceName, the code page of a Platform
        // named by sourceName, and finally a guess from name. A final -1 becomes 0.
        if (isIndexed())
        {
            return index;
        }

        String font = sourceName;
        String style = name;

        String[] charsetNames = Charsets.names;

        int codepage;

        if (NameFilter.hasText(font))
        {
            codepage = Charsets.byName.lookup(font);

            if (HorizontalMetrics.isUnset(codepage))
            {
                Platform platform = null;

                // A name that Platform.forName rejects is treated like no platform, so the lookup
                // falls through to -1.
                try
                {
                    platform = Platform.forName(font);
                }
                catch (IllegalArgumentException e)
                {
                }

                if (platform != null)
                {
                    int encoding = platform.getCodePage();
                    codepage = Charsets.byCodePage.lookup(encoding);
                    // Code pages that RenderHint reports as wide become 0, which also stops the
                    // fallback to name.
                    if (RenderHint.isWide(codepage))
                    {
                        codepage = 0;
                    }
                }
                else
                {
                    codepage = -1;
                }
            }
        }
        else
        {
            codepage = -1;
        }

        if (codepage == -1)
        {
            codepage = Charsets.forFontName(style);
        }

        return (codepage == -1) ? 0 : codepage;
    }

    public static int decodeFlags(int flags)
    {
        // Keeps only bits 0 and 1, so the result equals flags & 3: flags 6 gives 2 and flags 7
        // gives 3.
        if ((flags & 0x2) != 0 && (flags & 0x1) != 0)
        {
            return 3;
        }
        else if ((flags & 0x2) != 0)
        {
            return 2;
        }
        else if ((flags & 0x1) != 0)
        {
            return 1;
        }

        return 0;
    }

    public final boolean hasEntries(int flags)
    {
        // getEntries uses flags directly as a row number, unlike getNodeAt and getEntryAt, which
        // decode it into a column.
        EmbeddedFont[] entries = getEntries(flags);
        int count = 0;
        if (entries != null)
        {
            for (EmbeddedFont entry : entries)
            {
                if (entry != null)
                {
                    count++;
                }
            }
        }
        // A row holding only null slots, or a missing tree, counts as empty.
        return count != 0;
    }

    public final TreeNode getNodeAt(int flags)
    {
        if (tree == null)
        {
            return null;
        }

        int index = decodeFlags(flags);
        tree.buildNodes();
        return ((TreeNode[])tree.nodes)[index];
    }

    public final EmbeddedFont getEntryAt(int flags)
    {
        if (tree == null)
        {
            return null;
        }

        int index = decodeFlags(flags);

        // Row 1 is tried before row 0 for the decoded column, and an entry without data is skipped
        // as if absent.
        EmbeddedFont entry = tree.getEntry(1, index);
        if (entry != null && entry.data != null)
        {
            return entry;
        }

        entry = tree.getEntry(0, index);
        if (entry != null && entry.data != null)
        {
            return entry;
        }

        return null;
    }

    public final EmbeddedFont[] getEntries(int flags)
    {
        BoxWrapper tree = this.tree;

        if (tree == null)
        {
            return null;
        }

        return ((EmbeddedFont[][])tree.entries)[flags];
    }

    public final void addEntry(byte[] data, int codepage, int index, boolean isSubstituted)
    {
        if (tree == null)
        {
            // The entry grid is created on first use, so a description with no entries keeps tree
            // null.
            tree = new BoxWrapper(9);
        }

        BoxWrapper node = tree;
        EmbeddedFont entry = new EmbeddedFont(data, codepage, index, isSubstituted);
        ((EmbeddedFont[][])node.entries)[entry.faceIndex][entry.glyphCount] = entry;
        // The slot comes from the new entry's faceIndex and glyphCount and replaces any entry
        // already there. invalidate follows each change to the grid, here and in mergeFrom and
        // copy.
        node.invalidate();
    }

    public final boolean isIndexed()
    {
        return index != -1;
    }

    public StyleInfo()
    {
        // Defaults are enabled and not indexed, with an empty value that mergeFrom treats as
        // unset.
        enabled = true;
        index = -1;

        this.name = "";
        this.value = "";
    }

    public StyleInfo(String name)
    {
        this();
        this.setName(name);
    }

    public final void mergeFrom(StyleInfo b)
    {
        NameFilter.compare(name, b.name);

        // Each zero or empty field takes b's value, and fields already set keep their own.
        if (priority == 0)
        {
            priority = b.priority;
        }

        if ("".equals(value))
        {
            value = b.value;
        }

        if (order == 0)
        {
            order = b.order;
        }

        if (level == 0)
        {
            level = b.level;
        }

        // enabled ends true only if both descriptions were true, since a false value is never
        // overwritten.
        if (enabled)
        {
            enabled = b.enabled;
        }

        // The index and sourceName move together, and only when this description has no index (or
        // index 0) and no sourceName text.
        if (!isIndexed() || index == 0)
        {
            if (!NameFilter.hasText(sourceName))
            {
                index = b.index;
                sourceName = b.sourceName;
            }
        }

        if (data == null)
        {
            // data and extra are taken from b by reference, not copied.
            data = b.data;
        }

        if (extra == null)
        {
            extra = b.extra;
        }

        // The writer starts from the current extra bytes and writes b's resolved code page and
        // then this index; extra is replaced by the writer's buffer.
        ByteWriter writer = new ByteWriter(extra);
        writer.write(b.resolveCodepage());
        writer.write(index);

        extra = writer.buffer;

        if (b.tree == null)
        {
            return;
        }

        if (tree == null)
        {
            tree = new BoxWrapper(9);
        }

        BoxWrapper tree = this.tree;
        BoxWrapper source = b.tree;

        // Merges rows 0 and 1, columns 0 to 3, of b's grid. b's entry wins when the slot is empty,
        // or when the existing entry includes hints and b's does not, so entries without hints are
        // preferred.
        for (int codepage = 0; codepage < 2; codepage++)
        {
            EmbeddedFont[] entries = ((EmbeddedFont[][])source.entries)[codepage];

            for (int i = 0; i < 4; i++)
            {
                EmbeddedFont entry = entries[i];
                if (entry != null)
                {
                    EmbeddedFont existing = ((EmbeddedFont[][])tree.entries)[codepage][i];
                    if (existing == null || (existing.includeHints && !entry.includeHints))
                    {
                        ((EmbeddedFont[][])tree.entries)[codepage][i] = entry;
                    }
                }
            }
        }

        tree.invalidate();
    }

    public void setValue(String value)
    {
        Objects.requireNonNull(value, "value");
        this.value = value;
    }

    public void setIndex(int value)
    {
        index = value;
        if (isIndexed())
        {
            // An index makes sourceName unnecessary, so it is cleared. Setting -1 leaves
            // sourceName unchanged.
            sourceName = null;
        }
    }

    public final void setName(String name)
    {
        Objects.requireNonNull(name, "name");
        this.name = name;
    }

    public void setData(byte[] value)
    {
        // data must be exactly 10 bytes, and a null array fails when its length is read.
        if (value.length != 10)
        {
            throw new IllegalArgumentException("Incorrect array length.");
        }
        data = value;
    }

    public final FontRequest toSettings()
    {
        Panose hdrField = new Panose(data);
        // Without extra bytes, both range sets fall back to their EMPTY values.
        UnicodeRanges libField = (extra == null) ? UnicodeRanges.EMPTY : new UnicodeRanges(extra);
        CodePageRange objField = (extra == null) ? CodePageRange.EMPTY : new CodePageRange(extra);

        int i = this.order;
        int g;

        // order passes through only for 1 to 5, and priority only for 1 or 2. Anything else,
        // including negative values, becomes 0.
        switch (i)
        {
            case 1:
                g = 1;
                break;
            case 2:
                g = 2;
                break;
            case 3:
                g = 3;
                break;
            case 4:
                g = 4;
                break;
            case 5:
                g = 5;
                break;
            default:
                g = 0;
        }

        i = this.priority;
        int freq;

        switch (i)
        {
            case 1:
                freq = 1;
                break;
            case 2:
                freq = 2;
                break;
            default:
                freq = 0;
        }

        return new FontRequest(hdrField, libField, objField, g, freq, this.index, this.level);
    }

    public final StyleInfo copy()
    {
        StyleInfo clone;
        try
        {
            // Object.clone copies fields shallowly, so the tree and byte arrays are replaced below
            // to keep the copy independent.
            Object obj = clone();
            clone = (StyleInfo)obj;
        }
        catch (CloneNotSupportedException e)
        {
            throw new IllegalStateException(e);
        }

        BoxWrapper tree = this.tree;
        if (tree != null)
        {
            BoxWrapper node = new BoxWrapper(9);
            // Each row array is copied, but the EmbeddedFont objects in it stay shared with this
            // description.
            for (int i = 0; i < ((EmbeddedFont[][])tree.entries).length; i++)
            {
                EmbeddedFont[] entries = ((EmbeddedFont[][])tree.entries)[i];
                EmbeddedFont[] obj2 = new EmbeddedFont[entries.length];
                System.arraycopy(entries, 0, obj2, 0, entries.length);
                ((EmbeddedFont[][])node.entries)[i] = obj2;
            }

            node.invalidate();
            clone.tree = node;
        }

        if (data != null)
        {
            clone.data = (byte[])data.clone();
        }

        if (extra != null)
        {
            clone.extra = (byte[])extra.clone();
        }

        return clone;
    }

    public final boolean hasAnyEntry()
    {
        // Row 1 is checked before row 0, matching the preference in getEntryAt and
        // getFirstEntries.
        if (hasEntries(1))
        {
            return true;
        }
        else if (hasEntries(0))
        {
            return true;
        }

        return false;
    }

    /**
     * Gets the embedded font entries, preferring row 1 over row 0.
     *
     * @return The array of {@link EmbeddedFont} objects, or null if both rows are empty.
     */
    public final EmbeddedFont[] getFirstEntries()
    {
        if (hasEntries(1))
        {
            return getEntries(1);
        }
        else if (hasEntries(0))
        {
            return getEntries(0);
        }

        return null;
    }
}
