package app.layout;

/**
 * A setting written as an element of a namespace with its value as text, such as a compatibility
 * setting: its name (the group name), the namespace it belongs to and its value.
 */
public class NamespacedValue extends StyleGroup {
    public String namespaceUri;

    public NamespacedValue(String name, String namespaceUri, String value) {
        this.name = name;
        this.namespaceUri = namespaceUri;
        this.value = value;
    }

    public NamespacedValue copy() {
        return new NamespacedValue(this.name, this.namespaceUri, this.value);
    }
}
