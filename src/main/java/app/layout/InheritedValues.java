package app.layout;

/**
 * Values inherited from another store. The store belongs to its owner, so a copy still reads it.
 */
public class InheritedValues implements AttributeSource {
    public AttributeStore values;

    public InheritedValues(AttributeStore values) {
        this.values = values;
    }

    @Override
    public AttributeSource copyState() {
        return new InheritedValues(this.values);
    }

    @Override
    public AttributeStore getValues() {
        return this.values;
    }
}
