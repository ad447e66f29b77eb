/*
 * Base for several renderers and serializers that share two untyped slots, which a constructor or
 * a setup method fills before the dependent calls run. Static factories pick a metafile renderer
 * by type and a section iterator by a paragraph flag. Mail-merge settings are written as XML:
 * writeMailMerge sets the slots, then calls writeDataSource, which calls writeFieldMapData for
 * each mapping, and overridable hooks run in between. Field characters are tracked with two
 * stacks, open FieldChars in cache and a nesting level in source, so that hyperlink fields go to
 * handleFieldChar and all others to writeFieldText. Other paths cache shapes in a map, rasterize
 * metafiles when vector output is not possible, and choose table border styles.
 */
package app.text;

import android.graphics.Bitmap;

import app.font.Crypto;
import app.font.FontUtils;
import app.font.PathUtils;
import app.layout.AttributeSet2;
import app.layout.BlockNode;
import app.layout.ChainWalker;
import app.layout.CharacterProperties;
import app.layout.ChartPart;
import app.layout.DocumentField;
import app.layout.DocumentModel;
import app.layout.DocumentPackage;
import app.layout.DrawingShape;
import app.layout.FieldBase;
import app.layout.FieldChar;
import app.layout.FieldMapData;
import app.layout.HyperlinkInfo;
import app.layout.IteratorCursor;
import app.layout.LayoutNode;
import app.layout.LinkNode;
import app.layout.ListCollection;
import app.layout.ListDefinition;
import app.layout.MailMergeData;
import app.layout.MiniSectorTable;
import app.layout.Owner;
import app.layout.PartContent;
import app.layout.PartReference;
import app.layout.PictureData;
import app.layout.PropertyHolder;
import app.layout.RecordSource;
import app.layout.RenderSettings;
import app.layout.SectionContext;
import app.layout.SectionProperties;
import app.layout.ShapeEntry;
import app.layout.ShapeFrame;
import app.layout.ShapeNode;
import app.layout.ShapeProperties;
import app.layout.ShapeRegistry;
import app.layout.StateHolder;
import app.layout.TextDefaults;
import app.layout.XmlWriter;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;

/**
 * source and cache are untyped slots whose meaning depends on the constructor or on the method
 * that last set them. Every method casts them to the type it expects, so calling a method against
 * the wrong setup throws ClassCastException. Its hooks do nothing (null, false or 0) unless a
 * subclass overrides them.
 */
public abstract class DocumentRenderer {
    public Object source;
    public Object cache;

    /**
     * Only kind 10 sets up the field-tracking stacks that processFieldChar, currentField and
     * currentLevel need. Any other kind leaves both slots null.
     */
    public DocumentRenderer(int kind) {
        if (kind == 10) {
            cache = new ObjectStack<FieldChar>();
            source = new ObjectStack<Integer>();
        }
    }

    /**
     * Types 1 and 2 share a MetafileRenderer with variant 0, type 3 uses variant 1, types 4 and 5
     * get their own renderers, and any other type throws.
     */
    public static DocumentRenderer createForMetafile(Metafile metafile, MetafileContext context) {
        int type = metafile.type;
        switch (type) {
            case 1:
            case 2:
                return new MetafileRenderer(metafile, context, 0);
            case 3:
                return new MetafileRenderer(metafile, context, 1);
            case 4:
                return new RenderContext(metafile, context);
            case 5:
                return new ExtendedMetafileRenderer(metafile, context);
            default:
                throw new IllegalStateException("Unknown metafile type.");
        }
    }

    /**
     * The italic flag of the section's paragraph defaults decides the walker: IteratorCursor when
     * it is set, ChainWalker otherwise.
     */
    public static BoxIterator createForSection(BlockNode section) {
        SectionProperties sectionProps = (SectionProperties) section.properties;
        TextDefaults paraProps = (TextDefaults) ((PropertyHolder) sectionProps.holder).defaults;
        boolean continuous = paraProps.italic;
        if (continuous) {
            return new IteratorCursor(section);
        }
        return new ChainWalker(section);
    }

    public void writeMailMergeFooter(CharacterProperties props) {}

    public void setFontName(String name) {}

    public int addBitmap(Bitmap bitmap) {
        return 0;
    }

    public void setFontColor(String color) {}

    public void writeDataSourceHeader(CharacterProperties props) {}

    public void setFontSize(String size) {}

