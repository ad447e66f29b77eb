// Stand-in: the step of the copy pipeline that maps an authority entry's styles (TableOfAuthoritiesElement).
package app.layout;

public class EntryStyleFilter implements NodeTransform {
    public EntryStyleFilter(Object styles, boolean keepFormatting) {
    }

    @Override
    public Node2 evaluate(Node2 node, Node2 current, boolean deep, Options options) {
        return current;
    }
}
