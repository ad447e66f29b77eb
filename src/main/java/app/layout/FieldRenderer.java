/*
 * Re-renders a field on change. onChanged picks a NavigationState from the field's data source,
 * applies it and then refreshes the owning FieldBase's result tree. With no source, or with no
 * instruction text, an Executor runs on an empty string. Otherwise the text is parsed, and the
 * formatter may supply a cached result. The constructors only set the source and the cache flag,
 * and state is cast to FieldBase throughout.
 */
package app.layout;

import css.layout.StreamWrapper;

public final class FieldRenderer extends FieldEditor {

    public int index;

    /** Provides field data. Can be null if there is no field data. */
    public FieldSource source;

    /** true if the formatter's cached result may be used */
    public boolean cacheEnabled;

    /**
     * Builds the field result, applies it and refreshes the result tree.
     */
    @Override
    public final void onChanged() {
        NavigationState nh;
        FieldSource ds = source;

        if (ds != null) {
            FieldData f = ds.getData();
            String instructions = f.getText();
            if (instructions == null) {
                nh = new Executor((FieldBase) state, "");
            } else {
                RichString instr1 = RichString.parse(instructions);
                ParsedFieldCode ps = new ParsedFieldCode(instr1, false);
                StreamWrapper psv = new StreamWrapper<>(ps);

                // The formatter is consulted only when caching is enabled. The code run afterwards
                // is read back from psv.object, so whatever the formatter leaves in the wrapper is
                // used, not necessarily ps.
                boolean cachedResult = cacheEnabled && ((FieldBase) state).getFormatter().buildResult(f, psv);
                ParsedFieldCode result2 = (ParsedFieldCode) psv.object;

                // Reads the field, not the local ds; both hold the same source here.
                ElementScope scp = source.getScope();

                // ObjectRenderer is chosen only when a scope exists and no cached result was
                // produced. Otherwise the parsed code runs with this renderer's index.
                if (scp == null || cachedResult) {
                    nh = new Executor((FieldBase) state, result2, index);
                } else {
                    nh = new ObjectRenderer((FieldBase) state, scp);
                }
            }
        } else {
            nh = new Executor((FieldBase) state, "");
        }

        // Whichever state was chosen, the change is applied before the result tree is refreshed.
        nh.applyChange();
        ((FieldBase) state).resultTree.refresh ();
    }

    public FieldRenderer(DocumentField owner, String literal, boolean isCacheable) {
        super(owner);
        // A null literal leaves the source null, which makes onChanged run an empty Executor.
        this.source = literal == null ? null : new FieldDataWrapper(new LiteralSource(literal));
        this.cacheEnabled=isCacheable;
    }

    public FieldRenderer(FieldBase owner, FieldData fld, boolean isCacheable) {
        super(owner);
        this.source = new FieldDataWrapper(fld);
        this.cacheEnabled = isCacheable;
    }

    public FieldRenderer(FieldBase owner, FieldSource source) {
        super(owner);
        this.source = source;
        // This constructor and the FieldData-only one enable caching by default.
        this.cacheEnabled = true;
    }

    public FieldRenderer(FieldBase owner, FieldSource source, boolean isCacheable) {
        super(owner);
        this.source = source;
        this.cacheEnabled = isCacheable;
    }

    public FieldRenderer(FieldBase owner, FieldData fld) {
        super(owner);
        this.source = fld==null ? null : new FieldDataWrapper(fld);
        this.cacheEnabled=true;
    }

}
