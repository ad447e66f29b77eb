/*
 * Rebuilds the result of a table-of-contents or table-of-figures field from its switches and the
 * entries found in the document. createIterator first deletes bookmarks referenced by the
 * page-reference, sequence and hyperlink fields in the old result, then calls buildResult.
 * buildResult creates a TocState, which stays attached to the field's state field until it is
 * disposed, parses the level ranges and the \t style list, collects TocEntry objects and hands
 * them to writeEntries. writeEntries gives each entry a fresh _Toc bookmark, copies the entry text
 * through a filter chain, places the page-number tab and appends separator, sequence and
 * page-number text or fields. buildResult returns null on success and an ErrorResult otherwise,
 * and the deprecated accessors that read state work only during that build.
 */
package app.layout;

import app.font.FontUtils;
import app.text.CollatorComparator;
import app.text.KeyedList;
import app.text.LevelMap;
import app.text.Named;
import app.text.ListUtil;
import app.text.RegexMatch;
import app.text.NameFilter;
import app.text.Numbers;
import app.text.NumberUtil;
import app.text.Releasable;
import app.text.SimilarityMatcher;
import app.text.TableTagSet;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Table of contents or table of figures field. The field result is rebuilt from the
 * entries collected in the document.
 */
public class TocField extends FieldBase implements TocOptions, NameIndexLookup {
    /**
     * Wraps the tab definition of one entry so that it can be passed to the DeleteTracker built in
     * writeEntries.
     */
    public static final class ShapeHolder implements Observer {

        public TabDefinition shape;

        public ShapeHolder(TabDefinition shape) {
            this.shape = shape;
        }
    }

    @Override
    public final int getCategory() {
        return 2;
    }

    public static final TableTagSet switchKeys =
            new TableTagSet("\\h", "\\u", "\\w", "\\x",
                                    "\\z", "\\a", "\\b",
                                    "\\c", "\\d", "\\f",
                                    "\\l", "\\n", "\\o",
                                    "\\p", "\\s", "\\t");

    // fields
    public TocState state;
    /**
     * Set by replaceWithCopy; when it is true, createIterator removes the first body paragraph
     * after a successful rebuild.
     */
    public boolean updateOnOpen;
    /**
     * Set in buildResult when the field properties are not attached; while it is true,
     * replaceWithCopy is not called.
     */
    public boolean bookmarkMissing;

    @Override
    @Deprecated
    public boolean hasOutlineLevels() {
        return getOrBuildFieldTree().getSwitch("\\o") != null;
    }

    @Override
    @Deprecated
    public boolean isIndex() {
        return false;
    }

    @Override
    @Deprecated
    public int getEntryFilter() {
        // Returns the letter index parsed from \f. The state field is non-null only inside
        // buildResult, between the TocState constructor and dispose.
        return state.seqType;
    }

    @Override
    @Deprecated
    public int getStyleLevel(Paragraph session, TokenInfo token) {
        if (usesParagraphOutlineLevels()
                && !LevelRange.isValidLevel(LevelResolver.getOutlineLevel(session)))
            return -1;

        int level = state.levelMap.getLevel(token.name);
        if (!LevelMap.isNone(level)) {
            return level;
        }

        for (String alias : token.getAliases()) {
            int aliasLevel = state.levelMap.getLevel(alias);
            if (!LevelMap.isNone(aliasLevel)) {
                return aliasLevel;
            }
        }

        return -1;
    }

    @Override
    @Deprecated
    public LevelRange getEntryLevelRange() {
        return state.levelRange;
    }

    @Override
    @Deprecated
    public LevelRange getOutlineLevelRange() {
        return state.outlineRange;
    }

    @Override
    @Deprecated
    public boolean hasEntryFilter() {
        return getOrBuildFieldTree().getSwitch("\\f") != null;
    }

    @Override
    @Deprecated
    public boolean hasStyleList() {
        return getOrBuildFieldTree().getSwitch("\\t") != null;
    }

    @Override
    @Deprecated
    public boolean hasEntryLevelRange() {
        return getOrBuildFieldTree().getSwitch("\\l") != null;
    }

    @Override
    @Deprecated
    public boolean isTableOfContents() {
        return true;
    }

    @Override
    @Deprecated
    public boolean hasBookmark() {
        return getOrBuildFieldTree().getSwitch("\\b") != null;
    }