    public ShapeGroup passThrough(ShapeGroup shape) {
        return null;
    }

    public ShapeGroup visitRoot(ShapeGroup shape) {
        return null;
    }

    public void setStyle(int style) {}

    public String decodeText(byte[] data, int offset, int length, boolean flag) {

        return null;

    }

    /**
     * Multiplies by the picture's scale, converts with toPixels96, and narrows to int through
     * NumberUtil.toInt. source must hold a PictureData.
     */
    public int toPoints(double value) {
        return NumberUtil.toInt(app.font.DataLabel.toPixels96(value * ((PictureData) source).getScale()));
    }

    /**
     * Reads the text of the part referenced by the chart part; "0" counts as no value.
     */
    public String readFieldValue() {
        PartReference fieldContent = findChartPart();
        if (fieldContent == null) {
            return null;
        }
        // The chart part's fontFamily value names the part to read. Unlike findChartPart, which
        // asks for type "chart", this lookup passes no type.
        PartContent dataSource = (PartContent) ((DocumentPackage) cache).findPart(fieldContent.fontFamily, null);
        if (dataSource == null) {
            return null;
        }
        String v = dataSource.readText((DocumentPackage) cache);
        return "0".equals(v) ? null : v;
    }

    /**
     * source must hold the part name as a String and cache the DocumentPackage. A missing part or
     * a part of another type leads the callers to null.
     */
    public ChartPart findChartPart() {
        return (ChartPart) ((DocumentPackage) cache).findPart((String) source, "chart");
    }

    public boolean isSimple() {

        return false;

    }

    public boolean isReady() {

        return false;

    }

    public boolean isActive() {
        PictureData inst = (PictureData) source;
        return inst.getState() == 0;
    }

    /**
     * Reads the single nesting counter that replaceLevel keeps and returns 0 on an empty stack, so
     * isInField is false before any field begins.
     */
    public int currentLevel() {
        if (((ObjectStack) source).size() > 0) {
            return (Integer) ((ObjectStack) source).peek();
        } else {
            return 0;
        }
    }

    /**
     * Returns the innermost open field char (a begin or a separator), or null when no field is
     * open.
     */
    public FieldChar currentField() {
        if (((ObjectStack) cache).size() == 0) {
            return null;
        }
        return (FieldChar) ((ObjectStack) cache).peek();
    }

    public DocumentRenderer(Owner source, Map cache) {
        this.source = source;
        this.cache = cache;
    }

    /**
     * Fixes the size at 96 and the background at ColorValue.EMPTY.
     */
    public byte[] renderToPng(ShapeGroup shape) {
        return renderToBytes(shape, 96.0f, ColorValue.EMPTY);
    }

    /**
     * Resolution and settings come from the PictureData in source, and the source bounds from
     * computeTransform. All of them go to Crypto.render together with a new Renderer.
     */
    public byte[] renderToBytes(
            ShapeGroup shape, float sizePx, ColorValue background) {
        PictureData picture = (PictureData) source;
        int resolution = picture.resolution;
        RenderSettings config = picture.getSettings();
        Bounds srcLocation = computeTransform();
        return Crypto.render(shape, sizePx, background, resolution, new Renderer(config), srcLocation);
    }

    /**
     * After this call, processUntilLevel and currentValue read cache as GlyphData, while
     * emitRecordAt receives the record held in source.
     */
    public void initCursor(RecordSource record, MiniSectorTable table, int index) {
        source = record;
        cache = table.cursorAt(index);
    }

    /**
     * Records the level on the numbering context before the lookup. Through writeEntry and
     * registerIndex, only the first value registered under a mapped list id is kept.
     */
    public void registerNumbering(int level) {
        ((NumberingContext) source).markUsed(level);
        ListCollection lists = ((NumberingContext) source).document.lists;
        ListDefinition entry = lists.find(level);
        // fall back to the table's default entry
        writeEntry((entry == null ? (ListDefinition) lists.defaultEntry : entry).listId, level);
    }

    /**
     * Created lazily on first use, and later calls return the same instance until cache is
     * reassigned.
     */
    public BoundsCalculator getOrCreateState() {
        if ((BoundsCalculator) cache == null) {
            cache = new BoundsCalculator(false, false);
        }
        return (BoundsCalculator) cache;
    }

    public int currentValue() {
        return ((GlyphData) cache).current;
    }

