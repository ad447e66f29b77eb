package app.layout;

import java.util.ArrayList;

/**
 * A CSS value made of several values, written one after another with spaces between them.
 */
public class ValueList extends CssValue {
    public ArrayList<CssValue> items;

    public ValueList() {
        super(1, null);
        this.items = new ArrayList<CssValue>();
        this.rawValue = this.items;
    }

    public int getCount() {
        return this.items.size();
    }

    public CssValue valueAt(int index) {
        return this.items.get(index);
    }

    @Override
    public void appendTo(StringBuilder builder) {
        for (int i = 0; i < this.items.size(); i++) {
            if (i > 0) {
                builder.append(' ');
            }
            this.items.get(i).appendTo(builder);
        }
    }
}
