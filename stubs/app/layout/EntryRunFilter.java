// Stand-in: the step of the copy pipeline that keeps an authority entry's runs (TableOfAuthoritiesElement).
package app.layout;

public class EntryRunFilter implements NodeTransform {
    public EntryRunFilter(FieldBase field, boolean keep) {
    }

    @Override
    public Node2 evaluate(Node2 node, Node2 current, boolean deep, Options options) {
        return current;
    }
}
