// Stand-in: the mail-merge name reader, which reads a greeting field's name format into parts
// and fills them from the current record of the data source. This one finds no parts.
package app.layout;

import java.util.ArrayList;

public class GreetingNameSource implements NameTokenSource {
    public GreetingNameSource(NameTokenHandler handler, MergeDataSource source) {
    }

    public void initialize() {
    }

    public ArrayList<NamePart> getNameParts() {
        return new ArrayList<>();
    }

    public String format(NamePart part) {
        return "";
    }

    public String getValue(String name) {
        return null;
    }
}
