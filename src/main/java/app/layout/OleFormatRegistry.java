/*
 * Builds, at class load, a static registry of OLE formats that links dotted file extensions,
 * ProgIDs and CLSIDs, and lets callers turn a ProgID into its CLSID. The static block first
 * creates the shared collections and then feeds each known format through register. register
 * appends the entry to allFormats and indexes it by ProgID; when a dotted extension is given, it
 * also indexes the entry by extension and by lowercased CLSID. Each entry object keeps only its
 * ProgID and CLSID. When an entry names an icon extension, register also triggers a one-time load
 * of the shared icon table in OleIconCache.
 */
package app.layout;

import app.font.IconReader;
import app.text.Comparisons;
import app.text.ImageInfo;
import app.text.ImageInfoTypes;
import app.text.KeyedList;
import app.text.ListUtil;
import app.text.NameFilter;
import app.text.ObjectUtils;
import app.text.ResourceLoader;
import app.text.SimilarityMatcher;
import app.text.Holder;
import java.util.ArrayList;
import java.util.HashMap;

public final class OleFormatRegistry {
    public String clsid;
    public String progId;
    /**
     * Every entry passed to register, in registration order, including those without a dotted
     * extension.
     */
    public static ArrayList<OleFormatRegistry> allFormats;
    /**
     * Entries keyed by dotted extension such as ".docx"; only register calls with a non-null
     * dotExtension add here.
     */
    public static KeyedList<OleFormatRegistry> byExtension;
    /**
     * Entries keyed by ProgID; every register call adds one, so entries from registerOleClass are
     * found here too.
     */
    public static KeyedList<OleFormatRegistry> byProgId;
    /**
     * Maps a lowercased CLSID to the first dotted extension registered with it; a later extension
     * sharing that CLSID does not replace it.
     */
    public static HashMap<String, String> extensionByClsid;
    /**
     * Holds the OLE Package entry, assigned near the end of the static block.
     */
    public static OleFormatRegistry packagerFormat;
    
    /**
     * Keeps only progId and clsid from its arguments.
     */
    public OleFormatRegistry(final String dotExtension, final String clsid, final String progId, final String description, final String extension, final int iconIndex) {
        this.progId = progId;
        this.clsid = clsid;
    }

    /**
     * Adds one format to the shared collections, so those collections must already exist; the
     * static block creates them before its first call. A null or empty extension skips the icon
     * step, and a null dotExtension limits the entry to allFormats and byProgId.
     */
    public static void register(final String dotExtension, final String clsid, final String progId, final String description, final String extension, final int iconIndex) {
        if (NameFilter.isNonEmpty(extension)) {
            // The icon table is loaded from resources once, on first use.
            if (OleIconCache.icons == null) {
                // Double-checked locking: the outer null test avoids taking the lock once the
                // table exists, and the inner test stops a thread that waited on the lock from
                // loading the table a second time.
                synchronized (OleIconCache.lock) {
                    if (OleIconCache.icons == null) {
                        OleIconCache.icons = new KeyedList<>(0);
                        for (final String iconName : OleIconCache.iconNames.keySet()) {
                            // Each icon name from OleIconCache.iconNames replaces {0} to form the
                            // resource name, which is opened relative to ResourceAnchor.class and
                            // parsed by IconReader.
                            final String resourceName = SimilarityMatcher.format("Aspose.Words.Resources.OleIcons.{0}.ico", iconName);
                            final KeyedList icons = OleIconCache.icons;
                            final Holder<ImageInfo> imageType = ImageInfoTypes.DEFAULT;
                            icons.set(iconName, IconReader.read(ResourceLoader.open(resourceName, ResourceAnchor.class)), true);
                        }
                    }
                }
            }
            OleIconCache.icons.lookup(extension);
        }
        final OleFormatRegistry registry = new OleFormatRegistry(dotExtension, clsid, progId, description, extension, iconIndex);
        ListUtil.add(OleFormatRegistry.allFormats, registry);
        if (dotExtension != null) {
            OleFormatRegistry.byExtension.set(dotExtension, registry, true);
            // Lowercasing makes CLSIDs that differ only in letter case share one key.
            final String lowerCase = clsid.toLowerCase();
            // Keeps the first extension per CLSID: .doc and .dot share {00020906-...}, and .doc is
            // registered first, so the key maps to ".doc"; likewise .xlsx wins over .xltx, .ppt
            // over .pps and .pptx over .ppsx.
            if (!OleFormatRegistry.extensionByClsid.containsKey(lowerCase)) {
                ObjectUtils.putUnique(OleFormatRegistry.extensionByClsid, lowerCase, dotExtension);
            }
        }
        // Runs for every call, including registerOleClass ones that carry no extension.
        OleFormatRegistry.byProgId.set(progId, registry, true);
    }
    
