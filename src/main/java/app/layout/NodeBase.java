package app.layout;

import app.text.TextEditorBase;

public class NodeBase extends FieldBase implements TextNode
{
    @Override
    public final TextEditorBase createIterator()
    {
        // Passes this node as both arguments when building the run.
        return new FontRun(this, this).build();
    }

    @Override
    public String getText()
    {
        return getOrBuildFieldTree().getText(0);
    }
}
