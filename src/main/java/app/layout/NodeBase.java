/*
 * A field whose text is the first argument of its field tree and whose iterator is built by a
 * FontRun over itself.
 */
package app.layout;

import app.text.TextEditorBase;

public class NodeBase extends FieldBase implements SimpleTextField
{
    @Override
    public final FieldEditor createIterator()
    {
        return new FontRun(this, this).build();
    }

    @Override
    public String getText()
    {
        return getOrBuildFieldTree().getArgument(0);
    }
}