    /**
     * Returns the CLSID stored with the ProgID's entry, exactly as it was registered and not
     * lowercased; an unknown ProgID yields the string form of Comparisons.EMPTY instead of null.
     */
    public static String getClsid(final String progId) {
        final OleFormatRegistry registry = OleFormatRegistry.byProgId.get(progId);
        if (registry != null) {
            return registry.clsid;
        }
        return Comparisons.EMPTY.toString();
    }
    
    /**
     * Registers a class known only by CLSID and ProgID: with null extensions and icon index 0 it
     * loads no icon and lands only in allFormats and byProgId.
     */
    public static void registerOleClass(final String clsid, final String progId, final String description) {
        register(null, clsid, progId, description, null, 0);
    }
    
    static {
        // These must be created before the first register call below, since register writes to all
        // of them.
        byExtension = new KeyedList<>(0);
        byProgId = new KeyedList<>(0);
        extensionByClsid = new HashMap<String, String>();
        allFormats = new ArrayList<OleFormatRegistry>();
        register(".docx", "{F4754C9B-64F5-4B40-8AF4-679732AC0607}", "Word.Document.12", "Microsoft Word Document", "docx", 4);
        register(".dotx", "{912ABC52-36E2-4714-8E62-A8B73CA5E390}", "Word.Template.12", "Microsoft Word Template", "dotx", 4);
        register(".docm", "{18A06B6B-2F3F-4E2B-A611-52BE631B2D22}", "Word.DocumentMacroEnabled.12", "Microsoft Word Macro-Enabled Document", "docm", 4);
        register(".dotm", "{8A624388-AA27-43E0-89F8-2A12BFF7BCCD}", "Word.TemplateMacroEnabled.12", "Microsoft Word Macro-Enabled Template", "dotm", 4);
        register(".doc", "{00020906-0000-0000-C000-000000000046}", "Word.Document.8", "Microsoft Word 97 - 2003 Document", "doc", 2);
        register(".dot", "{00020906-0000-0000-C000-000000000046}", "Word.Template.8", "Microsoft Word 97 - 2003 Template", "dot", 2);
        register(".xlsx", "{00020830-0000-0000-C000-000000000046}", "Excel.Sheet.12", "Microsoft Excel Worksheet", "xlsx", 4);
        register(".xlsb", "{00020833-0000-0000-C000-000000000046}", "Excel.SheetBinaryMacroEnabled.12", "Microsoft Excel Binary Worksheet", "xlsb", 4);
        register(".xlsm", "{00020832-0000-0000-C000-000000000046}", "Excel.SheetMacroEnabled.12", "Microsoft Excel Macro-Enabled Worksheet", "xlsm", 4);
        register(".xltx", "{00020830-0000-0000-C000-000000000046}", "Excel.Template", "Microsoft Excel Template", "xltx", 4);
        register(".xltm", "{00020832-0000-0000-C000-000000000046}", "Excel.TemplateMacroEnabled", "Microsoft Excel Macro-Enabled Template", "xltm", 4);
        register(".xls", "{00020820-0000-0000-C000-000000000046}", "Excel.Sheet.8", "Microsoft Excel 97-2003 Worksheet", "xls", 2);
        register(".xlt", "{00020820-0000-0000-C000-000000000046}", "Excel.Template.8", "Microsoft Excel Template", "xlt", 2);
        register(".odp", "{C282417B-2662-44B8-8A94-3BFF61C50900}", "PowerPoint.OpenDocumentPresentation.12", "OpenDocument Presentation", "odp", 5);
        register(".ods", "{EABCECDB-CC1C-4A6F-B4E3-7F888A5ADFC8}", "Excel.OpenDocumentSpreadsheet.12", "OpenDocument Spreadsheet", "ods", 5);
        register(".odt", "{1B261B22-AC6A-4E68-A870-AB5080E8687B}", "Word.OpenDocumentText.12", "OpenDocument Text", "odt", 5);
        register(".potx", "{75D01070-1234-44E9-82F6-DB5B39A47C13}", "PowerPoint.Template.12", "Microsoft PowerPoint Template", "potx", 4);
        register(".potm", "{AA14F9C9-62B5-4637-8AC4-8F25BF29D5A7}", "PowerPoint.TemplateMacroEnabled.12", "Microsoft PowerPoint Macro-Enabled Design Template", "potm", 4);
        register(".pptx", "{CF4F55F4-8F87-4D47-80BB-5808164BB3F8}", "PowerPoint.Show.12", "Microsoft PowerPoint Presentation", "pptx", 4);
        register(".pptm", "{DC020317-E6E2-4A62-B9FA-B3EFE16626F4}", "PowerPoint.ShowMacroEnabled.12", "Microsoft PowerPoint Macro-Enabled Presentation", "pptm", 4);
        register(".ppsx", "{CF4F55F4-8F87-4D47-80BB-5808164BB3F8}", "PowerPoint.SlideShow.12", "Microsoft PowerPoint Slide Show", "ppsx", 4);
        register(".ppsm", "{DC020317-E6E2-4A62-B9FA-B3EFE16626F4}", "PowerPoint.SlideShowMacroEnabled.12", "Microsoft PowerPoint Macro-Enabled Slide Show", "ppsm", 4);
        register(".sldx", "{048EB43E-2059-422F-95E0-557DA96038AF}", "PowerPoint.Slide.12", "Microsoft PowerPoint Slide", "sldx", 0);
        register(".sldm", "{3C18EAE4-BC25-4134-B7DF-1ECA1337DDDC}", "PowerPoint.SlideMacroEnabled.12", "Microsoft PowerPoint Macro-Enabled Slide", "sldx", 0);
        register(".ppt", "{64818D10-4F9B-11CF-86EA-00AA00B929E8}", "PowerPoint.Show.8", "Microsoft PowerPoint 97-2003 Presentation", "ppt", 2);
        register(".pot", "{64818D11-4F9B-11CF-86EA-00AA00B929E8}", "PowerPoint.Template.8", "Microsoft PowerPoint 97-2003 Template", "pot", 2);
        register(".pps", "{64818D10-4F9B-11CF-86EA-00AA00B929E8}", "PowerPoint.SlideShow.8", "Microsoft PowerPoint 97-2003 Slide Show", "pps", 2);
        register(".pdf", "{B801CA65-A1FC-11D0-85AD-444553540000}", "AcroExch.Document.7", "Adobe Acrobat Document", "pdf", 3);
        // .dwg passes a null icon extension, so it skips the icon lookup but is still indexed by
        // extension and by CLSID.
        register(".dwg", "{6a221957-2d85-42a7-8e19-be33950d1deb}", "AutoCAD.Drawing.19", "Autodesk AutoCAD Document", null, 3);
        register(".bmp", "{0003000A-0000-0000-C000-000000000046}", "PBrush", "Bitmap Image", "bmp", 1);
        register(".vsd", "{00021A14-0000-0000-C000-000000000046}", "Visio.Drawing.11", "Microsoft Visio Document", "vsd", 2);
        register(".vsdx", "{00021a15-0000-0000-c000-000000000046}", "Visio.Drawing.15", "Microsoft Visio Document", "vsd", 4);
        register(".mpp", "{74b78f3a-c8c8-11d1-be11-00c04fb6faf1}", "MSProject.Project.9", "Microsoft Project 9.0", "mpp", 2);
        register(".html", "{25336920-03F9-11CF-8FD0-00AA00686F13}", "htmlfile", "HTML Document", "html", 0);
        // Every register and registerOleClass call from here on passes no dotted extension, so
        // those entries are reachable only through allFormats and byProgId.
        register(null, "{0002ce02-0000-0000-c000-000000000046}", "Equation.3", "Microsoft Equation 3.0", null, 6);
        register(null, "{e4c18d40-1cd5-101c-b325-00aa001f3168}", "OrgPlusWOPX.4", "Organization Chart Add-in for Microsoft Office", "xls", 2);
        register(null, "{64818D11-4F9B-11CF-86EA-00AA00B929E8}", "PowerPoint.Slide.8", "Microsoft PowerPoint 97-2003 Slide", "ppt", 2);
        registerOleClass("{00030007-0000-0000-C000-000000000046}", "MSDraw", "Microsoft Word Picture");
        registerOleClass("{0003000B-0000-0000-C000-000000000046}", "Equation", "Microsoft Equation 2.0");
        registerOleClass("{0003000D-0000-0000-C000-000000000046}", "SoundRec", "");
        registerOleClass("{0003000E-0000-0000-C000-000000000046}", "MPlayer", "");
        registerOleClass("{0004c8d8-0000-0000-c000-000000000046}", "WPGraphic21", "");
        registerOleClass("{EA7BAE70-FB3B-11CD-A903-00AA00510EA3}", "PowerPoint.Show.7", "");
        registerOleClass("{EA7BAE71-FB3B-11CD-A903-00AA00510EA3}", "PowerPoint.Slide.7", "");
        registerOleClass("{64818D10-4F9B-11CF-86EA-00AA00B929E8}", "PowerPoint.Wizard.8", "");
        registerOleClass("{00020900-0000-0000-C000-000000000046}", "Word.Document.6", "");
        registerOleClass("{00020901-0000-0000-C000-000000000046}", "Word.Picture.6", "");
        registerOleClass("{00020907-0000-0000-C000-000000000046}", "Word.Picture.8", "");
        registerOleClass("{00020906-0000-0000-C000-000000000046}", "Word.RTF.8", "");
        registerOleClass("{00024500-0000-0000-C000-000000000046}", "Excel.Application.12", "");
        registerOleClass("{00020811-0000-0000-C000-000000000046}", "Excel.Chart.5", "");
        register(null, "{00020821-0000-0000-C000-000000000046}", "Excel.Chart.8", "Microsoft Excel Chart", "xls", 2);
        registerOleClass("{00020832-0000-0000-C000-000000000046}", "Excel.CSV", "");
        registerOleClass("{00020810-0000-0000-C000-000000000046}", "Excel.Sheet.5", "");
        registerOleClass("{D3E34B21-9D75-101A-8C3D-00AA001A1652}", "Paint.Picture", "");
        registerOleClass("{448BB771-CFE2-47C4-BCDF-1FBF378E202C}", "opendocument.DrawDocument.1", "");
        // This object is kept only in packagerFormat; the next line registers a second, separate
        // Package entry in the collections.
        OleFormatRegistry.packagerFormat = new OleFormatRegistry(null, "0003000c-0000-0000-c000-000000000046", "Package", "OLE Package", "packager", 0);
        register(null, "0003000c-0000-0000-c000-000000000046", "Package", "OLE Package", "packager", 0);
    }
}