    public void setSource(ContentSource source) {
        this.source = source;
    }

    public void emitRecordAt(RecordSource record, int index) {}

    public boolean isEmpty() {

        return false;

    }

    public void writeFieldText(FieldChar fieldChar, String label) {}

    /**
     * Wraps the single value in a one-element array for registerIndex.
     */
    public void writeEntry(int key, int value) {
        registerIndex(key, new int[] { value });
    }

    /**
     * Depth-first: children are removed from the cache map before their parent, and children that
     * are not DrawingShapes are neither visited nor removed.
     */
    public void releaseShape(DrawingShape shape) {
        if (shape.hasChildren()) {
            for (int i = 0; i < shape.getChildren().getCount(); i++) {
                ShapeNode child = shape.getChildren().get(i);
                DrawingShape childShape = child instanceof DrawingShape ? (DrawingShape) child : null;
                if (childShape != null) {
                    releaseShape(childShape);
                }
            }
        }
        app.base.Maps.remove((Map) cache, shape);
    }

    /**
     * Expects source to hold MailMergeData and cache a SectionContext, as writeMailMerge leaves
     * them. Children are written in a fixed order, with the font-name, header and footer hooks at
     * their places.
     */
    public void writeDataSource() {
        SectionContext sc = (SectionContext) cache;
        XmlWriter w = sc.getWriter();

        w.writeStartElement("w:odso");
        CharacterProperties ds = ((MailMergeData) source).odso;

        // UDL
        w.writeNonEmptyVal("w:udl", ds.description);

        // table name
        w.writeNonEmptyVal("w:table", ds.fontFamily);

        setFontName(ds.fontName);

        // column delimiter
        char sep = ds.separator;
        // '\0' means no delimiter. Any other char is written as its integer code, so a comma
        // becomes 44.
        if (sep != '\0') {
            w.writeIntVal("w:colDelim", sep);
        }

        writeDataSourceHeader(ds);

        // field mappings, one <w:fieldMapData> each
        for (FieldMapData fm : (Iterable<FieldMapData>) (Iterable) ds.primaryList) {
            writeFieldMapData(fm, w);
        }

        writeMailMergeFooter(ds);

        w.writeEndElement(false);
    }