    @Override
    @Deprecated
    public int lookupIndex(String name) {
        // Example: "\w" sits at index 2 and returns 1, and "\b" at index 6 returns 2; a name not
        // found in switchKeys falls to the default and returns 0.
        switch (switchKeys.indexOf(name)) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
            return 1;
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
            return 2;
        default:
            return 0;
        }
    }

    @Override
    @Deprecated
    public Bookmark getBookmark() {
        // Looks the bookmark up by the \b value; the result is null when \b has no value, when no
        // such bookmark exists, or in the case checked below.
        StyleContext document = getOwnerDocument();
        Bookmark bookmark = null;
        if (getOrBuildFieldTree().getSwitchValue("\\b", false) != null) {
            bookmark = Bookmark.find(document, getOrBuildFieldTree().getSwitchValue("\\b", false));
        }
        // A bookmark whose start or end lies outside the document body is not usable.
        if (bookmark != null
                && (bookmark.start.findAncestorOfKind(3) == null
                        || bookmark.getEnd().findAncestorOfKind(3) == null)) {
            return null;
        }
        return bookmark;
    }

    @Override
    @Deprecated
    public boolean isTableOfFigures() {
        // Either \a or \c makes the field a table of figures.
        return (this.getOrBuildFieldTree().getSwitch("\\a") != null)
                || getOrBuildFieldTree().getSwitch("\\c") != null;
    }

    @Override
    public boolean usesParagraphOutlineLevels() {
        return getOrBuildFieldTree().getSwitch("\\u") != null;
    }

    /**
     * Per-build parse state: the ranges from \l, \n and \o, the style-to-level map from \t, the \f
     * letter index and the \x flag. changed records an invalid level range argument and makes
     * buildResult return an error.
     */
    public static final class TocState implements Releasable {

        public TocField owner;

        public LevelRange outlineRange;
        public LevelRange levelRange;
        public LevelRange omitRange;
        public LevelMap levelMap;

        public boolean changed;
        public int seqType;
        public boolean hasExtraFlag;

        public TocState(TocField owner) {
            this.owner = owner;
            outlineRange = new LevelRange();
            levelRange = new LevelRange();
            omitRange = new LevelRange();
            levelMap = new LevelMap(false);
            // Registering itself in owner.state is what lets the deprecated accessors and
            // writeEntries see this state; dispose undoes it.
            owner.state = this;
        }

        @Override
        public final void dispose() {
            owner.state = null;
        }
    }

    @Override
    public final FieldEditor createIterator() {
        Change range = getRangeSpan(1);
        // Collects fields of kinds 37, 88 and 12 from the current result span. The switch below
        // casts each field by that kind, so any other kind reaching it throws
        // IllegalArgumentException.
        SequenceBuilder collector = new SequenceBuilder(true, 37, 88, 12);
        collector.collect(range);

        // Remove the bookmarks referenced by the fields of the old result.
        ArrayList<FieldBase> fields = collector.fields;
        if (fields.size() != 0) {
            KeyedList<String> seen = new KeyedList<>(fields.size());

            for (FieldBase field : fields) {
                String bookmarkName;
                switch (field.getFieldLength()) {
                case 37:
                    bookmarkName = ((FieldPageRef) field).getBookmarkName();
                    break;
                case 12:
                    bookmarkName = ((SequenceFieldCommand) field).getBookmarkName();
                    break;
                case 88:
                    bookmarkName = ((HyperlinkField) field).getAnchor();
                    break;
                default:
                    throw new IllegalArgumentException();
                }

                if (SimilarityMatcher.isEmpty(bookmarkName)) {
                    continue;
                }

                // A null name is replaced by a fixed key so it can be stored; the KeyedList makes
                // each bookmark get looked up and removed once, even when several fields point to
                // it.
                String key = bookmarkName != null
                        ? bookmarkName : "{62C5CE33-64E0-4EEC-9E16-1CA57A484BD2}";
                if (seen.containsKey(key)) {
                    continue;
                }
                seen.put(key, bookmarkName, true);

                Bookmark bookmark = Bookmark.find(getOwnerDocument(), bookmarkName);
                if (bookmark != null)
                    bookmark.remove();
            }
        }

        FieldEditor result;
        // The handle acquired from resultTree is released in finally, even when buildResult
        // throws.
        Releasable handle = resultTree.acquireHandle();
        try {
            result = buildResult();
        }
        finally {
            ((LayoutRun.Handle) handle).run.release();
        }

        // A non-null result is an ErrorResult from buildResult; null means entries were written.
        if (result != null) {
            return result;
        }

        // Runs only after a successful rebuild that followed replaceWithCopy. The first body
        // paragraph is removed through ElementUtil.removeParagraph when it is the last one,
        // otherwise by a plain remove.
        if (updateOnOpen && getStyleSettings().getBody().firstChild != null) {
            Paragraph session = (Paragraph) getStyleSettings().getBody().getFirstParagraph();
            if (session.isLast()) {
                ElementUtil.removeParagraph(session, true, session.getParent(), false, 2);
            }
            else {
                session.remove();
            }
        }

        return new PassiveTextEditor(this);
    }

    public final String getErrorText() {
        String text;
        // Bookmark errors take priority. With \b present but unresolved, the message depends on
        // whether the \b argument has text; otherwise the empty-result message names the field
        // type using isTableOfFigures.
        if (hasBookmark() && getBookmark() == null) {
            FieldEntry entry = getOrBuildFieldTree().getSwitch("\\b");
            TextCell argument = entry != null ? entry.argument : null;
            text = argument != null && !argument.text.isEmpty()
                    ? "Error! Bookmark not defined." : "Error! No bookmark name given.";
        }
        else {
            text = !isTableOfFigures() ? "No table of contents entries found."
                    : "No table of figures entries found.";
        }
        return text;
    }

    public static void addLevelEntry(TocState tocState, String styleName, int level) {
        // Empty names are ignored, and a name already in the map keeps its first level, so earlier
        // \t pairs win over later ones for the same style.
        if (SimilarityMatcher.isEmpty(styleName)) {
            return;
        }
        if (tocState.levelMap.indexOf(styleName) >= 0) {
            return;
        }
        tocState.levelMap.put(styleName, level, true);
    }

    public static void parseLevelRange(TocState tocState, FieldBase field,
                                       LevelRange range, String key) {
        // Reads one range switch into range. A missing switch or a switch without an argument
        // leaves both range and changed untouched. Once changed is true, every later argument
        // counts as invalid without being parsed, so the flag stays set. Example: captured numbers
        // 3 and 1 fail first <= last and set changed.
        FieldEntry entry = field.getOrBuildFieldTree().getSwitch(key);
        if (entry == null)
            return;

        TextCell argument = entry.argument;
        if (argument != null) {
            boolean invalid;
            if (tocState.changed) {
                invalid = true;
            }
            else {
                String text = argument.getText(true);
                boolean parsed = false;
                if (NameFilter.hasText(text)) {
                    RegexMatch match = LevelRange.PATTERN.match(text);
                    if (match.success) {
                        int first = Numbers.parseInt(match.groups().get(1).value);
                        int last = Numbers.parseInt(match.groups().get(2).value);
                        if (first <= last && LevelRange.isValidLevel(first)
                                && LevelRange.isValidLevel(last)) {
                            range.first = first;
                            range.last = last;
                            parsed = true;
                        }
                    }
                }
                invalid = !parsed;
            }
            tocState.changed = invalid;
        }
    }

    public final FieldEditor buildResult() {
        // The constructor assigns this.state, and the finally block disposes it, so state is valid
        // only for the rest of this method.
        TocState tocState = new TocState(this);

        // The three ranges are parsed in this order and share changed, so an invalid \l also makes
        // the \n and \o arguments count as invalid.
        parseLevelRange(tocState, this, tocState.levelRange, "\\l");
        parseLevelRange(tocState, this, tocState.omitRange, "\\n");
        parseLevelRange(tocState, this, tocState.outlineRange, "\\o");

        tocState.seqType = CellUtils.letterIndex(
                getOrBuildFieldTree().getSwitchValue("\\f", false));

        // Without \f and without a \l argument, the entry range is set to first 9, last 1.
        if (!hasEntryFilter()) {
            FieldEntry levelEntry = getOrBuildFieldTree().getSwitch("\\l");
            if ((levelEntry != null ? levelEntry.argument : null) == null) {
                LevelRange range = tocState.levelRange;
                range.first = 9;
                range.last = 1;
            }
        }

        getOwnerDocument().getSettings();
        String listSeparator;
        // The list separator from Numbers.listSeparator becomes the delimiter used below to split
        // \t arguments.
        if (!NameFilter.hasText(null))
            listSeparator = Character.toString(Numbers.listSeparator());
        else
            listSeparator = null;

        FieldState tree = getOrBuildFieldTree();
        ArrayList<String> styleArguments = new ArrayList<>();
        ArrayList<TextCell> cells = new ArrayList<>();
        // Every \t switch that has an argument contributes; names are compared case-insensitively
        // and arguments are processed in switch order. Null texts are dropped.
        for (FieldEntry entry : tree.switches) {
            if (NameFilter.equalsIgnoreCase(entry.name, "\\t") && entry.hasArgument()) {
                cells.add(entry.argument);
            }
        }
        for (TextCell cell : cells) {
            String text = cell.getText(true);
            if (text != null) {
                styleArguments.add(text);
            }
        }

        // The \t argument alternates style names and levels.
        for (String styleArgument : styleArguments) {
            if (NameFilter.hasText(styleArgument)) {
                String[] parts = SimilarityMatcher.split(styleArgument,
                        new String[] { listSeparator }, 2);

                // Example with separator ",": "A,2,B,3" puts A at level 2 and B at level 3. A name
                // followed by a valid level consumes that number. A name followed by another name
                // takes the current level, and the next name goes one level deeper (capped at 9)
                // when the style exists. An unknown style that has no level after it is skipped,
                // and the next name keeps the current level.
                int i = 0;
                int level = 1;
                while (i < parts.length) {
                    String styleName = SimilarityMatcher.trim(parts[i]);
                    String alternateName = Glyphs.alternateName(styleName);
                    // The last part, when no level follows it, is always added at level 1 together
                    // with its alternate name.
                    if (i == parts.length - 1) {
                        addLevelEntry(tocState, styleName, 1);
                        addLevelEntry(tocState, alternateName, 1);
                        break;
                    }
                    int nextIndex = i + 1;
                    int parsedLevel = Numbers.tryParseInt(SimilarityMatcher.trim(parts[nextIndex]));
                    int nextLevel;
                    if (LevelRange.isValidLevel(parsedLevel)) {
                        i = nextIndex;
                        level = parsedLevel;
                        // After an explicit level, the next bare name starts at level 9.
                        nextLevel = 9;
                    }
                    else if (getOwnerDocument().styles.find(styleName, true) == null
                            && (alternateName == null
                                    || getOwnerDocument().styles.find(alternateName, true) == null)) {
                        nextLevel = level;
                        level = parsedLevel;
                    }
                    else {
                        nextLevel = level < 9 ? level + 1 : level;
                    }
                    if (LevelRange.isValidLevel(level)) {
                        addLevelEntry(tocState, styleName, level);
                        addLevelEntry(tocState, alternateName, level);
                    }
                    i++;
                    level = nextLevel;
                }
            }
        }

        // The \x flag is copied into the state here because writeEntries passes it to each TocRun.
        tocState.hasExtraFlag = getOrBuildFieldTree().getSwitch("\\x") != null;

        try {
            DocumentBuilder builder = CellUtils.buildRun(this);

            if (!getProperties().isAttached()) {
                bookmarkMissing = true;
            }

            // An invalid range from parseLevelRange stops the build before any entries are
            // collected.
            if (state.changed)
                return new ErrorResult(this, "Error! Not a valid heading level range.");

            int level = new LevelResolver(this, 0).getLevel(getStyleSettings().getParagraph());
            // When the paragraphs reported by getProperties and getStyleSettings differ, the
            // resolved level lies in the \o range and bookmarkMissing is false, the field's
            // paragraph is rebuilt by replaceWithCopy.
            if (getProperties().getParagraph() != getStyleSettings().getParagraph()
                    && state.outlineRange.contains(level)
                    && !bookmarkMissing) {
                replaceWithCopy(builder);
            }

            StyleContext document = getOwnerDocument();
            TocCollector collector = new TocCollector(document, this);
            collector.collect();
            ArrayList<TocEntry> entries = collector.entries;
            // No entries yields the error text instead of an empty result.
            if (entries.size() == 0) {
                return new ErrorResult(this, getErrorText());
            }

            LayoutRoot queue = getDocument();
            // Both tasks are queued before writing, so they are queued even when writeEntries ends
            // up writing nothing.
            queue.enqueue(new FieldTreeTask(getOwnerDocument()),
                    queue.defaultPriority);
            getDocument().enqueue(new RefreshTask(getOwnerDocument()), 3);

            // null signals success to createIterator.
            if (writeEntries(builder, entries)) {
                return null;
            }
            return new ErrorResult(this, getErrorText());
        }
        finally {
            tocState.dispose();
        }
    }

    public final void replaceWithCopy(DocumentBuilder builder) {
        // Inserts a paragraph at the anchor carrying a copy of the anchor paragraph's format. It
        // then deletes the builder's selection in the following paragraph, clears that paragraph's
        // list levels and merges the two. Setting updateOnOpen makes createIterator remove the
        // first body paragraph later. Without an anchor, nothing changes.
        if (getStyleSettings().anchor == null) {
            return;
        }
        builder.moveTo(getStyleSettings().anchor);
        ParagraphFormatting format = builder.getParagraph().format.copy();
        builder.insertParagraph();
        builder.getParagraph().format = format;
        Paragraph previous = builder.getParagraph();
        builder.moveTo(builder.getParagraph().next);
        builder.getSelection().delete();
        builder.getParagraph().getListFormat().levels.clear();
        previous.mergeWith(builder.getParagraph());
        updateOnOpen = true;
    }

    public final boolean writeEntries(DocumentBuilder builder, ArrayList<TocEntry> entries) {
        // Names of existing nodes of kinds 9 and 10 are sorted with a Collator so that
        // binarySearch can test new names; the search has to use a comparator on the same
        // collator, or its answers do not hold.
        NodeCollection bookmarks = getOwnerDocument().collect(new int[] { 9, 10 });
        int count = bookmarks.getCount();
        String[] names = new String[count];
        for (int i = 0; i < bookmarks.getCount(); ++i) {
            names[i] = ((Named) bookmarks.get(i)).getName();
        }

        Collator collator = Collator.getInstance();
        Arrays.sort(names, new CollatorComparator(collator));
        CollatorComparator order = new CollatorComparator(collator);

        boolean modified = false;
        for (TocEntry entry : entries) {
            // Pick a bookmark name that is not used yet.
            String bookmarkName;
            // The document counter advances on every attempt, so names stay unique within this
            // call even though new names are not added to names. Example: counter 5 with _Toc5
            // already present tries _Toc5, then uses _Toc6 and leaves the counter at 7.
            do {
                bookmarkName = SimilarityMatcher.format("_Toc{0}",
                        getOwnerDocument().tocCounter++);
            } while (Arrays.binarySearch(names, 0, count, bookmarkName, order) >= 0);

            Change bookmark = entry.insertBookmark(bookmarkName);
            // An entry that cannot take a bookmark produces no line and does not set modified.
            if (bookmark == null) {
                continue;
            }

            int styleId = getTocStyleId(entry.getLevel(), isTableOfFigures());
            // The field paragraph's format is saved and restored around applyBullet and
            // applyFontDefaults, so that paragraph keeps its format after these calls.
            ParagraphFormatting savedFormat = getStyleSettings().getParagraph().format.copy();
            CellUtils.applyBullet(this, builder, styleId);
            CellUtils.applyFontDefaults(getOwnerDocument(), builder.getParagraph());
            getStyleSettings().getParagraph().format = savedFormat;
            builder.flushPending();
            Node2 start = CellUtils.finishRun(builder);

            Node2 target;
            // With \h and a linkable entry, the text goes inside a HYPERLINK \l field that points
            // to the new bookmark; otherwise it is written at start.
            if (getOrBuildFieldTree().getSwitch("\\h") != null && entry.canLink()) {
                builder.moveTo(start);
                target = builder.insertField(
                        SimilarityMatcher.format(" HYPERLINK \\l \"{0}\" ", bookmarkName), "").getStyleSettings();
            }
            else {
                target = start;
            }

            Combiner combiner = new Combiner(new TabDefinition[0]);
            // For an OutlineEntry, its source formatting goes into the combiner first and the
            // region rule is taken from its wrapped entry; otherwise the entry itself may be the
            // rule. A rule that is found adds a link target at its start node.
            OutlineEntry outline = OutlineEntry.class.isInstance(entry) ? (OutlineEntry) entry : null;
            PageRegionRule rule;
            if (outline != null) {
                Combiner sourceCombiner = new Combiner(outline.source, getOwnerDocument(), 0);
                ListUtil.add((ArrayList) combiner.delegate, sourceCombiner);
                TocEntry inner = outline.entry;
                if (!PageRegionRule.class.isInstance(inner)) {
                    inner = null;
                }
                rule = (PageRegionRule) inner;
            }
            else {
                rule = null;
            }
            if (rule == null) {
                rule = PageRegionRule.class.isInstance(entry) ? (PageRegionRule) entry : null;
            }
            if (rule != null) {
                LinkTarget linkTarget = new LinkTarget(rule.getStartNode(), true);
                ListUtil.add((ArrayList) combiner.delegate, linkTarget);
            }

            // TocRun gathers the copied items and carries \w, \x, the level and the figures flag
            // used in the tab calculation below.
            TocRun run = new TocRun(getOrBuildFieldTree().getSwitch("\\w") != null,
                    this.state.hasExtraFlag, entry.getLevel(), isTableOfFigures());
            ListUtil.add((ArrayList) combiner.delegate, run);

            // The tab style always uses the non-figures id for the level, unlike the paragraph
            // style chosen above.
            int tabStyleId = getTocStyleId(entry.getLevel(), false);
            TabDefinition tab;
            if (getOrBuildFieldTree().getSwitch("\\h") != null && entry.canLink()) {
                tab = new LinkTab(tabStyleId, getOwnerDocument().styles);
            }
            else {
                tab = new PlainTab(tabStyleId, getOwnerDocument().styles, 0);
            }
            ListUtil.add((ArrayList) combiner.delegate, tab);

            Change prefix = entry.getPrefix();
            if (prefix != null) {
                LayoutHelper.copyNumbering(prefix, target, combiner, null, 6);
            }

            // The filters run in the order DeleteTracker, TabLimit, EntryWriter; copyContent then
            // copies from the bookmark to target through the combiner and this chain.
            PropChain chain = new PropChain();
            DeleteTracker tracker = new DeleteTracker(this, new ShapeHolder(tab));
            ListUtil.add(chain.filters, tracker);
            TabLimit limit = new TabLimit(28, 27);
            ListUtil.add(chain.filters, limit);
            EntryWriter writer = new EntryWriter();
            ListUtil.add(chain.filters, writer);
            LayoutHelper.copyContent(bookmark, target, combiner, chain,
                    new StyleFilter(new int[] { 84 }), 6);

            // Only the first item can survive, and only when firstLength is non-zero. Example:
            // with three items and firstLength 4, item 0 is kept through retain(0, 4, false) and
            // items 1 and 2 are removed; firstLength 0 removes all of them.
            for (int i = 0; i < run.items.size(); ++i) {
                Item item = run.items.get(i);
                int firstLength;
                if (i == 0 && (firstLength = run.firstLength) != 0) {
                    item.retain(0, firstLength, false);
                }
                else {
                    item.remove();
                }
            }

            Node2 lastNode = run.lastItem;
            if (lastNode != null && lastNode.getParent() != null) {
                // Everything from the last separator found by lastIndexOf onward is removed from
                // the last item, the separator included; style 85 on that item becomes 50.
                int separatorIndex = SimilarityMatcher.lastIndexOf(run.lastItem.text, Defaults.SEPARATOR, 5);
                run.lastItem.removeFrom(separatorIndex + 1);
                run.lastItem.removeAt(separatorIndex);
                if (run.lastItem.getStyleProperties().getStyleId() == 85) {
                    run.lastItem.getStyleProperties().setStyleId(50);
                }

                Item item = run.lastItem;
                int level = run.level;
                boolean figures = run.figures;
                SimilarityMatcher.endsWith(item.text, Defaults.SEPARATOR);

                // Measure where the entry text ends to place the tab before the page number.
                String text = TextExtractor.extractText(
                        new ElementScope(item.getParagraph().firstChild, true, item, false));
                Document2 document = item.getOwnerDocument();
                StyleProperties style = item.getStyleProperties();
                double textWidth = document.getFontCache()
                        .getFont(style.getFontName(), (float) style.getFontSize(), style.getFontStyle())
                        .measure(text);

                Label entryFormat = CellUtils.getFormatItem(level, document, figures);
                double firstIndent = entryFormat.getFirstLineIndent();
                // Example: left indent 20, first-line indent -10 and text width 100 give textEnd
                // 110; because the first indent is negative, hangingSpace is 20 - 110 = -90.
                double textEnd = entryFormat.getLeftIndent() + firstIndent + textWidth;

                Label indentFormat = CellUtils.getFormatItem(level, document, figures);
                double hangingFirstIndent = indentFormat.getFirstLineIndent();
                double leftIndent = indentFormat.getLeftIndent();
                double hangingSpace;
                if (hangingFirstIndent < 0.0) {
                    hangingSpace = leftIndent - textEnd;
                }
                else {
                    hangingSpace = 0.0;
                }

                TabStopList tabStops = indentFormat.getTabStops();
                int textEndTwips = app.font.DataLabel.toTwentieths(textEnd);
                int index = 0;
                Tab nextTab;
                // Finds the first tab stop beyond textEnd, compared in twentieths, skipping stops
                // with alignment 4; nextTab is null when no such stop remains.
                while (true) {
                    if (index >= tabStops.tabStops.count) {
                        nextTab = null;
                        break;
                    }
                    if (tabStops.getPosition(index) > textEndTwips) {
                        nextTab = tabStops.get(index);
                        if (nextTab.alignment != 4) {
                            break;
                        }
                    }
                    index++;
                }

                // Only a tab with alignment 0 is used directly. hangingSpace survives only when it
                // lies strictly between 0 and the distance to that tab; otherwise the distance
                // replaces it. Example: a tab at 150 and textEnd 110 give distance 40, so -90
                // becomes 40 and tabPosition becomes 150.
                boolean leftTab = nextTab != null && nextTab.alignment == 0;
                double indentPosition = -Double.MAX_VALUE;
                double tabPosition;
                if (leftTab) {
                    double distance = nextTab.getPosition() - textEnd;
                    if (!(hangingSpace > 0.0) || !(hangingSpace < distance)) {
                        hangingSpace = distance;
                    }
                    if (hangingSpace > 0.0) {
                        tabPosition = hangingSpace + textEnd;
                    }
                    else {
                        tabPosition = -Double.MAX_VALUE;
                    }
                }
                else {
                    tabPosition = -Double.MAX_VALUE;
                }

                // Fallback when NumberUtil.isUnset reports no tab position. The search starts 11
                // past the text end and moves to the level's hanging left indent if that lies
                // ahead; otherwise it tries the left indent of each deeper level up to 9 and takes
                // the first one beyond the position. Example: position 121 with no hanging indent
                // and a next-level left indent of 140 gives 140. At level 9, the position itself
                // is used.
                if (NumberUtil.isUnset(tabPosition)) {
                    double position = textEnd + 11.0;
                    while (true) {
                        Label levelFormat = CellUtils.getFormatItem(level, document, false);
                        double levelFirstIndent = levelFormat.getFirstLineIndent();
                        double levelLeftIndent = levelFormat.getLeftIndent();
                        double space;
                        if (levelFirstIndent < 0.0) {
                            space = levelLeftIndent - position;
                        }
                        else {
                            space = 0.0;
                        }
                        if (!(space > 0.0)) {
                            space = 0.0;
                        }
                        if (space > 0.0) {
                            position += space;
                        }
                        else if (level < 9) {
                            level++;
                            tabPosition = CellUtils.getFormatItem(level, document, false).getLeftIndent();
                            if (tabPosition - position > 0.0) {
                                break;
                            }
                            continue;
                        }
                        tabPosition = position;
                        break;
                    }
                }

                // With a negative first-line indent, the width is applied only when tabPosition is
                // at least the hanging amount and not approximately equal to it; with any other
                // first-line indent, the tab position is always used.
                if (firstIndent < 0.0) {
                    double hanging = -firstIndent;
                    if (!(tabPosition < hanging) && !NumberUtil.approxEquals(tabPosition, hanging)) {
                        indentPosition = tabPosition;
                    }
                }
                else {
                    indentPosition = tabPosition;
                }

                if (!NumberUtil.isUnset(indentPosition)) {
                    CellUtils.applyWidth(item.getParagraph(), indentPosition, 0, 0);
                }
                CellUtils.applyFontDefaults(item.getOwnerDocument(), item);
            }

            builder.moveTo(target);
            builder.flushPending();
            CellUtils.applyAutoIndent(builder, getProperties().getParagraph());

            // No separator or page number is written when \n covers this level or the entry hides
            // its page number; such bookmark names also stay out of tocBookmarks.
            boolean omitted = getOrBuildFieldTree().getSwitch("\\n") != null
                    && state.omitRange.contains(entry.getLevel());
            if (!omitted && !entry.hidesPageNumber()) {
                // Only the first character of the \p value is used, falling back to
                // Defaults.SEPARATOR.
                String separator = NameFilter.hasText(getOrBuildFieldTree().getSwitchValue("\\p", false))
                        ? Character.toString(getOrBuildFieldTree().getSwitchValue("\\p", false).charAt(0))
                        : Defaults.SEPARATOR;
                builder.insertText(separator, false);

                // With \s, a sequence number and a separator come before the page number. For a
                // linkable entry this is a SEQ field tied to the bookmark, registered with the
                // SequenceCounter when one exists; otherwise it is the literal number. The
                // separator is the first character of \d, or "-".
                if (!SimilarityMatcher.isEmpty(getSequenceName())) {
                    if (entry.canLink()) {
                        builder.insertField(SimilarityMatcher.format(" SEQ {0} {1} \\* ARABIC ",
                                getSequenceName(), bookmarkName), "?");

                        FieldListener holder = (FieldListener) getDocument().fields.get(FieldListener.class);
                        if (holder != null) {
                            SequenceCounter counter = holder.counter;
                            if (counter != null) {
                                counter.addBookmark(bookmarkName);
                            }
                        }
                    }
                    else {
                        builder.insertText(Integer.toString(entry.getSequenceNumber(getSequenceName())), false);
                    }

                    String sequenceSeparator = NameFilter.hasText(getOrBuildFieldTree().getSwitchValue("\\d", false))
                            ? Character.toString(getOrBuildFieldTree().getSwitchValue("\\d", false).charAt(0))
                            : "-";
                    builder.insertText(sequenceSeparator, false);
                }

                // Linkable entries get a PAGEREF field to the bookmark with "?" as its placeholder
                // result; other entries get their page number as text.
                if (entry.canLink()) {
                    builder.insertField(SimilarityMatcher.format(" PAGEREF {0} \\h ", bookmarkName), "?");
                }
                else {
                    builder.insertText(Integer.toString(entry.getPageNumber()), false);
                }

                ListUtil.add(getDocument().tocBookmarks.names, bookmarkName);
            }

            // The start node from finishRun is removed once the line is complete.
            start.remove();
            modified = true;
        }

        return modified;
    }

    /**
     * forcePlain selects 35. Levels 2 to 9 map to 20 to 27 (the level plus 18), and level 1 or any
     * other value maps to 19. Example: level 4 gives 22.
     */
    public static int getTocStyleId(int level, boolean forcePlain) {
        if (forcePlain) {
            return 35;
        }
        switch (level) {
        case 2:
            return 20;
        case 3:
            return 21;
        case 4:
            return 22;
        case 5:
            return 23;
        case 6:
            return 24;
        case 7:
            return 25;
        case 8:
            return 26;
        case 9:
            return 27;
        default:
            return 19;
        }
    }

    public String getSequenceName() {
        return this.getOrBuildFieldTree().getSwitchValue("\\s", false);
    }

    @Override
    public String getCaptionLabel() {
        return this.getOrBuildFieldTree().getSwitchValue("\\a", false);
    }

    @Override
    public String getSequenceIdentifier() {
        return this.getOrBuildFieldTree().getSwitchValue("\\c", false);
    }


    /**
     * Last writer in the copy chain: formatted nodes that are not visible are not copied, and each
     * processed node has its children re-appended by appendEntries.
     */
    public static final class EntryWriter extends BaseWriter {

        public EntryWriter() {
            super(35);
        }

        @Override
        public final void copyNode(Node2 source, Node2 target) {
            if (!((FormattedNode) source).isVisible())
                return;

            super.copyNode(source, target);
        }

        @Override
        public final void processNode(Node2 node) {
            appendEntries((FormattedNode) node);
        }

        /**
         * If the node's format accepts an empty Item, the kind-21 children are copied into an
         * array, the node is reset and the children are appended back in order; the array keeps
         * the loop off the live collection. Otherwise the method recurses into each kind-35 node
         * that the NodeCollection yields.
         */
        public static void appendEntries(FormattedNode node) {
            Item placeholder = new Item(node.getDocument(), "");
            boolean accepted = node.format.accepts(placeholder);

            if (accepted) {
                Node2[] children = new NodeCollection<>(node, 21, true).toArray();
                node.resetState();
                for (Node2 child : children) {
                    node.appendChild(child);
                }
                return;
            }

            NodeCollection nested = new NodeCollection<>(node, 35, false);
            NodeIterator2 iterator = new NodeIterator2<>(nested);
            while (iterator.hasNext()) {
                appendEntries((FormattedNode) iterator.next());
            }
        }
    }
}
