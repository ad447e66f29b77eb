package app.layout;

import app.text.NameFilter;
import app.text.SimilarityMatcher;
import app.text.Strings;

import java.util.Iterator;
import java.util.Map;

public class DocVariableField extends FieldBase
{
    public DocVariableField()
    {
    }

    public String getVariableName()
    {
        return this.getArguments().getText(0);
    }

    @Override
    public final Strings createIterator()
    {
        // Names that fail validation render the "not defined" error instead of a value.
        if (!NameFilter.isValidName(this.getVariableName()))
            return new FieldErrorRenderer(this, "Error! Document Variable not defined.");
        else
        {
            CompositeNode book = this.getOwner().getDocument();
            String value = book.variables.get(this.getVariableName());
            // A missing or empty value is an error only if some other variable has a non-empty
            // value. Otherwise the field renders empty text.
            if (SimilarityMatcher.isNullOrEmpty(value))
            {
                VariableCollection variables = book.variables;
                boolean hasValue = false;

                // Another variable holding a value means this one was not supplied.
                if (variables.store.count != 0)
                {
                    Iterator<Map.Entry<String, String>> iterator = variables.iterator();

                    while (iterator.hasNext())
                        if(!SimilarityMatcher.isNullOrEmpty(iterator.next().getValue()))
                        {
                            hasValue = true;
                            break;
                        }
                }

                if (hasValue)
                    return new FieldErrorRenderer(this, "Error! No document variable supplied.");

                // Normalizes a null lookup so the renderer always receives a string.
                value = "";
            }
            return (new FieldRenderer(this, value, true));
        }
    }
}
