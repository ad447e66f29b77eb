/*
 * Produces its result through DocUtils.createRunReader with the fixed text «Next Record If».
 */
package app.layout;

public class NextRecordIfField extends FieldBase
{
    @Override
    public final FieldEditor createIterator()
    {
        return DocUtils.createRunReader(this, "«Next Record If»");
    }
}
