/*
 * Base for rules built on three named values. Each name is checked when the rule is constructed.
 * getRefs builds three FontResolver2 references from the names once and then keeps returning that
 * same cached array. resolve looks each name up in the element handler and packs the resolved
 * specs into a TripleValue.
 */
package app.layout;

import app.text.NameFilter;

public abstract class ThreeValueRule extends Rule {

    public String first;
    public String second;
    public String third;

    public FontResolver2[] parts;

    public ThreeValueRule(String attribute, String value1, String value2, String value3) {
        super(attribute, false);
        NameFilter.validate(value1);
        NameFilter.validate(value2);
        NameFilter.validate(value3);

        this.first = value1;
        this.second = value2;
        this.third = value3;
    }

    @Override
    public final FontResolver2[] getRefs() {
        FontResolver2[] parts = this.parts;
        // The array is built once. Changing first, second or third later does not change what
        // getRefs returns.
        if (parts != null) {
            return parts;
        }
        return this.parts = new FontResolver2[]{
                new FontResolver2(first, false), 
                new FontResolver2(second, false), 
                new FontResolver2(third, false)
        };
    }

    @Override
    public final ValueSpec resolve(ElementHandler elemntSheet) {
        Renderer firstValue = elemntSheet.find(first);
        Renderer secondValue = elemntSheet.find(second);
        Renderer thirdValue = elemntSheet.find(third);
        // A name the handler can't find becomes null in its slot, so TripleValue always gets three
        // slots in the same order.
        return new TripleValue(
                firstValue != null ? firstValue.spec.resolve() : null,
                secondValue != null ? secondValue.spec.resolve() : null,
                thirdValue != null ? thirdValue.spec.resolve() : null);
    }
}
