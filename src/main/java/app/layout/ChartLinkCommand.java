/*
 * Rebuilds a field's result and marks it with a bookmark named sheetName whenever the field
 * changes. onChanged does nothing unless sheetName is non-empty and sourceRef is set. It removes
 * any bookmark already using that name, then fills the result in one of two ways: by running an
 * Executor on the source's text, or by copying the source's scope. Finally it inserts a new
 * BookmarkStart and BookmarkEnd of that name next to the field's separator and style settings
 * nodes.
 */
package app.layout;

import app.text.StringUtil;

public final class ChartLinkCommand extends FieldEditor {
    public String sheetName;
    public FieldSource sourceRef;

    public ChartLinkCommand(DocumentField documentField, String sheetName, FieldSource sourceRef) {
        super(documentField);
        this.sheetName = sheetName;
        this.sourceRef = sourceRef;
    }

    @Override
    public final void onChanged() {
        if (StringUtil.isNotEmpty(this.sheetName) && this.sourceRef != null) {
            // The old bookmark goes first because a new start and end pair with the same name is
            // inserted at the end of this method.
            Bookmark fontBase = Bookmark.find(((FieldBase) this.state).getOwnerDocument(), this.sheetName);
            if (fontBase != null) {
                fontBase.remove();
            }

            // A null scope leaves only the source's text to work with, so an Executor builds the
            // result from it. Otherwise the field is formatted, given a separator, and has the
            // scope's content copied in.
            Change scope = this.sourceRef.getScope();
            if (scope == null) {
                String sourceName = this.sourceRef.getData().getText();
                new Executor((FieldBase) this.state, sourceName).run();
            } else {
                ((FieldBase) this.state).applyFormatting(1);
                ((FieldBase) this.state).createSeparator(true);
                LayoutHelper.copyContent(scope, ((FieldBase) this.state).getStyleSettings(), new ScopeRefresh(scope, true), null, 7);
            }

            BookmarkStart update = new BookmarkStart(this.getEditor(), this.sheetName);
            ((FieldBase) this.state).getSeparatorRange().getParent().insertChild(update, ((FieldBase) this.state).getSeparatorRange(), true);
            BookmarkEnd refresh = new BookmarkEnd(this.getEditor(), this.sheetName);
            ((FieldBase) this.state).getStyleSettings().getParent().insertChild(refresh, ((FieldBase) this.state).getStyleSettings(), false);
        }
    }

    /** The document of the field's nodes, which the bookmark's nodes are made for. */
    private ContextSettings getEditor() {
        return ((FieldBase) this.state).getProperties().getDocument();
    }
}