    /**
     * An empty settings object returns before the slots are touched. Otherwise the slots are
     * replaced, which changes what every later call on this instance casts them to.
     */
    public void writeMailMerge(MailMergeData mm, SectionContext sc) {
        // nothing to write for empty settings
        if (mm.isEmpty()) return;

        // attach state
        source = mm;
        cache = sc;

        XmlWriter w = sc.getWriter();
        w.writeStartElement("w:mailMerge");

        int mt = ((MailMergeData) source).mainDocumentType;
        // isDocx selects the camel-case value names and otherwise the hyphenated ones; for example
        // type 2 gives "mailingLabels" or "mailing-labels". Only the single-bit values 1 to 32 are
        // accepted.
        boolean strict = sc.isDocx();
        String mainType;
        switch (mt) {
            case 1:
                mainType = strict ? "formLetters" : "form-letters";
                break;
            case 2:
                mainType = strict ? "mailingLabels" : "mailing-labels";
                break;
            case 4:
                mainType = "envelopes";
                break;
            case 8:
                mainType = "catalog";
                break;
            case 16:
                mainType = "email";
                break;
            case 32:
                mainType = "fax";
                break;
            default:
                throw new IllegalStateException("Unknown mail merge main document type.");
        }
        if (!NameFilter.hasText(mainType)) {
            throw new IllegalStateException("Attempted to write a null or empty value, but it is required according to the schema.");
        }

        w.writeNonEmptyVal("w:mainDocumentType", mainType);
        w.writeFlagIfSet("w:linkToQuery", ((MailMergeData) source).linkToQuery);

        // Values 0 to 5 are accepted and anything else throws. Each value has one name in docx
        // mode and another otherwise; for example 2 gives "spreadsheet" or "Excel".
        int dataType = ((MailMergeData) source).dataType;
        boolean strictType = sc.isDocx();
        String dt;
        switch (dataType) {
            case 0:
                dt = strictType ? "textFile" : "file";
                break;
            case 1:
                dt = strictType ? "database" : "Access";
                break;
            case 2:
                dt = strictType ? "spreadsheet" : "Excel";
                break;
            case 3:
                dt = strictType ? "query" : "QT";
                break;
            case 4:
                dt = strictType ? "odbc" : "ODBC";
                break;
            case 5:
                dt = strictType ? "native" : "ODSO";
                break;
            default:
                throw new IllegalStateException("Unknown mail merge data source type.");
        }
        if (!NameFilter.hasText(dt)) {
            throw new IllegalStateException("Attempted to write a null or empty value, but it is required according to the schema.");
        }
        w.writeNonEmptyVal("w:dataType", dt);

        w.writeOptionalVal("w:connectString", ((MailMergeData) source).connectString);
        w.writeNonEmptyVal("w:query", ((MailMergeData) source).query);

        setFontColor(((MailMergeData) source).dataSource);
        setFontSize(((MailMergeData) source).headerSource);
        w.writeFlagIfSet("w:doNotSuppressBlankLines", ((MailMergeData) source).doNotSuppressBlankLines);

        // Mapping as the branches run: 1 gives "printer", 2 gives "email", 4 gives "fax", and 0, 3
        // and any other value give an empty string.
        int dst = ((MailMergeData) source).destination;
        boolean strictDst = sc.isDocx();
        // a value of 4 keeps the "fax" default
        String dst1 = "fax";
        if (dst != 0) {
            if (dst == 0) {
                dst1 = strictDst ? "newDocument" : "new-document";
            } else if (dst == 1) {
                dst1 = "printer";
            } else if (dst == 2) {
                dst1 = "email";
            } else if (dst != 4) {
                dst1 = "";
            }
        } else {
            dst1 = "";
        }
        w.writeNonEmptyVal("w:destination", dst1);

        w.writeNonEmptyVal("w:addressFieldName", ((MailMergeData) source).addressFieldName);
        w.writeNonEmptyVal("w:mailSubject", ((MailMergeData) source).mailSubject);
        w.writeFlagIfSet("w:mailAsAttachment", ((MailMergeData) source).mailAsAttachment);
        w.writeFlagIfSet("w:viewMergedData", ((MailMergeData) source).viewMergedData);

        // activeRecord is written only when non-zero and checkErrors only when it differs from 2,
        // so those two values are left out of the output.
        int a = ((MailMergeData) source).activeRecord;
        if (a != 0) {
            w.writeIntVal("w:activeRecord", a);
        }
        int chk = ((MailMergeData) source).checkErrors;
        if (chk != 2) {
            w.writeIntVal("w:checkErrors", chk);
        }
        // data source block
        writeDataSource();

        w.writeEndElement(false);
    }

    /**
     * Needs cache to be a SectionContext. Only map type 0 produces a type name ("dbColumn" or
     * "db-column"); every other type, 1 included, yields an empty string.
     */
    public void writeFieldMapData(FieldMapData mapData, XmlWriter w) {
        w.writeStartElement("w:fieldMapData");

        int mapType = mapData.type;
        boolean strict = ((SectionContext) cache).isDocx();
        String type;
        if (mapType != 1) {
            if (mapType == 0) {
                type = strict ? "dbColumn" : "db-column";
            } else if (mapType == 1) {
                type = "null";
            } else {
                type = "";
            }
        } else {
            type = "";
        }
        w.writeNonEmptyVal("w:type", type);

        w.writeNonEmptyVal("w:name", mapData.name);
        w.writeNonEmptyVal("w:mappedName", mapData.mappedName);

        // In docx mode the column is written only when the field has a name. Otherwise it is
        // always written.
        if (((SectionContext) cache).isDocx()) {
            if (NameFilter.hasText(mapData.name)) {
                w.writeIntVal("w:column", mapData.column);
            }
        } else {
            w.writeIntVal("w:column", mapData.column);
        }

        // The numeric language id becomes a tag string through LanguageTags before it is written.
        String lid = app.layout.LanguageTags.toTag(
                mapData.languageId
        );
        w.writeNonEmptyVal("w:lid", lid);

        w.writeFlagIfSet("w:dynamicAddress", mapData.dynamicAddress);

        w.writeEndElement(false);
    }

