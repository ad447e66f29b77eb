package app.layout;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The attributes of an XML element in document order.
 */
public class XmlAttributes implements Iterable<XmlAttribute> {
    private final ArrayList<XmlAttribute> items = new ArrayList<>();

    public void add(XmlAttribute attribute) {
        this.items.add(attribute);
    }

    @Override
    public Iterator<XmlAttribute> iterator() {
        return this.items.iterator();
    }
}
