package app.layout;

import app.text.Strings;

public class NextRecordIfField extends FieldBase
{
    @Override
    public final Strings createIterator()
    {
        // Always renders this fixed placeholder, whatever the field arguments are.
        return DocUtils.createRunReader(this, "«Next Record If»");
    }
}