    /**
     * Sets the slots and then may call the setStyle(int) hook several times, in this order: inner
     * bands, sides, then corners. Each corner also requires both of its adjacent sides to be
     * shown.
     */
    public void setStyle(StateHolder state, AttributeSet2 paraAttrs) {
        source = state;
        cache = paraAttrs;

        if (state.hasInnerHorizontal && !(state.hasTop && state.showTop) && !(state.hasBottom && state.showBottom)) {
            // An inner horizontal band with neither top nor bottom shown gives 7 when
            // NumberUtil.isInteger accepts height divided by rowHeight, and 5 otherwise. For
            // example, height 60 with rowHeight 20 gives 3, so the style is 7.
            setStyle(NumberUtil.isInteger(state.getHeight() / state.rowHeight) ? 7 : 5);
        }
        if (((StateHolder) source).hasInnerVertical && !(((StateHolder) source).hasLeft && ((StateHolder) source).showLeft) && !(((StateHolder) source).hasRight && ((StateHolder) source).showRight)) {
            setStyle(NumberUtil.isInteger(((StateHolder) source).getWidth() / ((StateHolder) source).columnWidth) ? 8 : 6);
        }
        if (((StateHolder) source).hasLeft && ((StateHolder) source).showLeft) {
            setStyle(2);
        }
        if (((StateHolder) source).hasRight && ((StateHolder) source).showRight) {
            setStyle(4);
        }
        if (((StateHolder) source).hasTop && ((StateHolder) source).showTop) {
            setStyle(1);
        }
        if (((StateHolder) source).hasBottom && ((StateHolder) source).showBottom) {
            setStyle(3);
        }
        if (((StateHolder) source).hasTopLeft && ((StateHolder) source).showTop && ((StateHolder) source).showLeft) {
            setStyle(9);
        }
        if (((StateHolder) source).hasTopRight && ((StateHolder) source).showTop && ((StateHolder) source).showRight) {
            setStyle(10);
        }
        if (((StateHolder) source).hasBottomLeft && ((StateHolder) source).showBottom && ((StateHolder) source).showLeft) {
            setStyle(11);
        }
        if (((StateHolder) source).hasBottomRight && ((StateHolder) source).showBottom && ((StateHolder) source).showRight) {
            setStyle(12);
        }
    }

    public void writeHyperlink(String uri, String key, String display, String tooltip, String target, boolean external) {}

    /**
     * Creates the clip path on first use, then multiplies it by the matrix that maps the metafile
     * header bounds onto Bounds(0, screen). cache must hold the Metafile.
     */
    public void writeHyperlinkField(ShapeGroup dataSource, long screen) {
        if (dataSource.clipPath == null) {
            dataSource.clipPath = new PathRecord();
        }
        final Bounds canvasBounds = ((Metafile) this.cache).header;
        final Bounds tip = new Bounds(0L, screen);
        PathRecord record = PathRecord.mapRect(canvasBounds, tip);
        dataSource.clipPath.multiply(record, 1);
    }

    /**
     * True only while the innermost open char is still the begin char (node type 22) of a type-88
     * field that passes isHyperlinkField, that is, before its separator arrives.
     */
    public boolean isInSeparatedField() {
        return isInField() && currentField().fieldType == 88
                && isHyperlinkField(currentField())
                && ((FieldChar) currentField()).getNodeType() == 22;
    }

    /**
     * Rejects the field when the nodes from getProperties, getSeparatorRange and getStyleSettings
     * are not all in one paragraph, or when the first node's run is deleted. Otherwise the answer
     * depends on the parsed address being non-empty. A null field throws NullPointerException.
     */
    public boolean isHyperlinkField(final FieldChar field) {
        Objects.requireNonNull(field);

        final FieldBase startField = field.getField();

        if (startField.getProperties().getParagraph() != startField.getSeparatorRange().getParagraph() ||
                startField.getProperties().getParagraph() != startField.getStyleSettings().getParagraph()) {
            return false;
        }

        if (startField.getProperties().run.isDeleted()) {
            return false;
        }

        HyperlinkInfo hyperlinkInfo = HyperlinkInfo.parse(startField.getOrBuildFieldTree());

        return !SimilarityMatcher.isEmpty((String) hyperlinkInfo.address);
    }

    public Registry<Integer> getSeparatorStack() {

        return null;

    }

    public Registry<Integer> getNumberingTable() {

        return null;

    }

    public boolean hasOpenFields() {
        return ((ObjectStack) cache).size() > 0;
    }

    public boolean isInField() {
        return currentLevel() != 0;
    }

