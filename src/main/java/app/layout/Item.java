package app.layout;

/**
 * An inline node of a paragraph, written with the run format it carries. Made with a text, it is
 * a run of text (node type 21), as the field and builder classes make runs.
 */
public class Item extends BlockContainer implements PropertyBag, AttributeStore {
    public ElementRun format;
    /** The text the node carries (a run's characters); null for a node without text. */
    public String text;

    public Item(ContextSettings document, ElementRun format) {
        super(document);
        this.format = format;
    }

    public Item(ContextSettings document, String text) {
        this(document, text, new ElementRun());
    }

    public Item(ContextSettings document, String text, ElementRun format) {
        super(document);
        this.text = text;
        this.format = format;
    }

    /** A run with its run properties, as DocumentBuilder makes runs. */
    public Item(ContextSettings document, String text, Emitter runProperties) {
        this(document, text, new ElementRun());
        this.runProperties = runProperties;
    }

    /** A run with the values of a property map (TypedNode's result run) as its run properties. */
    public Item(ContextSettings document, String text, PropertyMap properties) {
        this(document, text, new Emitter());
        for (int i = 0; i < properties.getCount(); i++) {
            this.runProperties.set(properties.getAttrId(i), properties.getValue(i));
        }
    }

    /** The run's character formatting, read from and written to its run properties. */
    public StyleProperties getStyleProperties() {
        return new StyleProperties(runProperties, getDocument());
    }

    /** The run's properties over its format, as EquationField marks an error run and SymbolFieldEvaluator reads one. */
    public StyleProperties properties() {
        return new StyleProperties(format, getDocument());
    }

    /** Whether a math run's item goes to the run's linked box (TextRunBuilder); no code marks an item so. */
    public boolean isSpecial() {
        return false;
    }

    public boolean isHidden() {
        return properties().isHidden();
    }

    @Override
    public Emitter getRunAttributes() {
        return format;
    }

    /** Sets a run property of the run. */
    public void set(int key, Object value) {
        runProperties.set(key, value);
    }

    /** The run properties as an attribute store (DocUtils reads a run's flags so). */
    public Object get(int key) {
        return runProperties.get(key);
    }

    public void remove(int key) {
        runProperties.remove(key);
    }

    public Object fetch(int key) {
        return runProperties.fetch(key);
    }

    /** The run's fonts, as getStyleProperties reads and writes them (FallbackFonts). */
    public StyleProperties getFontNames() {
        return getStyleProperties();
    }

    /** The number of characters of the run; 0 without text. */
    public int getLength() {
        return this.text == null ? 0 : this.text.length();
    }

    /**
     * The run cut to length characters from offset: this run itself, or a copy of it (cloneNode)
     * when copy is set, as NodeIterator.nextMatch trims a run to a range.
     */
    public Item copyRange(int offset, int length, boolean copy) {
        Item run = copy ? (Item) cloneNode(false) : this;
        run.text = this.text.substring(offset, offset + length);
        return run;
    }

    /** Drops the text from index on, and the character at index (TocField cuts an entry's last run at its tab). */
    public void removeFrom(int index) {
        this.text = this.text.substring(0, index);
    }

    public void removeAt(int index) {
        this.text = this.text.substring(0, index) + this.text.substring(index + 1);
    }

    /** copyRange under the name TocField keeps the first characters of an entry's run by. */
    public Item retain(int offset, int length, boolean copy) {
        return copyRange(offset, length, copy);
    }

    /**
     * Cuts the run at offset: a copy holding the text before it goes just before this run, which
     * keeps the rest, so that DocumentBuilder writes at offset by writing before this run.
     */
    public void splitAt(int offset) {
        Item head = (Item) cloneNode(false);
        head.text = this.text.substring(0, offset);
        this.text = this.text.substring(offset);
        getParent().insertBefore(head, this);
    }

    /** Cuts the run so that it starts at index: the text before goes into a run of its own before it (TextSelectionSource bounds an entry so). */
    public void trimStart(int index) {
        if (index > 0)
            splitAt(index);
    }

    /** Cuts the run so that it ends before index: the text from index on goes into a run of its own after it. */
    public void trimEnd(int index) {
        if (index < this.text.length()) {
            Item tail = (Item) cloneNode(false);
            tail.text = this.text.substring(index);
            this.text = this.text.substring(0, index);
            getParent().insertAfter(tail, this);
        }
    }

    /** The run's formatting (TextSelectionSource copies a list label's); the arguments change nothing here. */
    public Emitter getAttributes(boolean resolve, int kind) {
        return getRunAttributes();
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return this.text;
    }

    /** Takes the run out: TextRunMerger wrote the characters it walked through again, in the runs it put before it. */
    public void finish() {
        remove();
    }

    /** Whether the node comes first among its siblings. */
    public boolean isFirst() {
        return this.previous == null;
    }

    @Override
    public int getNodeType() {
        return 21;
    }

    /** The run walked by a visitor. */
    public boolean visit(FlaggedNode visitor) {
        return accept(visitor);
    }

    /** The visitor told that it leaves the run. */
    public int visitEnd(FlaggedNode visitor) {
        return acceptEnd(visitor);
    }
}
