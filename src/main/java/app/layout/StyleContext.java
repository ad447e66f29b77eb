package app.layout;

import app.text.ByteSink;
import app.text.ByteStream;
import app.text.DateTimeValue;
import app.text.DmlWriter;
import app.text.FileByteStream;
import app.text.FileCleaner;
import app.text.FileInputByteStream;
import app.text.ItemArray;
import app.text.KeyedList;
import app.text.ListStyles;
import app.text.ListUtil;
import app.text.MarkableByteStream;
import app.text.PathUtil;
import app.text.ResourceLoader;
import app.text.SimilarityMatcher;
import app.text.SniffResult;
import app.text.StreamFactory;
import app.text.StringFormatter;
import app.text.StringUtil;
import app.text.NameFilter;
import app.text.WebSaver;
import app.text.XmlSettings;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class StyleContext extends Document2 implements Saveable {
    public CustomProperties customProps;
    public Atom2 layout;
    public SettingsData settings;
    /** The user the date, time and user fields answer for. */
    public User7 user = new User7();

    /** The settings the fields of the document are updated with. */
    public SettingsData getFieldSettings() {
        return settings;
    }

    public User7 getUser() {
        return user;
    }

    /** The time the date and time fields show: now. */
    public DateTimeValue getCurrentTime() {
        return DateTimeValue.now();
    }
    public FontTable fontTable;
    public byte[] sourceBytes;
    public ByteSink sourceStream;
    public byte[] fileBytes;
    public byte[] templateBytes;
    public ArrayList<Shape> shapes;
    public ArrayList<FieldEntry> fieldEntries;
    public int revision;
    /** The number the next "_Toc" bookmark name a TOC field tries is made with; it only grows (TocField.writeEntries). */
    public int tocCounter;
    public MailMergeData mailMerge;
    public String sourceName;
    public int loadFormat;
    public String baseUri;
    /** The options the document was loaded with (Azw3DocumentReader hands them to its HTML import). */
    public DocumentSource loadOptions;
    public MarginAccessor styleCollection;
    public ListCollection lists;
    public HashMap<FieldBegin, FormulaRef> bookmarkMap;
    public NodeCollection sectionsRoot;
    public NumberingModel numbering;
    public ThemeSet themes;
    public WatermarkSet watermarks;
    public PropertyFlags compatibility;
    public int layoutDepth;
    public int updateDepth;
    public DocVariables docVariables;
    public CultureSetting currentCulture;
    public RevisionTracker tracker;
    public TimeTracker saveLog;
    public SniffResult pageLayout;
    public Map<DiagramShapes, ShapeInfo> pageMap;
    public KeyedList<Object> fieldCache;
    public MarginAccessor footnotes;
    public DocumentProperties documentProps = new DocumentProperties();
    public PartList customXmlParts = new PartList(1);
    public StyleList customXmlRoot = new StyleList(0, null);
    public PartList extraParts = new PartList(2);
    public RenderingState rendering = new RenderingState();
    public DuplicableState tracking = new DuplicableState();
    public int pageSizeLimit = 256000000;
    public DateTimeValue creationTime = DateTimeValue.EMPTY;
    public CompatOptions compatOptions = new CompatOptions(0);
    /** Where the document reports warnings to; taken from, or handed to, the load options. */
    public Owner owner;

    /** The sources the plain-text import reads its options from (DocumentBuilder.insertPlainText); nothing sets them. */
    public Object metricsSource;
    public Object metricsOptions;
    /** What an import keeps on the document while it reads: bit 5 of sectionFlags marks the section being read protected (SectionWriter). */
    public final ImportState layoutState = new ImportState();

    public static final class ImportState {
        public final java.util.BitSet sectionFlags = new java.util.BitSet();
    }

    /** Whether paragraphs run right to left (appendText's base direction): no default of the document sets it, so false. */
    public boolean isBidiParagraph() {
        return false;
    }

    /** The CSS rules of the document's pages and the size of their length unit in points (MarginWriter); no reader sets them, so none and 1. */
    public PositionKind pageRules = PositionKind.EMPTY;

    public PositionKind position() {
        return pageRules;
    }

    public double unit() {
        return 1.0;
    }

    public StyleContext() {
        this(1);
        UsageCounter.INSTANCE.addUnits(saveLog.getBucket(), true);
    }

    public static ByteStream createStream(String licenseName, ImageResolver resolver, boolean canOpenDirectly) {
        ByteStream stream = null;
        if (canOpenDirectly && !NameFilter.isBlank(licenseName)) {
            stream = new FileByteStream(licenseName, 3, 1);
        } else {
            if (resolver != null) {
                ImageRequest param = new ImageRequest("", licenseName, 2);
                int action = resolver.resolve(param);
                if (action != 0) {
                    if (action != 1 && action == 2) {
                        byte[] data = (byte[]) param.data;
                        if (data != null && data.length != 0) {
                            return new ByteSink((byte[]) param.data, true);
                        }
                    }
                    return stream;
                }
            }
            stream = StreamFactory.openFile(licenseName);
        }
        return stream;
    }

    @Override
    @Deprecated
    public Object getObjectAt(int key) {
        return defaults.runAttributes.get(key);
    }

    public OutputResult saveToFile(String fileName, int fileFormat) throws SaveException, IOException {
        OutputOptions formatSpec = OutputOptions.forFormat(fileFormat);
        if (!formatSpec.skipsFile()) {
            ListUtil.checkNotEmpty(fileName, "fileName");
        }
        SaveContext saveContext = new SaveContext(this, null, fileName, formatSpec);
        LayoutRecorder recorder;
        if (formatSpec.isPageLayout()) {
            recorder = new LayoutRecorder();
            recorder.attach(saveContext);
            saveContext.recorderStatus = recorder.status.value;
        } else {
            recorder = null;
        }
        OutputResult result;
        if (!formatSpec.skipsFile()) {
            if (!NameFilter.isNonEmpty(fileName)) {
                throw new IllegalArgumentException("The arguments Stream and fileName cannot be null or empty string.");
            }
            String normalized = PathUtil.normalize(fileName);
            if (NameFilter.isNonEmpty(normalized) && FileCleaner.isTracked(normalized)) {
                FileCleaner.untrack(normalized);
            }
            PackageFormat packageFormat = (PackageFormat) (!PackageFormat.class.isInstance(formatSpec) ? null : formatSpec);
            FileByteStream output = new FileByteStream(fileName, 2, 3);
            try {
                saveContext.stream = output;
                result = saveInternal(saveContext);
            } finally {
                output.close();
            }
        } else {
            result = saveInternal(saveContext);
        }
        if (recorder != null) {
            recorder.finish();
        }
        return result;
    }

    public void setLayout(Atom2 layout) {
        this.layout = layout;
        layout.parentAtom = this;
    }

    public SniffResult getPageLayout() {
        return pageLayout;
    }

    public void buildPageLayout() {
        try {
            SniffResult current = this.pageLayout;
            if (current != null && current.state == 1) {
                throw new IllegalStateException("Page layout build is running");
            }
            pageMap = null;
            SniffResult built = new SniffResult(this, rendering);
            this.pageLayout = built;
            EventTarget.post((PageLayoutContext) built.context, 2);
            if (built.state != 0) {
                throw new Exception("Layout can be built only once.");
            }
            try {
                built.state = 1;
                StyleContext owner = (StyleContext) built.owner;
                owner.beginLayoutScope(0);
                try {
                    LayoutRecorder recorder = new LayoutRecorder();
                    SaveContext saveContext = new SaveContext((StyleContext) built.owner, null, null, ((PageLayoutContext) built.context).host.layoutOptions.toFormatSpec());
                    recorder.attach(saveContext);
                    Object context = built.context;
                    ((PageLayoutContext) context).host.layoutOptions.enabled = !saveContext.isPartial && !saveContext.isRestricted;
                    LayoutWalker walker = new LayoutWalker((StyleContext) built.owner, ((PageLayoutContext) context).host.layoutOptions, ((PageLayoutContext) context).getMetrics(), ((PageLayoutContext) built.context).getCache());
                    EventTarget.post((PageLayoutContext) built.context, 4);
                    PageRenderer renderer = ((PageLayoutContext) built.context).getRenderer();
                    while (walker.advance()) {
                        renderer.append(walker.current, walker.position);
                        EventTarget.post((PageLayoutContext) built.context, 1);
                        ShapeFactory.checkAbort();
                    }
                    EventTarget.post((PageLayoutContext) built.context, 5);
                    PageLayoutContext layoutContext = (PageLayoutContext) built.context;
                    StyleContext document = (StyleContext) built.owner;
                    if (layoutContext.primaryNotes != null) {
                        layoutContext.addSeparators(document, renderer, 0, 12, '\u0003');
                        layoutContext.addSeparators(document, renderer, 1, 13, '\u0004');
                        layoutContext.addSeparators(document, renderer, 2, 14, '\0');
                    }
                    if (layoutContext.secondaryNotes != null) {
                        layoutContext.addSeparators(document, renderer, 3, 15, '\u0003');
                        layoutContext.addSeparators(document, renderer, 4, 16, '\u0004');
                        layoutContext.addSeparators(document, renderer, 5, 17, '\0');
                    }
                    ((PageLayoutContext) built.context).finishLayout();
                    ((StyleContext) built.owner).documentProps.updateFromLayout(((PageLayoutContext) built.context).getBuilder().getCount(3));
                    built.result = recorder.takeResult();
                    recorder.finish();
                } finally {
                    owner.endLayoutScope(0);
                }
            } finally {
                built.state = 2;
                EventTarget.post((PageLayoutContext) built.context, 3);
            }
            this.pageLayout = built;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @Deprecated
    public void updateFields() {
        NodeCollection sections = getSectionsRoot();
        NodeIterator2 sectionIterator = NodeIterators.create(sections, sections);
        while (sectionIterator.hasNext()) {
            GroupNode bodies = ((Paragraph2) sectionIterator.next()).getBodies();
            NodeIterator2 bodyIterator = new NodeIterator2<>(bodies);
            while (bodyIterator.hasNext()) {
                Section section = (Section) bodyIterator.next();
                if (section.hasFields()) {
                    NodeCollection nodes = section.getNodes();
                    NodeIterator2 nodeIterator = NodeIterators.create(nodes, nodes);
                    while (nodeIterator.hasNext()) {
                        StyleVisitor visitor = (StyleVisitor) nodeIterator.next();
                        if (visitor.needsUpdate()) {
                            visitor.updateFields();
                        }
                    }
                }
            }
        }
    }

    public final OutputResult saveInternal(SaveContext saveContext) throws SaveException, IOException {
        OutputOptions options = saveContext.options;
        PackageFormat packageFormat = (PackageFormat) (PackageFormat.class.isInstance(options) ? options : null);
        if (saveContext.stream == null) {
            options.skipsFile();
        }
        saveContext.options.getFormat();
        sourceName = saveContext.fileName;
        if (options.updateLastPrinted) {
            documentProps.get("LastPrinted").setValue(DateTimeValue.now().adjusted());
        }
        getSettings();
        RenderingState renderingState = rendering;
        if (!options.isPageLayout()) {
            renderingState.packageFormat = packageFormat;
        }
        TextShaperFactory shaperFactory = renderingState.shaperFactory;
        int pageIndex = 1;
        if (shaperFactory != null) {
            RenderingState.invalidateIf(RenderingState.supportsShaping(renderingState.format) != RenderingState.supportsShaping(options.getFormat()), this);
            if (!RenderingState.supportsShaping(options.getFormat())) {
                Owner owner = this.owner;
                if (owner != null) {
                    owner.warning(DiagramWriter.create("Text shaping is not supported for saving to the specified format.", null));
                }
            }
        }
        renderingState.format = options.getFormat();
        RenderingState.invalidateIf(renderingState.renderingMode != options.getRenderingMode(), this);
        renderingState.renderingMode = options.getRenderingMode();
        renderingState.modeSnapshot = renderingState.current().snapshot();
        FilteredFormat filteredFormat = (FilteredFormat) (FilteredFormat.class.isInstance(options) ? options : null);
        if (filteredFormat != null) {
            SimilarityMatcher matcher = filteredFormat.matcher;
            if (!matcher.hasPrimary() && !matcher.hasSecondary()) {}
        } else {
            AlternateFormat alternateFormat = (AlternateFormat) (AlternateFormat.class.isInstance(options) ? options : null);
        }
        PackageFormat packageFormat2 = (PackageFormat) (PackageFormat.class.isInstance(options) ? options : null);
        FilteredFormat filteredFormat2 = (FilteredFormat) (FilteredFormat.class.isInstance(options) ? options : null);
        if (!options.isPageLayout()) {
            beginLayoutScope(0);
            try {
                FlowPass flowPass = new FlowPass(getLayoutRoot(), null, null);
                flowPass.saving = true;
                flowPass.loading = false;
                new FlowPass.Runner(flowPass).run(this);
                flowPass.process(0, 3);
                flowPass.finish();
            } finally {
                endLayoutScope(0);
            }
        }
        int format = options.getFormat();
        DocumentSaver saver;
        switch (format) {
            case 10:
            case 11:
                saver = new BinaryDocSaver();
                break;
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
                saver = new PackageDocSaver();
                break;
            case 30:
                saver = new MarkupDocSaver();
                break;
            case 31:
                saver = new XmlDocSaver();
                break;
            case 40:
                saver = new FixedPageSaver(1);
                break;
            case 41:
            case 46:
                saver = new FixedPageSaver(0);
                break;
            case 42:
                saver = new VectorPageSaver(0);
                break;
            case 44:
                saver = new VectorPageSaver(1);
                break;
            case 45:
                saver = new FixedPageSaver(2);
                break;
            case 47:
                saver = new VectorPageSaver(2);
                break;
            case 48:
                saver = new VectorPageSaver(3);
                break;
            case 50:
                saver = new WebSaver(14);
                break;
            case 51:
                saver = new ArchiveWebSaver();
                break;
            case 52:
                saver = new BookSaver();
                break;
            case 60:
            case 61:
                saver = new OpenDocSaver();
                break;
            case 70:
                saver = new PlainTextSaver();
                break;
            case 71:
            case 72:
                saver = new FlowMarkupSaver();
                break;
            case 73:
                saver = new LightMarkupSaver();
                break;
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
                saver = new PageRenderer(10);
                break;
            default:
                throw new IllegalArgumentException("Invalid file format requested.");
        }
        ByteStream stream = saveContext.stream;
        TimeTracker timer;
        if (stream != null) {
            timer = new TimeTracker(stream.position());
        } else {
            timer = null;
        }
        OutputResult result = saver.save(saveContext);
        if (timer != null) {
            timer.recordTime(saveContext.stream.position());
        }
        // Optionally dump the built page layout as XML next to the saved output.
        if (this.pageLayout != null) {
            PackageFormat layoutFormat = (PackageFormat) (!PackageFormat.class.isInstance(options) ? null : options);
            if (layoutFormat != null) {
                LayoutDumper dumper = new LayoutDumper((PageLayoutContext) this.pageLayout.context);
                ByteStream layoutOutput = layoutFormat.layoutOutput;
                if (layoutOutput != null) {
                    DmlWriter writer = new DmlWriter(layoutOutput, false);
                    dumper.writer = writer;
                    ((XmlSettings) writer.settings).setStandalone("\"yes\"");
                    writer.startDocument("layout");
                    ContentNode page = ((PageLayoutContext) dumper.context).getBuilder().firstPage;
                    while (page != null) {
                        dumper.writePage(page, pageIndex);
                        page = (ContentNode) page.next;
                        pageIndex++;
                    }
                    ((DmlWriter) dumper.writer).finish();
                }
            }
        }
        return result;
    }

    public final void loadBlank(DocumentSource source) {
        ByteStream stream = ResourceLoader.open("Aspose.Words.Resources.Blank.doc", StyleContext.class);
        try {
            DocumentSource blankSource = new DocumentSource();
            blankSource.loadFormat = 10;
            blankSource.progressCallback = source != null ? source.progressCallback : null;
            loadOptions(stream, blankSource);
        } finally {
            stream.close();
        }
        documentProps.get("Author").setValue("");
        documentProps.get("Company").setValue("");
        DocumentProperties props = documentProps;
        DateTimeValue empty = DateTimeValue.EMPTY;
        props.setCreatedTime(empty);
        documentProps.get("LastSavedBy").setValue("");
        documentProps.setSavedTime(empty);
        documentProps.get("NameOfApplication").setValue("Aspose.Words");
        documentProps.setRevision(1);
        loader.markClean();
        defaults.paragraphAttributes.put(66, false);
        changeState.changed = false;
        defaults.dirty = false;
    }

    public final void setSettings(SettingsData settings) {
        this.settings = settings;
        settings.document = this;
    }

    public final void loadStream(ByteStream stream, DocumentSource source) {
        try {
            try {
                if (stream.position() == stream.length()) {
                    stream.seek(0L);
                }
                Owner sourceOwner = source.owner;
                if (sourceOwner != null) {
                    this.owner = sourceOwner;
                } else {
                    Owner owner = this.owner;
                    if (owner != null) {
                        source.owner = owner;
                    }
                }
                loadingCallback = source.loadingCallback;
                this.currentCulture = source.culture;
                if (NameFilter.isNonEmpty(source.baseUri)) {
                    baseUri = source.baseUri;
                }
                DetectedFormat detected;
                if ((loadFormat = source.loadFormat) == 0) {
                    detected = new FormatDetector().detect(stream, source.detectionHint);
                    loadFormat = detected.format;
                } else {
                    detected = null;
                }
                int format = loadFormat;
                Owner progressOwner = source.owner;
                ProgressCallback progressCallback = source.progressCallback;
                if (!FormatRules.supportsProgress(format) && progressCallback != null) {
                    int warningFormat;
                    switch (format) {
                        case 10:
                            warningFormat = 10;
                            break;
                        case 53:
                            warningFormat = 24;
                            break;
                        case 60:
                            warningFormat = 15;
                            break;
                        case 30:
                            warningFormat = 12;
                            break;
                        case 31:
                            warningFormat = 13;
                            break;
                        case 50:
                        case 51:
                            warningFormat = 16;
                            break;
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                            warningFormat = 9;
                            break;
                        case 62:
                            warningFormat = 11;
                            break;
                        case 63:
                            warningFormat = 23;
                            break;
                        case 64:
                            warningFormat = 7;
                            break;
                        default:
                            warningFormat = 0;
                            break;
                    }
                    ScriptCodes.report(progressOwner, 268435456, warningFormat, StringFormatter.format("Loading progress is not supported for the '{0}' format.", format));
                }
                saveLog = new TimeTracker(stream.position());
                ElementWriter reader = DocumentFactory.createReader(stream, source, loadFormat, detected, this);
                // The reader may hand back another stream to load instead.
                if (reader.isRedirect()) {
                    loadStream(reader.getRedirectStream(), source);
                    return;
                }
                reader.read();
                saveLog.recordTime(stream.position());
                new DocumentReader().finish(this, source);
                if (source.refreshAfterLoad) {
                    FlowPass flowPass = new FlowPass(getLayoutRoot(), null, null);
                    flowPass.saving = false;
                    flowPass.loading = true;
                    new FlowPass.Runner(flowPass).run(this);
                    flowPass.process(0, 3);
                    flowPass.finish();
                }
                return;
            } catch (Exception ex) {
                Exception wrapped = LoadWrapperException.class.isInstance(ex) ? ex : null;
                if (wrapped != null && wrapped.getCause() != null) {
                    throw (Exception) wrapped.getCause();
                }
                throw WrapperException.wrap(ex);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void setMailMergeData(ListStyles styles, byte[] rawBytes) {
        if (styles != null) {
            (mailMerge = new MailMergeData(styles)).rawBytes = rawBytes;
        }
    }

    public final void loadOptions(ByteStream stream, DocumentSource source) {
        if (stream.length() <= 0L) {
            loadBlank(source);
            return;
        }
        if (source == null) {
            source = new DocumentSource();
        }
        this.loadOptions = source;
        Owner sourceOwner = source.owner;
        if (sourceOwner != null) {
            owner = sourceOwner;
        }
        if (source.loadFormat != 0) {
            long position = stream.position();
            try {
                loadStream(stream, source);
                return;
            } catch (Exception ex) {
                // Retry with format detection when the given format fails.
                source = source.copy();
                source.loadFormat = 0;
                stream.seek(position);
                loader = new FallbackLoader(this);
                resetState();
            }
        }
        loadStream(stream, source);
    }

    public final DateTimeValue getCreationTime() {
        if (DateTimeValue.areEqual(creationTime, DateTimeValue.EMPTY)) {
            creationTime = DateTimeValue.now();
        }
        return creationTime;
    }

    @Override
    @Deprecated
    public Object getProperty(int key) {
        Object value = defaults.runAttributes.get(key);
        if (value != null) {
            return value;
        }
        return ElementRun.getDefault(key);
    }

    @Override
    public NodeRegistry getNodeRegistry() {
        return nodeRegistry;
    }

    public final CultureSetting getCulture() {
        CultureSetting currentCulture = this.currentCulture;
        if (currentCulture != null) {
            return currentCulture;
        }
        return CultureSetting.DEFAULT;
    }

    @Override
    public final Node2 copyWith(boolean isCloneChildren, Options cloneContext) {
        StyleContext copy = (StyleContext) super.copyWith(isCloneChildren, cloneContext);
        copy.documentProps = (DocumentProperties) documentProps.copy();
        (copy.customProps = (CustomProperties) getCustomProps().copy()).document = copy;
        Atom2 layout = this.layout;
        if (layout != null) {
            (copy.layout = (Atom2) layout.copyWith(true, cloneContext)).parentAtom = copy;
        }
        SettingsData settings = this.settings;
        if (settings != null) {
            copy.setSettings(settings.copy());
        }
        PropertyFlags compatibility = this.compatibility;
        if (compatibility != null) {
            copy.compatibility = compatibility.copy();
        }
        PartList parts = customXmlParts;
        PartList partsCopy = new PartList(1);
        for (XmlPart part : (Iterable<XmlPart>) (Iterable) parts) {
            XmlPart partCopy = part.copy();
            ListUtil.addAndGetIndex(partsCopy.items, partCopy);
        }
        byte[] rawData = (byte[]) parts.rawData;
        if (rawData != null) {
            byte[] rawCopy = (byte[]) (partsCopy.rawData = new byte[rawData.length]);
            byte[] source = (byte[]) parts.rawData;
            System.arraycopy(source, 0, rawCopy, 0, source.length);
        }
        copy.customXmlParts = partsCopy;
        StyleList infos = customXmlRoot;
        StyleList infosCopy = new StyleList(0, null);
        for (DocumentInfo info : (Iterable<DocumentInfo>) (Iterable) infos.items) {
            DocumentInfo infoCopy = info.copy();
            ListUtil.addAndGetIndex(infosCopy.items, infoCopy);
        }
        copy.customXmlRoot = infosCopy;
        MailMergeData mailMerge = this.mailMerge;
        if (mailMerge != null) {
            copy.mailMerge = mailMerge.copy();
        }
        copy.tracking = tracking.duplicate();
        copy.rendering = rendering.copy();
        copy.sectionsRoot = null;
        copy.watermarks = null;
        copy.pageLayout = null;
        copy.pageMap = null;
        copy.footnotes = null;
        copy.styleCollection = null;
        copy.lists = null;
        copy.tracker = null;
        copy.bookmarkMap = null;
        DocVariables docVariables = this.docVariables;
        if (docVariables != null) {
            copy.docVariables = new DocVariables(docVariables.keys, docVariables.values);
        }
        NodeCollection selection = new NodeCollection<>(copy, 28, true);
        NodeIterator2 iterator = new NodeIterator2<>(selection);
        while (iterator.hasNext()) {
            FormatDefaults format = ((FormattedNode) iterator.next()).format;
            format.cachedValue = format.evaluate(format.getSource());
        }
        DocumentDefaults copyDefaults = copy.defaults;
        EntryList entries = this.defaults.entries;
        EntryList entriesCopy = new EntryList(1);
        int i = 0;
        while (true) {
            ItemArray items = entries.items;
            if (i >= items.count) {
                break;
            }
            ((ItemArray) entriesCopy.items).add(items.get(i), 0);
            i++;
        }
        copyDefaults.entries = entriesCopy;
        return copy;
    }

    @Override
    @Deprecated
    public void setProperty(int key, Object value) {
        defaults.runAttributes.put(key, value);
        NodeCollection sections = getSectionsRoot();
        NodeIterator2 iterator = new NodeIterator2<>(sections);
        while (iterator.hasNext()) {
            ((Paragraph2) iterator.next()).setAttribute(key, value);
        }
    }

    public void ensureMinimal() {
        loader.clear();
        Paragraph2 section = getFirstSection();
        (section == null ? (Paragraph2) insertAfter(new Paragraph2(this), lastChild) : section).ensureMinimum();
    }

    public StyleContext(int mode) {
        if (mode == 1) {
            loadBlank(null);
            NodeCollection sections = getSectionsRoot();
            NodeIterator2 iterator = new NodeIterator2<>(sections);
            while (iterator.hasNext()) {
                NoteWriterContext pageSetup = ((Paragraph2) iterator.next()).pageSetup;
                int localeId = AttributeDefaults.currentId();
                Margins margins = AttributeDefaults.marginsFor(localeId);
                if (pageSetup.needsValue(2280)) {
                    pageSetup.put(2280, margins.top);
                }
                if (pageSetup.needsValue(2290)) {
                    pageSetup.put(2290, margins.right);
                }
                if (pageSetup.needsValue(2300)) {
                    pageSetup.put(2300, margins.bottom);
                }
                if (pageSetup.needsValue(2310)) {
                    pageSetup.put(2310, margins.left);
                }
                if (pageSetup.needsValue(2320)) {
                    pageSetup.put(2320, AttributeDefaults.lengthFor(localeId, true));
                }
                if (pageSetup.needsValue(2330)) {
                    pageSetup.put(2330, AttributeDefaults.lengthFor(localeId, true));
                }
                if (pageSetup.needsValue(2370)) {
                    pageSetup.put(2370, AttributeDefaults.offsetFor(localeId, true));
                }
            }
        }
    }

    public StyleContext(ByteStream stream, DocumentSource loadOptions, boolean trackUsage) {
        this(0);
        Objects.requireNonNull(stream, "stream");
        loadOptions(stream, loadOptions);
        if (trackUsage) {
            UsageCounter.INSTANCE.addUnits(saveLog.getBucket(), true);
        }
    }

    public StyleContext(InputStream inputStream) {
        this(toByteStream(inputStream), null, true);
    }

    private static ByteStream toByteStream(InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        try {
            if (inputStream instanceof FileInputStream) {
                return new FileInputByteStream((FileInputStream) inputStream);
            }
            if (inputStream.markSupported()) {
                return new MarkableByteStream(inputStream);
            }
        } catch (Exception ex) {
            // Fall back to copying the stream into memory.
        }
        try {
            ByteSink buffer = new ByteSink(0);
            ListUtil.pipeInto(inputStream, buffer);
            buffer.seek(0L);
            return buffer;
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public PartList getStyles() {
        return extraParts;
    }

    public MarginAccessor getStyleCollection() {
        if (styleCollection == null) {
            styleCollection = new MarginAccessor(this, 0);
        }
        return styleCollection;
    }

    public NumberingModel getNumbering() {
        if (numbering == null) {
            numbering = new NumberingModel(this);
        }
        return numbering;
    }

    public Paragraph2 getFirstSection() {
        return (Paragraph2) getChild(2, 0, false);
    }

    public MarginAccessor getFootnotes() {
        if (footnotes == null) {
            footnotes = new MarginAccessor(this, 1);
        }
        return footnotes;
    }

    @Override
    public boolean accept(FlaggedNode visitor) {
        return visitChildren(visitor);
    }

    public Atom2 getLayout() {
        return layout;
    }

    public Paragraph2 getLastSection() {
        return (Paragraph2) getChild(2, -1, false);
    }

    public WatermarkSet getWatermarks() {
        if (watermarks == null) {
            watermarks = new WatermarkSet(this);
        }
        return watermarks;
    }

    public int getPageCount() {
        return ensureLayout(true).pageCount();
    }

    public ListCollection getLists() {
        if (lists == null) {
            lists = new ListCollection(this);
        }
        return lists;
    }

    @Override
    public int getNodeType() {
        return 1;
    }

    /** The sections of the document, in order. */
    @SuppressWarnings("unchecked")
    public NodeCollection<CompositeNode> getSections() {
        return getSectionsRoot();
    }

    public NodeCollection getSectionsRoot() {
        if (sectionsRoot == null) {
            sectionsRoot = new NodeCollection(this, 2);
        }
        return sectionsRoot;
    }

    public SettingsData getSettings() {
        if (settings == null) {
            setSettings(SettingsData.getDefault().copy());
        }
        return settings;
    }

    public MailMergeData getMailMerge() {
        return mailMerge;
    }

    public boolean hasMailMerge() {
        return mailMerge != null;
    }

    @Override
    public final boolean canAdopt(Node2 node) {
        return node.getNodeType() == 2;
    }

    public final SniffResult ensureLayout(boolean build) {
        if (!isLayoutBuilt() && build) {
            buildPageLayout();
        }
        return pageLayout;
    }

    @Override
    public final int acceptStart(FlaggedNode visitor) {
        return visitor.visitFontF(this);
    }

    @Override
    public final int acceptEnd(FlaggedNode visitor) {
        return visitor.visitFontG(this);
    }

    public final void setFileBytes(byte[] bytes) {
        fileBytes = bytes;
    }

    public final Map<DiagramShapes, ShapeInfo> getPageMap() {
        if (pageMap == null) {
            pageMap = new HashMap<>();
        }
        return pageMap;
    }

    public final SniffResult getLayoutPage() {
        return ensureLayout(true);
    }

    public final boolean isLayoutBuilt() {
        return pageLayout != null;
    }

    public final boolean hasFieldList() {
        ArrayList<FieldEntry> list = fieldEntries;
        return list != null && list.size() > 0;
    }

    @Override
    public final void endLayoutScope(int scope) {
        if (scope != 0) {
            if (scope != 1) {
                throw new IllegalStateException();
            }
            updateDepth--;
            return;
        }
        layoutDepth--;
    }

    public final boolean hasShapes() {
        ArrayList<Shape> list = shapes;
        return list != null && list.size() > 0;
    }

    @Override
    @Deprecated
    public Object getDefaultAttribute(int key) {
        return ElementRun.getDefault(key);
    }

    @Override
    public final void beginLayoutScope(int scope) {
        if (scope != 0) {
            if (scope != 1) {
                throw new IllegalStateException();
            }
            updateDepth++;
            return;
        }
        layoutDepth++;
    }

    public final boolean hasTemplate() {
        byte[] bytes = templateBytes;
        return bytes != null && bytes.length > 0;
    }

    public final boolean hasContent() {
        return hasTemplate() || hasShapes() || hasFieldList();
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final boolean isRemovable() {
        return false;
    }

    @Override
    public final RevisionTracker getRevisionTracker() {
        if (tracker == null) {
            tracker = new RevisionTracker(this);
        }
        return tracker;
    }

    @Override
    public final SettingsData getSettingsOf() {
        return settings;
    }

    public CustomProperties getCustomProps() {
        if (customProps == null) {
            customProps = new CustomProperties(this);
        }
        return customProps;
    }

    public PartList getTracker() {
        return customXmlParts;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** The document's nodes of any of the types, in document order (TocField collects bookmark starts and ends). */
    public NodeCollection<Node2> collect(int[] types) {
        return new NodeCollection<>(this, types, true);
    }


    /** The style context a walk of the layout tree keeps to; the layout tree holds none, so none (null: every node matches). */
    public static StyleContext create(LayoutContainer node) {
        return null;
    }
}