    /**
     * A begin char (22) writes the parsed hyperlink with external set to the opposite of internal.
     * An end char (24) calls onFieldEnd. Both are skipped when the field's node sits inside a
     * DrawingShape. A separator does nothing, and any other type throws.
     */
    public void handleFieldChar(FieldChar field) {
        switch (field.getNodeType()) {
            case 22:
                HyperlinkInfo hyperlinkInfo = HyperlinkInfo.parse(field.getField().getOrBuildFieldTree());
                if (!(field.getField().getStyleSettings().parentNode instanceof DrawingShape)) {
                    writeHyperlink((String) hyperlinkInfo.address, (String) hyperlinkInfo.subAddress, (String) hyperlinkInfo.display, (String) hyperlinkInfo.tooltip, (String) hyperlinkInfo.target, !hyperlinkInfo.internal);
                }
                break;
            case 23:
                break;
            case 24:
                if (!(field.getField().getStyleSettings().parentNode instanceof DrawingShape)) {
                    this.onFieldEnd();
                }
                break;
            default:
                throw new IllegalStateException("Unknown field char occurred.");
        }
    }

    public void onFieldEnd() {}

    /**
     * Link runs are always written as external, with no target frame.
     */
    public void writeTextRun(LinkNode run) {
        writeHyperlink(StringUtil.getAddress(run.getTarget()), StringUtil.getSubAddress(run.getTarget()), run.getDisplayText(), run.getToolTip(), null, true);
    }

    public void processFieldChar(FieldChar field) {
        String fieldCharType = null;
        // Inside a separated hyperlink, a char whose field's begin node is not the current top is
        // dropped, so nested fields in the hyperlink code leave both stacks alone.
        if (this.isInSeparatedField() && this.currentField() != field.getField().getProperties()) {
            return;
        }
        // Trace for begin, separate, end: begin pushes B and the level goes to 1; separate swaps B
        // for S and the level goes back to 0; end pops S and leaves the level at 0. A field
        // without a separator instead drops from 1 to 0 when its end pops B.
        switch (field.getNodeType()) {
            case 22:
                fieldCharType = "begin";
                ((ObjectStack) this.cache).push(field);
                this.replaceLevel(this.currentLevel() + 1);
                break;
            case 23:
                fieldCharType = "separate";
                ((ObjectStack) this.cache).pop();
                ((ObjectStack) this.cache).push(field);
                this.replaceLevel(this.currentLevel() - 1);
                break;
            case 24:
                fieldCharType = "end";
                if (((FieldChar) ((ObjectStack) this.cache).pop()).getNodeType() == 22) {
                    this.replaceLevel(this.currentLevel() - 1);
                    break;
                }
                break;
            default:
                throw new IllegalStateException("Field delimiter expected.");
        }
        // Hyperlink fields go to handleFieldChar after the stacks are updated. Every other field
        // gets writeFieldText with "begin", "separate" or "end".
        if (field.fieldType == 88 && this.isHyperlinkField(field)) {
            this.handleFieldChar(field);
            return;
        }
        this.writeFieldText(field, fieldCharType);
    }

    /**
     * Pops before pushing, so the level stack holds at most one value and behaves like a counter.
     */
    public void replaceLevel(int newLevel) {
        if (((ObjectStack) source).size() > 0) {
            ((ObjectStack) source).pop();
        }
        ((ObjectStack) source).push(newLevel);
    }

    public int decodeBlock(byte[] data, int offset, int length, int mode, int[] values, int index) throws IOException {

        return 0;

    }

    /**
     * The first registration for a mapped key wins and later ones are ignored. The base mapIndex
     * returns 0 for every key, so without an override only one entry is ever stored.
     */
    public void registerIndex(int key, int[] values) {
        int mapped = mapIndex(key);
        if (!((Registry) cache).containsKey(mapped)) {
            ((Registry) cache).put(mapIndex(key), values);
        }
    }

    public int mapIndex(int key) {

        return 0;

    }

    /**
     * Emits consecutive table entries while their value equals targetLevel. For example, values 3,
     * 3, 5 starting at index 0 with target 3 emit indexes 0 and 1 and stop at index 2. The loop
     * also stops after the table's last index.
     */
    public void processUntilLevel(int targetLevel) {
        while (true) {
            GlyphData state = (GlyphData) cache;
            if (state.current != targetLevel) {
                return;
            }
            emitRecordAt((RecordSource) source, state.index);
            // cache is read again after the hook runs, so a GlyphData replaced by emitRecordAt is
            // the one that gets advanced.
            state = (GlyphData) cache;
            if ((((MiniSectorTable) state.table).lastIndex() <= state.index ? 1 : 0) != 0) {
                break;
            }
            ++state.index;
            state.current = ((MiniSectorTable) state.table).valueAt(state.index);
        }
    }

