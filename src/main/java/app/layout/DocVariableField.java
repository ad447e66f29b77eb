/*
 * Renders a document-variable field: the field's first argument names a variable in the owning
 * document, and the value stored under that name becomes the rendered text. An invalid name, or an
 * empty value while another variable has one, gives an error result instead.
 */
package app.layout;

import app.text.NameFilter;
import app.text.SimilarityMatcher;

import java.util.Iterator;
import java.util.Map;

public class DocVariableField extends FieldBase
{
    public DocVariableField()
    {
    }

    public String getVariableName()
    {
        return this.getOrBuildFieldTree().getArgument(0);
    }

    @Override
    public final FieldEditor createIterator()
    {
        if (!NameFilter.isValidName(this.getVariableName()))
            return new ErrorResult(this, "Error! Document Variable not defined.");
        else
        {
            StyleContext book = this.getOwnerDocument();
            String value = book.docVariables.get(this.getVariableName());
            // An empty value renders as "" only when every variable in the document is empty too;
            // e.g. with {a:"", b:"x"} a field naming a gets the error, while with {a:""} alone it
            // renders empty.
            if (SimilarityMatcher.isEmpty(value))
            {
                DocVariables variables = book.docVariables;
                boolean hasValue = false;

                // Another variable holding a value means this one was not supplied.
                if (variables.keys.size() != 0)
                {
                    Iterator<Map.Entry<String, String>> iterator = variables.iterator();

                    while (iterator.hasNext())
                        if(!SimilarityMatcher.isEmpty(iterator.next().getValue()))
                        {
                            hasValue = true;
                            break;
                        }
                }

                if (hasValue)
                    return new ErrorResult(this, "Error! No document variable supplied.");

                value = "";
            }
            return (new FieldRenderer(this, value, true));
        }
    }
}
