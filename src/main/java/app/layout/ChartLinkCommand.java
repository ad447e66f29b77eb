package app.layout;

import app.text.StringChecks;
import app.text.TextEditorBase;

/**
 * Rebuilds the link between a sheet and its source. Nothing happens unless sheetName is non-empty
 * and sourceRef is set.
 */
public final class ChartLinkCommand extends TextEditorBase {
    public String sheetName;
    public FieldSource sourceRef;

    public ChartLinkCommand(DocumentField documentField, String sheetName, FieldSource sourceRef) {
        super(documentField);
        this.sheetName = sheetName;
        this.sourceRef = sourceRef;
    }

    @Override
    public final void perform() {
        if (StringChecks.isNotEmpty(this.sheetName) && this.sourceRef != null) {
            // Any existing entry for this sheet name is released before the link is rebuilt.
            FontBase fontBase = FieldHelper.find((DocumentField) this.state, this.sheetName);
            if (fontBase != null) {
                fontBase.release();
            }

            Change scope = this.sourceRef.scope();
            // Without a scope the source is rerun by name. With a scope, formatting and a
            // separator are set up before the scoped update.
            if (scope == null) {
                String sourceName = this.sourceRef.getSource().getName();
                new Executor((DocumentField) this.state, sourceName, false).run();
            } else {
                ((DocumentField) this.state).applyFormatting(1);
                ((DocumentField) this.state).createSeparator(true);
                FieldUpdater.update(scope, ((DocumentField) this.state).getStyleSettings(), new ScopeRefresh(scope, true), null, 7);
            }

            // The separator range is updated first, then the style settings are refreshed.
            SheetLinkUpdate update = new SheetLinkUpdate(this.getEditor(), this.sheetName, 0);
            ((DocumentField) this.state).getSeparatorRange().getScanner().applyToContainer(update, ((DocumentField) this.state).getSeparatorRange(), true);
            SheetLinkRefresh refresh = new SheetLinkRefresh(this.getEditor(), this.sheetName);
            ((DocumentField) this.state).getStyleSettings().getScanner().applyToContainer(refresh, ((DocumentField) this.state).getStyleSettings(), false);
        }
    }
}