    /**
     * When the shape properties are locked, modifiedAt holds a float in its low 32 bits, and
     * ListUtil.highFloat returns another float from the same value. Both are doubled and divided
     * by the resolution; for example, 10 at resolution 2 gives 10. Otherwise the result is
     * Bounds.EMPTY.
     */
    public Bounds computeTransform() {
        Bounds rv = Bounds.EMPTY;
        ShapeProperties p = (ShapeProperties) ((PictureData) source).shapeProperties;
        if (p != null && p.locked) {
            float w2 = Float.intBitsToFloat((int) p.modifiedAt) * 2;
            float h2 = ListUtil.highFloat(p.modifiedAt) * 2;
            float scale = 1f / (float) ((PictureData) source).resolution;
            float origin = 0.0f * scale;
            rv = new Bounds(origin, origin, w2 * scale, h2 * scale);
        }
        return rv;
    }

    /**
     * On a cache hit the frame receives the entry's bounds, transform and flags, and its origin
     * moves to the bounds location only when offset is set. A miss returns null and leaves the
     * frame as it was.
     */
    public ShapeGroup lookupShape(ShapeFrame f, boolean offset) {
        ShapeEntry p = (ShapeEntry) app.base.Maps.get((Map) cache, f.key);
        ShapeGroup result = null;
        if (p != null) {
            f.bounds = p.bounds;
            f.transform = p.transform;
            if (offset) {
                f.origin = f.bounds.getLocation();
            }
            f.flags = p.flags;
            result = (ShapeGroup) p.content.get();
        }
        return result;
    }

    /**
     * A vector image is returned as built unless fallback is enabled and the image needs it, in
     * which case a warning is reported and the image is rasterized. Non-vector images are always
     * rasterized.
     */
    public ShapeGroup renderImage(MetafileImage f) {
        if (f.isVector()) {
            ShapeGroup result = buildRender(f);
            if (!((MetafileContext) source).fallbackEnabled
                    || !f.needsFallback()) {
                return result;
            }
            warnMetafileFallback();
        }
        return createReader(f);
    }

    public ShapeGroup buildRender(MetafileImage f) {

        return null;

    }

    public void warnMetafileFallback() {
        ((MetafileContext) source).warnings.report(
                1,
                3,
                "Metafile cannot be correctly rendered as vector graphics. Fallback to bitmap rendering will be performed.");
    }

    /**
     * Rasterizes the container's bytes with the Metafile in cache and the MetafileContext in
     * source.
     */
    public ShapeGroup createReader(MetafileImage container) {
        return new MetafileRasterizer((Metafile) this.cache, (MetafileContext) source).render(false, container.data);
    }

    public void registerEntry(final DrawingShape shape, final ShapeEntry entry) {
        ((Map) this.cache).put(shape, entry);
    }

    /**
     * The base isReady returns false, so this returns null unless a subclass reports ready and not
     * simple.
     */
    public LayoutNode getFontIfReady() {
        if (isReady() && !isSimple()) {
            return (LayoutNode) cache;
        }
        return null;
    }

    public DocumentRenderer(DrawingShape source, ShapeRegistry cache) {
        this.source = source;
        this.cache = cache;
    }

    public DocumentRenderer(PictureData source) {
        this.source = source;
    }

    public DocumentRenderer(DocumentModel source) {
        this.source = source;
    }

    public DocumentRenderer(DocumentPackage cache) {
        this.cache = cache;
    }

    /**
     * A zero size on the context is replaced by the metafile header's size, so later code can use
     * a non-zero size from the header.
     */
    public DocumentRenderer(Metafile cache, MetafileContext source) {
        this.source = source;
        this.cache = cache;
        if ((source.size == 0L ? 1 : 0) != 0) {
            source.size = cache.header.getSize();
        }
    }

    /**
     * cache becomes the Registry that registerIndex fills.
     */
    public DocumentRenderer(NumberingContext cursor) {
        this.cache = new Registry<Integer>();
        this.source = cursor;
    }

}
